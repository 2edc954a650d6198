/*
 * Shows two switchable panels in one fragment, an airport-service list and a process-service list,
 * with the process panel selected first. onCreateView prepares the two text lines for the airport
 * adapter, then initView requests both lists from AirportHttpSendBiz with the shared handler and
 * wires the tab labels and both item-click listeners. The handler builds an adapter from a stored
 * list on message 16 or 17, and onClick swaps the visible panel and either reuses the list or
 * requests it again. Item clicks copy the chosen bean's fields into an Intent that opens a details
 * screen.
 */
package com.garlarix.airlinealliance.airport.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.ComboDetailsActivity;
import com.garlarix.airlinealliance.airport.activity.ProductDetailsActivity;
import com.garlarix.airlinealliance.airport.adapter.AirportBaseAdapter;
import com.garlarix.airlinealliance.airport.adapter.ProcessServiceAdapter;
import com.garlarix.airlinealliance.airport.bean.AirportServiceBean;
import com.garlarix.airlinealliance.airport.bean.ProcessServiceBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.longteng.activity.LongTengServerListActivity;
import com.garlarix.airlinealliance.main.util.MainMacro;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 空港服务与流程服务
 */
public class AirportGroupFragment extends Fragment implements View.OnClickListener {
	/**
	 * Tab labels: the selected one is drawn in #5ad2c8 and the other in #d9d9d9.
	 */
	private TextView tv_airport_service, tv_service_combo;
	/**
	 * Tab strip background plus the two panels; initView and each tab branch of onClick leave one
	 * panel VISIBLE and the other GONE.
	 */
	private LinearLayout ll_airport_selecttrip,ll_airport_service,ll_process_service;
	// 空港服务
	private ListView airport_serve_list;
	private ImageView airpost_postion_type_image;
	/**
	 * Root view inflated in onCreateView and searched by initView.
	 */
	View ret;
	AirportHttpSendBiz ahsb;
	/**
	 * Shared by both click listeners; each click replaces it with a fresh Intent before adding
	 * extras.
	 */
	Intent intent;
	/**
	 * List returned by setAirportCodes; read by the handler's case 16 and indexed by row position
	 * on item clicks.
	 */
	private List<AirportServiceBean> itemList;
	private AirportBaseAdapter adapter;
	/**
	 * Per-click copies of the selected bean's fields, set just before they go into the Intent.
	 */
	String productName, productPrice, productRule, productInfo, iv_images,
			image, productSubImg;
	/**
	 * Two promotional lines passed to every AirportBaseAdapter built here; filled before initView
	 * hands the handler out.
	 */
	private List<String> strList;

	// 流程服务
	private List<ProcessServiceBean> itemList2;
	private ListView process_service_list;
	private ProcessServiceAdapter adapter2; 
	
	//数据处理
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 16:
				if (itemList != null) {
					adapter = new AirportBaseAdapter(getActivity(), itemList, strList);
					adapter.notifyDataSetChanged();
					// A new adapter replaces the old one, so a repeated message rebuilds the rows
					// instead of adding to them.
					airport_serve_list.setAdapter(adapter);
				}
				break;

			case 17:
				if (itemList2 != null) {
					adapter2 = new ProcessServiceAdapter(getActivity(),
							itemList2);
					adapter2.notifyDataSetChanged();
					process_service_list.setAdapter(adapter2);
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		ret = inflater.inflate(R.layout.fragment_airport_group, container,
				false);
		strList = new ArrayList<String>();
		strList.add("延误仅30分钟，就可自动获得理赔金（累计售出10万份）");
		strList.add("延误也开心，最高可得\u00a51172元赔偿金（累计售出15万份）");
		initView(ret);
		return ret;
	}

