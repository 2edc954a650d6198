/*
 * Shows a searchable airport list with a letter index for picking a city. onCreate starts an
 * airport request through AirportHttpSendBiz, passing myHandler; message 16 fills the count text
 * and calls setAdapter. setAdapter builds portInfos from AirportMacro.protListInfos, relabelled
 * copies of recommended airports, and AirportMacro.protInfo, in that order. The text watcher
 * filters portInfos by city, code, pinyin and short pinyin, and the SideBar scrolls the list
 * through getLetterPosition. State is shared through static AirportMacro lists and the portInfos
 * field, so filtering does nothing until the handler has run.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.AirportMacro;
import com.garlarix.airlinealliance.airport.bean.GetAirportBean;
import com.garlarix.airlinealliance.airport.bean.GetAirportListBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.airport.view.ClearEditText;
import com.garlarix.airlinealliance.base.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class CityAirportServiceActivity extends Activity implements View.OnClickListener{
	private ImageView iv_return;
	/**
	 * Holds copies of the recommended airports; setAdapter rebuilds it each time it runs.
	 */
	private List<GetAirportBean> itemList;
	/**
	 * Null until setAdapter first runs. Afterwards it is the full list behind the unfiltered view,
	 * and the list that search filters.
	 */
	private ArrayList<GetAirportBean> portInfos;
	private cityListAdapter adapter;
	private ListView lv_airport_list;
	private SideBar sb_airport_select;
	private ClearEditText mClearEditText;
	private TextView tv_counts;
	private BitmapUtils bitmapUtils;
	AirportHttpSendBiz ahsb;
	private LinearLayout city_airport_not;
	String count;
	private GetAirportListBean countBean;
	/**
	 * Read from the "sid" extra in getinitCity. It is null when the caller put no such extra.
	 */
	String productId;
	private TextView noticetv;
	String searchParam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_airport_service);
		// The request starts here, before initData looks up the views. handleMessage uses those
		// views, so it must run after onCreate finishes.
		initView();
		initData();
		getinitCity();
	}
	public void getinitCity(){
		Intent intent = getIntent();
		productId = intent.getStringExtra("sid");
		LogUtils.d("fdafdafafd====" + productId);		
	}
	private void initData() {
		noticetv =(TextView)findViewById(R.id.service_dianpingche_notice_tv);
		tv_counts = (TextView)findViewById(R.id.tv_counts);
		lv_airport_list = (ListView)findViewById(R.id.lv_airport_list);
		sb_airport_select = (SideBar)findViewById(R.id.sb_airport_select); 
		iv_return = (ImageView)findViewById(R.id.iv_return);
		iv_return.setOnClickListener(this);
		mClearEditText = (ClearEditText)findViewById(R.id.filter_edit);
		city_airport_not = (LinearLayout)findViewById(R.id.city_airport_not);
		mClearEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (portInfos == null) {
						return;
					}
					// Length counts the untrimmed text, but matching uses the trimmed text. For
					// example, a single space passes this check, trims to "", and every entry
					// matches because contains("") is true.
					if (s.length() > 0) {
						String str_s = mClearEditText.getText().toString().trim();
						String str_s2=mClearEditText.getText().toString().trim();
						String str_s3=mClearEditText.getText().toString().trim();
						String str_s4=mClearEditText.getText().toString().trim();
						// A new result list is built on each keystroke, so earlier filters never
						// narrow later ones.
						List<GetAirportBean> users_temp = new ArrayList<GetAirportBean>();
						 for(GetAirportBean proBean:portInfos){
								String usernick = proBean.getAirportCity();//城市名称
								String userCode = proBean.getAirportCode();//城市code
								String userPinyin = proBean.getAirportPinyin();//拼音名称
								String userShortPinyin = proBean.getAirportShortPinyin();//简拼
				            	// The checks run in turn and stop at the first match, so one
				            	// airport is added at most once. Pinyin fields
				            	// are compared against the upper-cased query, so "bj" and "BJ"
				            	// behave the same there, while city and code matches stay
				            	// case-sensitive.
				            	if(usernick.contains(str_s)){
									users_temp.add(proBean);
								}
								else if(userCode.contains(str_s2)){
									users_temp.add(proBean);
								}
								else if(userPinyin.contains(str_s3.toUpperCase())){
									users_temp.add(proBean);
								}
								else if(userShortPinyin.contains(str_s4.toUpperCase())){
									users_temp.add(proBean);
								}
								
								// The adapter is rebuilt on each loop pass over the same growing
								// users_temp, so after the last entry the list shows every match.
								// If portInfos is empty the loop body never runs, and the previous
								// adapter stays on screen.
								adapter = new cityListAdapter(CityAirportServiceActivity.this, users_temp);
								lv_airport_list.setAdapter(adapter);

							}
					}else {
						// Clearing the box restores the full combined list, including stored and
						// hot entries.
						adapter = new cityListAdapter(CityAirportServiceActivity.this, portInfos);
						lv_airport_list.setAdapter(adapter);
					}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
			});
		}
	private void initView() {
		ahsb=new AirportHttpSendBiz(this);
		// The returned list is cast to ArrayList and kept in the static AirportMacro.protInfo. The
		// handler, setAdapter and getLetterPosition read it later.
		AirportMacro.protInfo=(ArrayList<GetAirportBean>) ahsb.setGetAirport(myHandler,"3");
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.iv_return:
				finish();
				break;
		}
	}
	/**
	 * Sorts the list in place by exchanging pairs whose first pinyin character is out of order.
	 * Only that first character is compared. For example, [C, A, B] becomes [A, C, B] at i=0, then
	 * [A, B, C] at i=1. An empty pinyin would make substring throw.
	 */
	public void sortCityList(List<GetAirportBean> airportBeans) {
		 for (int i = 0; i < airportBeans.size(); i++) {
			 for (int j = i + 1; j < airportBeans.size(); j++) {
				GetAirportBean airportBeanI = airportBeans.get(i);
				GetAirportBean airportBeanJ = airportBeans.get(j);
				if (airportBeanI.getAirportPinyin().toString().substring(0, 1).
						compareTo(airportBeanJ.getAirportPinyin().toString().substring(0, 1)) > 0) {
					airportBeans.set(i, airportBeanJ);
					airportBeans.set(j, airportBeanI);
				}
			 }
		 }
	}
	/**
	 * Created with the default constructor, so it handles messages on the thread that built the
	 * activity. Only what == 16 is acted on.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 16:
				// The count text comes from this bean. setAdapter, however, reads
				// AirportMacro.protInfo rather than these port items.
				countBean=(GetAirportListBean)msg.obj;
				countBean.getCount();
				countBean.getPortItems();
				tv_counts.setText("共有"+countBean.getCount()+"个机场");
				LogUtils.d("--------senddata--------->"+countBean.getPortItems()+countBean.getPortItems().size());
				setAdapter();
				// The "no airport" panel shows only when no airport was returned at all.
				if(AirportMacro.protInfo.size()==0){
					city_airport_not.setVisibility(View.VISIBLE);
					lv_airport_list.setVisibility(View.GONE);
				}else{
					city_airport_not.setVisibility(View.GONE);
					lv_airport_list.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};
	private void setAdapter(){
		itemList = new ArrayList<GetAirportBean>();
		portInfos=new ArrayList<GetAirportBean>();	
		//名为“点评车”的图标展示问题	
			for (int i = 0; i < AirportMacro.protInfo.size(); i++) {
				if(AirportMacro.protInfo.get(i).getIsCar().equals("1")){
					noticetv.setVisibility(View.VISIBLE);
					break;
				}
			}
			
				// Each recommended airport is copied with its pinyin replaced by "热门城市", so
				// getView groups the copies under that header. The originals stay in protInfo, so
				// a recommended airport appears twice: once among the hot entries and once under
				// its letter.
				for (int i = 0; i < AirportMacro.protInfo.size(); i++) {
					if (AirportMacro.protInfo.get(i).getIsRecommend().equals("1")) {
						GetAirportBean gab = new GetAirportBean();
						gab.setAirportCity(AirportMacro.protInfo.get(i).getAirportCity());
						gab.setAirportPinyin("热门城市");// 热门城市的合理名展示
						gab.setAirportCode(AirportMacro.protInfo.get(i).getAirportCode());
						gab.setAirportShortPinyin(AirportMacro.protInfo.get(i).getAirportShortPinyin());
						gab.setAirportType(AirportMacro.protInfo.get(i).getAirportType());
						gab.setId(AirportMacro.protInfo.get(i).getId());
						gab.setIsRecommend(AirportMacro.protInfo.get(i).getIsRecommend());
						gab.setStatus(AirportMacro.protInfo.get(i).getStatus());
						gab.setAirportName(AirportMacro.protInfo.get(i).getAirportName());
						gab.setIsCar(AirportMacro.protInfo.get(i).getIsCar());
						itemList.add(gab);
					}
				}
				// Stored entries go first. Then come the hot copies, then all airports. For
				// example, 2 stored, 3 recommended and 20 airports give 25 rows, with protInfo
				// starting at row 5.
				if(AirportMacro.protListInfos.size()>0){
					portInfos.addAll(AirportMacro.protListInfos);

					LogUtils.d("-----beforesize---------->"+AirportMacro.protListInfos.size());
				}
				portInfos.addAll(itemList);
				portInfos.addAll(AirportMacro.protInfo);
				adapter = new cityListAdapter(CityAirportServiceActivity.this, portInfos);
				lv_airport_list.setAdapter(adapter);
				// Each call replaces the previous letter listener. A position of -1 means no
				// match, and the list is not moved.
				sb_airport_select.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
					@Override
					public void onTouchingLetterChanged(String s) {
						int position = getLetterPosition(s);
						if (position != -1) {
							lv_airport_list.setSelection(position);
						}
					}
				});
	}
	

	/**
	 * 获取ListView空间里面item距离第一个进入到ListView中对应索引字母的
	 * @param s : 通过SideBar获得的屏幕的点击的索引字母
	 * @return：ListView空间里面第一个和点击的索引字母对应的item的位置position
	 */
	private int getLetterPosition(String s){
		int position = -1;
		// Positions are counted in protInfo, but the list shows portInfos, which has stored and
		// recommended entries in front. The returned index is therefore shifted past that
		// prefix.
		for(int i = 0; i<AirportMacro.protInfo.size(); i++){
			GetAirportBean user = AirportMacro.protInfo.get(i);
			String str = user.getAirportPinyin().toString().substring(0, 1);			
			if(str.equals(s) || (str.equals("热门") && s.equals("热门")) || (str.equals("历史") && s.equals("历史")) || (str.equals("GPS") && s.equals("GPS"))){
				// Continuing the example above, a match at i=4 gives 25 - 20 + 4 = 9.
				position =  portInfos.size() - AirportMacro.protInfo.size() + i;
				break;
			}
		}
		return position;
	}
	/**
	 * Keeps the given list by reference and reads it on every getCount, getItem and getView call.
	 */
	private class cityListAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private List<GetAirportBean> list;
		public cityListAdapter(Context context,List<GetAirportBean> list){
			inflater = LayoutInflater.from(context);
			this.list = list;
		}
		/**
		 * Swaps the backing list and asks the ListView to redraw.
		 */
		public void updateListView(List<GetAirportBean> beanlist) {
		    this.list = beanlist;
		    notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled. A new row gets a ViewHolder stored as its tag, and reused rows
			// read it back, avoiding repeated findViewById calls.
			ViewHolder vh = null;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.city_airport_list, null);
				vh = new ViewHolder();
				/**根据自己定义的Adapter继承BaseAdapter自定义ViewHolder**/
				vh.alpha = (TextView)convertView.findViewById(R.id.tv_alpha);
				vh.name = (TextView)convertView.findViewById(R.id.tv_city);
				vh.airportname = (TextView)convertView.findViewById(R.id.tv_service_airport);
				vh.citycode = (TextView)convertView.findViewById(R.id.tv_internation);
				vh.iv_dianpingche = (ImageView)convertView.findViewById(R.id.iv_airport_dianpingche);
				
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder)convertView.getTag();
			}
			vh.name.setText(list.get(position).getAirportCity());
			vh.airportname.setText(list.get(position).getAirportName());
			// The code is shown with the fixed "—中国" suffix.
			vh.citycode.setText(list.get(position).getAirportCode()+"—"+"中国");
			
			GetAirportBean city = list.get(position);
			String  curCity = city.getAirportPinyin();//当前城市所在分类
			String preCity ;//上一个城市所在分类
			// At position 0 the previous category is empty, so the first row of a history or hot
			// section always gets its header.
			if(position -1 >=0){
				preCity = list.get(position -1).getAirportPinyin();
			}else{
				preCity = "";
			}
			// A section header appears only on the first row of a run sharing the same label. Rows
			// after it in the same run fall through to the letter branch.
			if(city.getAirportPinyin().equals("历史记录")&& !curCity.equals(preCity)){
				String recent = getString(R.string.city_history);
				vh.alpha.setVisibility(View.VISIBLE);
				vh.alpha.setText(recent);
			}else if(city.getAirportPinyin().equals("热门城市")&& !curCity.equals(preCity)){
				vh.alpha.setText("热门城市");
				vh.alpha.setTextSize(10);
				vh.alpha.setBackgroundColor(Color.parseColor("#d9d9d9"));
				vh.alpha.setVisibility(View.VISIBLE);
			}
			else{
				// In the letter branch, a header appears when the first pinyin character differs
				// from the previous row's. At position 0 the comparison is with " ", so the first
				// row normally gets a header.
				String currentStr = list.get(position).getAirportPinyin().substring(0, 1);
				String previewStr;
				if(position - 1 >= 0){
					previewStr = list.get(position - 1).getAirportPinyin().substring(0, 1);
				}else{
					previewStr = " ";
				}
				if(!previewStr.equals(currentStr)){
					vh.alpha.setVisibility(View.VISIBLE);
					vh.alpha.setText(currentStr);
				}else{
					vh.alpha.setVisibility(View.GONE);
				}		
			}			
			// Visibility is set in both branches, because a recycled row may still show the icon
			// from its previous item.
			if(city.getIsCar().equals("1")){
				vh.iv_dianpingche.setVisibility(View.VISIBLE);
			}else{
				vh.iv_dianpingche.setVisibility(View.GONE);
			}
			return convertView;
		}
		/**
		 * Caches the row's views so that getView can refill a recycled row without looking them up
		 * again.
		 */
		private class ViewHolder{
			TextView alpha,name,airportname,citycode;
			ImageView iv_dianpingche;
		}	
	}
}
