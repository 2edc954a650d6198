/*
 * Shows only the airport-service list. onCreateView fills the two adapter text lines, finds the
 * ListView and registers this fragment for row clicks, then initairport requests the list from
 * AirportHttpSendBiz with the handler, whose message 16 builds the adapter. A click copies the
 * selected bean's fields into an Intent for ProductDetailsActivity. The scroll callbacks only
 * update scrollFlag or read positions.
 */
package com.garlarix.airlinealliance.airport.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.ProductDetailsActivity;
import com.garlarix.airlinealliance.airport.adapter.AirportBaseAdapter;
import com.garlarix.airlinealliance.airport.bean.AirportServiceBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * 空港服务
 */
public class AirportServiceFragment extends Fragment implements AdapterView.OnItemClickListener,AbsListView.OnScrollListener {

	private ListView airport_serve_list;
	AirportHttpSendBiz ahsb;
	private List<AirportServiceBean> itemList;
	private AirportBaseAdapter adapter;
	String productName, productPrice, productRule,productInfo,productSubImg;
	private Handler mHandler;
	/**
	 * Flipped by onScroll on each callback while the last row is visible, and reset to false
	 * otherwise.
	 */
	private boolean scrollFlag = false;// 标记是否滑动
	 private List<String> strList;
	/**
	 * Message 16 builds a new AirportBaseAdapter from itemList and strList; all other codes are
	 * ignored.
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 16:
				if (itemList != null) {
					adapter = new AirportBaseAdapter(getActivity(), itemList, strList);
					adapter.notifyDataSetChanged();
					airport_serve_list.setAdapter(adapter);
				}

				break;
			default:
				break;
			}
		};
	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.fragment_airport_serve, container, false);
		strList = new ArrayList<String>();
		strList.add("延误仅30分钟，就可自动获得理赔金（累计售出10万份）");
		strList.add("延误也开心，最高可得\u00a51172元赔偿金（累计售出15万份）");
		// setList runs before initairport so the ListView already exists when the handler attaches
		// the adapter.
		setList(ret);
		initairport();
		mHandler = new Handler();
		return ret;
	}

	/**
	 * Returns the first visible row index, which is 0 when the list is at its top.
	 */
	public int getAListviewFirstItemIndex() {
		int index = airport_serve_list.getFirstVisiblePosition();
		
		Log.d("BBBB", "AirportServiceFragment index="+index);
		return index;
		
	}

	private void setList(View ret) {
		airport_serve_list = (ListView) ret
				.findViewById(R.id.airport_serve_list);
		airport_serve_list.setOnItemClickListener(this);
	}

	private void initairport() {
		ahsb = new AirportHttpSendBiz(getActivity());
		itemList = ahsb.setAirportCodes(handler);
	}

	/**
	 * Not a Fragment override, so it acts only if the host forwards key events. A first Back press
	 * finishes the hosting activity, and false is always returned, so the event is never reported
	 * as consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			getActivity().finish();
		}

		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The row position indexes itemList directly, with no header offset.
		productName = itemList.get(position).getShowName();
		productPrice = itemList.get(position).getProductPrice();
		productRule = itemList.get(position).getProductRule();
		productInfo = itemList.get(position).getProductInfo();
		productSubImg = itemList.get(position).getProductSubImg();
		Intent intent = new Intent();
		intent.putExtra("name", productName);
		intent.putExtra("price", productPrice);
		intent.putExtra("rule", productRule);
		intent.putExtra("ductInfo", productInfo);
		intent.putExtra("productSubImg", productSubImg);

		// Only the first row carries the "position" marker extra.
		if (position == 0) {
			intent.putExtra("position", "position");
		}
		intent.putExtra("productId", itemList.get(position).getProductId());
		intent.putExtra("id", itemList.get(position).getId());
		intent.putExtra("productType", itemList.get(position).getProductType());
		intent.setClass(getActivity(), ProductDetailsActivity.class);
		startActivity(intent);

	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 当滑动到当页最底部时
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (!scrollFlag) {
				scrollFlag = true;
			} else {
				scrollFlag = false;
			}

		} else {
			scrollFlag = false;
		}
		
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// When scrolling stops, it reads the last visible position, the item count and the first
		// visible position; other scroll states are ignored.
		case SCROLL_STATE_IDLE:
			// 获取最后一个可见的ItemPosition
			int lastVisibleItemPosition = airport_serve_list.getLastVisiblePosition();
			int totalItemCount = airport_serve_list.getCount();
			int fristitem =  airport_serve_list.getFirstVisiblePosition();
			
			break;

		default:
			break;
		}
	}

	
}