	private void initView(View ret) {

		
		
		ahsb = new AirportHttpSendBiz(getActivity());
		// Both requests pass the same handler; the returned lists are kept so the handler and the
		// click listeners can read them.
		itemList = ahsb.setAirportCodes(handler);
		itemList2 = ahsb.setProcessCodes(handler);

		ll_airport_selecttrip = (LinearLayout) ret
				.findViewById(R.id.ll_airport_selecttrip);
		tv_airport_service = (TextView) ret
				.findViewById(R.id.tv_airport_service);
		tv_airport_service.setOnClickListener(this);
		
		tv_service_combo = (TextView) ret.findViewById(R.id.tv_service_combo);
		tv_service_combo.setOnClickListener(this);
		
		ll_airport_service = (LinearLayout) ret.findViewById(R.id.ll_airport_service);
		
		ll_process_service = (LinearLayout) ret.findViewById(R.id.ll_process_service);
		// The initial state selects the process tab: background, panel visibility and colors match
		// onClick's tv_service_combo branch.
		ll_airport_selecttrip.setBackgroundResource(R.drawable.ticket_wangfan_container);
		ll_airport_service.setVisibility(View.GONE);
		ll_process_service.setVisibility(View.VISIBLE);
		
		tv_airport_service.setTextColor(Color.parseColor("#d9d9d9"));
		tv_service_combo.setTextColor(Color.parseColor("#5ad2c8"));
		
		

		airpost_postion_type_image = (ImageView) ret
				.findViewById(R.id.airpost_postion_type_image);

		// 空港服务
		airport_serve_list = (ListView) ret
				.findViewById(R.id.airport_serve_list);
		airport_serve_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Log.d("ListPisition", "ListPosition:" + position);
						// The row position indexes itemList directly, so this ListView has no
						// header row to offset.
						productName = itemList.get(position).getShowName();
						productPrice = itemList.get(position).getProductPrice();
						productRule = itemList.get(position).getProductRule();
						productInfo = itemList.get(position).getProductInfo();
						productSubImg = itemList.get(position).getProductSubImg();
						intent = new Intent();
						intent.putExtra("name", productName);
						intent.putExtra("price", productPrice);
						intent.putExtra("rule", productRule);
						// Extra keys, including "ductInfo", are passed exactly as written;
						// renaming one changes what the details screen receives.
						intent.putExtra("ductInfo", productInfo);
						intent.putExtra("productSubImg", productSubImg);

						LogUtils.d("-----fsdfsdfsdfs-------->" + image);
						// Only the first row adds the "position" marker extra; for other rows the
						// key is absent.
						if (position == 0) {
							intent.putExtra("position", "position");
						}
						intent.putExtra("productId", itemList.get(position).getProductId());
						intent.putExtra("id", itemList.get(position).getId());
						intent.putExtra("productType", itemList.get(position).getProductType());
						intent.setClass(getActivity(),
								ProductDetailsActivity.class);
						startActivity(intent);

					}
				});

		// 流程服务
		process_service_list = (ListView) ret
				.findViewById(R.id.process_service_list);
		process_service_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						intent = new Intent();

						String apName = itemList2.get(position).getApName();
						// Rows whose ap type is "LONGTENG" open LongTengServerListActivity with
						// only the name; every other row opens ComboDetailsActivity with the full
						// set of extras.
						if (!itemList2.get(position).getApType().equals("LONGTENG")) {
							Log.d("ProcessServiceFragment", "ProcessServiceFragment:" + position);
							LogUtils.d("-----------itemList2.size()------->" + itemList2.size());

							String sid = itemList2.get(position).getId();
							String apServiceIds = itemList2.get(position)
									.getApServiceIds();
							String apPrice = itemList2.get(position).getApPrice();
							String imgUrl = itemList2.get(position).getImgUrl();
							LogUtils.d("apServiceIds===========" + apServiceIds);

							intent.putExtra("sid", sid);
							intent.putExtra("serviceids", apServiceIds);
							intent.putExtra("name", apName);
							intent.putExtra("price", apPrice);
							intent.putExtra("imgUrl", imgUrl);
							intent.putExtra("remark", itemList2.get(position)
									.getRemark());

							// Position 0 gets both the "positions" and the "count" marker extras.
							if (position == 0) {
								intent.putExtra("positions", "positions");
							}
							if (position == 0) {
								intent.putExtra("count", "count");
							}
							LogUtils.d("imgUrl===========" + imgUrl);
							intent.setClass(getActivity(),
									ComboDetailsActivity.class);
						} else {
							intent.putExtra("name", apName);
							intent.setClass(getActivity(),
									LongTengServerListActivity.class);
						}
						startActivity(intent);
					}
				});

	}
	
	@SuppressLint("NewApi") @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_airport_service:
			
			// Taps on either tab do nothing while MainMacro.SLIDEHOLDERISFLING is true.
			if (!MainMacro.SLIDEHOLDERISFLING) {
				// setBackground needs API 16, which the NewApi suppression on onClick covers.
				ll_airport_selecttrip.setBackground(getResources().getDrawable(R.drawable.ticket_danchen_container) );  ///*API 16*/  
				ll_airport_service.setVisibility(View.VISIBLE);
				ll_process_service.setVisibility(View.GONE);
			
				tv_airport_service.setTextColor(Color.parseColor("#5ad2c8"));
				tv_service_combo.setTextColor(Color.parseColor("#d9d9d9"));
				// A non-empty list reattaches the existing adapter; a null or empty list sends the
				// request again and leaves adapter creation to the handler's case 16.
				if (itemList != null && !itemList.isEmpty()) {
					airport_serve_list.setAdapter(adapter);
				}else{
					itemList = ahsb.setAirportCodes(handler);
				}
			}
			
			break;
		case R.id.tv_service_combo:
			if (!MainMacro.SLIDEHOLDERISFLING) {
				
				ll_airport_selecttrip.setBackground(getResources().getDrawable(R.drawable.ticket_wangfan_container) );  ///*API 16*/  
				ll_airport_service.setVisibility(View.GONE);
				ll_process_service.setVisibility(View.VISIBLE);
				tv_airport_service.setTextColor(Color.parseColor("#d9d9d9"));
				tv_service_combo.setTextColor(Color.parseColor("#5ad2c8"));
				LogUtils.d("-----itemList.size()------->" + itemList.size());
				// Same reuse-or-request rule as the airport tab, using itemList2, adapter2 and
				// message 17.
				if (itemList2 != null && !itemList2.isEmpty()) {
					process_service_list.setAdapter(adapter2);
				}else{
					itemList2 = ahsb.setProcessCodes(handler);
				}
			}
			
			break;

		default:
			break;
		}
		
	}

	/**
	 * Tells whether the airport list shows its first row, by testing the first visible position
	 * against 0; the int is held in a float but compared exactly.
	 */
	public boolean aCanZhengtiDown() {
		float y = airport_serve_list.getFirstVisiblePosition();
		Log.d("BBBB", "airport_serve_list---airport_serve_list: y=" + y);
		// 第一个可见项为列表首项时返回true
		if (y == 0) {
			return true;
		}
		return false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Page tracking is paired: the page is ended here and started again in onResume, both
		// under the name "MainActivity".
		MobclickAgent.onPageEnd("MainActivity"); // 统计页面
		

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainActivity"); // 统计页面
		

	}

}
