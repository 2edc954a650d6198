/*
 * Lets the user pick an airport for one of two trip types and hands the choice back to the calling
 * screen. onCreate reads the trip type and the current departure code from the launching intent,
 * starts ProgressActivity and asks LongtengHttpContact for the airport list, whose answer arrives
 * in myHandler. setLTAdapters then builds cityList from nearby airports, then recommended ones,
 * then the full list sorted by pinyin initial, and wires it to the list, the side letter bar and
 * the search box. Tapping a row returns its CityModel and the trip type through setResult and
 * closes the screen.
 */
package com.garlarix.airlinealliance.longteng.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.view.ClearEditText;
import com.garlarix.airlinealliance.longteng.http.LongtengHttpContact;
import com.garlarix.airlinealliance.longteng.view.LongTengSideBar;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_longteng_city_select)
public class LongTengAirportActivity extends Activity {
	@ViewInject(R.id.cancel_tv_cs_ptb)
	private TextView canceltv;
	@ViewInject(R.id.finish_tv_cs_ptb)
	private TextView finishtv;
	@ViewInject(R.id.departselect_tv_cs_ptb)
	private TextView departselecttv;
	@ViewInject(R.id.cancel_ll_cs_ptb)
	private LinearLayout searchll;

	@ViewInject(R.id.sideBar_cs_lt)
	private LongTengSideBar sideBarcs;
	@ViewInject(R.id.search_et_cs_ptb)
	private ClearEditText searchet;

	@ViewInject(R.id.seach_iv_cs_ptb)
	private ImageView searchiv;

	// 长天布局
	@ViewInject(R.id.city_select_intv)
	private TextView city_intv;
	@ViewInject(R.id.city_select_outtv)
	private TextView city_outtv;
	@ViewInject(R.id.city_select_lttitle_ll)
	private LinearLayout lttitle_ll;
	@ViewInject(R.id.cityselect_lv__lt)
	private ListView mCityLit;
	/**
	 * Full airport list from the last request. sortCityList reorders it in place, and search and
	 * cancleSearch always rebuild from it.
	 */
	private List<CityModel> ltCityModels;
	private LongtengHttpContact longtengHttp;

	/**
	 * Rows currently shown and the list that row clicks and letter jumps index into. A search
	 * replaces it with the filtered results.
	 */
	private List<CityModel> cityList;
	/**
	 * Copies of airports whose city contains cost.curCity, with the pinyin field overwritten by
	 * the section tag so that getView and getLetterPosition treat them as a section.
	 */
	private List<CityModel> nearcityList;
	private List<CityModel> hotCityList;

	private cityListAdapter adapter;
	/**
	 * "1" selects the first tab style and any other value the second. It is sent back with the
	 * chosen airport.
	 */
	private String airporType;
	/**
	 * Airport code that gets the selection tick in the list, compared with each row's code.
	 */
	private String departairport;
	private HashMap<String, Integer> alphaIndexer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first because it sets the content view and fills the injected fields that every
		// later line uses.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		// Must run before initLTView, which calls equals on airporType, so callers have to pass
		// the "airporType" extra.
		getIntents();
		longtengHttp = new LongtengHttpContact(LongTengAirportActivity.this);
		departselecttv.setText("选择机场");
		initLTView(airporType);
	}

	private void getIntents() {
		airporType = getIntent().getStringExtra("airporType");
		departairport = getIntent().getStringExtra("departairport");
	}

	// 初始化长天布局
	private void initLTView(String typeString) {
		finishtv.setVisibility(View.INVISIBLE);
		lttitle_ll.setVisibility(View.VISIBLE);
		// 显示loading 加载动画
		Contant.progerName = "正在加载机场列表";
		Intent intent = new Intent(LongTengAirportActivity.this,
				ProgressActivity.class);
		startActivity(intent);

		// "1" gives the title the first container background and highlights city_intv. Anything
		// else uses the second background and highlights city_outtv.
		if (typeString.equals("1")) {
			lttitle_ll
					.setBackgroundResource(R.drawable.ticket_danchen_container);
			city_intv.setTextColor(getResources().getColor(
					R.color.title_bg_ticket));
			city_outtv.setTextColor(getResources().getColor(
					R.color.rbgcolor_black_ticket));
		} else {
			lttitle_ll
					.setBackgroundResource(R.drawable.ticket_wangfan_container);
			city_intv.setTextColor(getResources().getColor(
					R.color.rbgcolor_black_ticket));
			city_outtv.setTextColor(getResources().getColor(
					R.color.title_bg_ticket));
		}

		// The request is asynchronous. Its result comes back as a message to myHandler, which is
		// where the list actually gets built.
		longtengHttp.longTengCity(myHandler, typeString);
	}

	@OnClick({ R.id.city_select_intv, R.id.city_select_outtv,

	R.id.search_ll_cs_ptb, R.id.cancel_tv_cs_ptb,
			R.id.finish_tv_cs_ptb, })
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab tap changes the type and repeats the whole load: a new loading screen and a new
		// request that rebuilds every list.
		case R.id.city_select_intv:
			airporType = "1";
			initLTView(airporType);
			break;
		case R.id.city_select_outtv:
			airporType = "2";
			initLTView(airporType);
			break;

		// Closing search clears focus and hides the keyboard before emptying the text. If the
		// watcher is attached, setText("") itself triggers cancleSearch, and cancleSearch is then
		// called again explicitly.
		case R.id.search_ll_cs_ptb:
			searchet.clearFocus();
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					searchet.getWindowToken(), 0);
			searchet.setText("");
			searchll.setVisibility(View.GONE);
			cancleSearch(ltCityModels);
			break;
		case R.id.cancel_tv_cs_ptb:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds cityList as the nearby copies followed by cityModels and rebinds a header-showing
	 * adapter. It needs setLTAdapters to have created cityList and nearcityList first.
	 */
	private void cancleSearch(List<CityModel> cityModels) {
		cityList.clear();
		if (nearcityList.size() > 0)
			cityList.addAll(nearcityList);
		cityList.addAll(cityModels);
		sideBarcs.setVisibility(View.VISIBLE);
		searchiv.setVisibility(View.VISIBLE);
		adapter = new cityListAdapter(LongTengAirportActivity.this, cityList);
		mCityLit.setAdapter(adapter);
	}

	/**
	 * Created on the UI thread, so messages from the request are handled on the main thread and
	 * can touch views directly.
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// 长天请求机场列表
			case 16:
				// On message 16, obj carries the airport list.
				ltCityModels = (List<CityModel>) msg.obj;
				setLTAdapters(ltCityModels);
				Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(inten);
				break;

			// Messages 52 and 53 are handled the same way: a toast, the cancel broadcast, then
			// finish, so no list is ever shown.
			case 52:

				Toast.makeText(LongTengAirportActivity.this, "网络不稳定，请稍后重试！",
						3000).show();
				Intent stinten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(stinten);
				finish();
				break;
			case 53:
				// 获取机场出错
				Toast.makeText(LongTengAirportActivity.this, "网络不稳定，请稍后重试！",
						3000).show();
				Intent spinten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(spinten);
				finish();
				break;
			default:
				break;
			}
		}
	};

	// 长天城市适配器
	private void setLTAdapters(List<CityModel> ltCityModels) {
		cityList = new ArrayList<CityModel>();
		nearcityList = new ArrayList<CityModel>();
		hotCityList = new ArrayList<CityModel>();
		// Everything below runs only when cost.curCity is non-null. Otherwise the list stays
		// unbound, with no click handler, no letter jumps and no search.
		if (cost.curCity != null) {
			getLTCityList(nearcityList, "附近机场");// 附近机场
			if (nearcityList.size() > 0)
				cityList.addAll(nearcityList);

			getLTHotCityList(hotCityList, "热门城市");// 热门城市

			if (hotCityList.size() > 0)
				cityList.addAll(hotCityList);
			// Sorting in place also changes ltCityModels for later searches and for cancleSearch,
			// which append it after the nearby rows.
			sortCityList(ltCityModels);
			cityList.addAll(ltCityModels);
			adapter = new cityListAdapter(LongTengAirportActivity.this, cityList);
			mCityLit.setAdapter(adapter);
			mCityLit.setOnItemClickListener(new CityListOnItemClick());
			sideBarcs
					.setOnTouchingLetterChangedListener(new LongTengSideBar.OnTouchingLetterChangedListener() {
						@Override
						public void onTouchingLetterChanged(String s) {
							// The side bar passes a letter or a section label, and the list jumps
							// to the first matching row. A result of -1 leaves the scroll position
							// unchanged.
							int position = getLetterPosition(s);
							if (position != -1) {
								mCityLit.setSelection(position);
							}
						}
					});
			// 搜索功能
			searchCity();
		}

	}

	/**
	 * Attaches a watcher that refilters on every text change. An airport is kept if its city
	 * contains the trimmed text, or its code contains it, or its pinyin or short pinyin contains
	 * the upper-cased text. Because the checks form an else-if chain, each airport is added at
	 * most once.
	 */
	private void searchCity() {
		searchet.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// The letter bar is hidden while typing, and only cancleSearch shows it again.
				sideBarcs.setVisibility(View.GONE);
				// 这里的s就是editText中输入的内容
				if (s.length() > 0) {
					// 要进行搜索
					String str_s = searchet.getText().toString()
							.trim();
					String str_s2 = searchet.getText().toString()
							.trim();
					String str_s3 = searchet.getText().toString()
							.trim();
					String str_s4 = searchet.getText().toString()
							.trim();
					List<CityModel> users_temp = new ArrayList<CityModel>();
					for (CityModel proBean : ltCityModels) {
						String usernick = proBean.getAirportCity();
						String userCode = proBean.getAirportCode();
						String userPinyin = proBean.getAirportPinyin();
						String userShortPinyin = proBean
								.getAirportShortPinyin();
						if (usernick.contains(str_s)) {
							users_temp.add(proBean);
						} else if (userCode.contains(str_s2)) {
							users_temp.add(proBean);
						} else if (userPinyin.contains(str_s3.toUpperCase())) {
							users_temp.add(proBean);
						} else if (userShortPinyin.contains(str_s4.toUpperCase())) {
							users_temp.add(proBean);

						}
						// Search results replace cityList and use listAdapter, which draws no
						// section headers. Row clicks then resolve against the filtered results.
						cityList = users_temp;
						listAdapter liAdapter = new listAdapter(
								LongTengAirportActivity.this, cityList);
						mCityLit.setAdapter(liAdapter);

					}

				} else {
					// 执行默认
					cancleSearch(ltCityModels);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Linear scan for the first row whose pinyin starts with the given letter. Tagged section rows
	 * are matched through their labels instead: "热门", "历史" and "GPS". For example, "B" returns the
	 * index of the first row whose pinyin begins with B, and -1 if there is none.
	 */
	private int getLetterPosition(String letter) {
		int position = -1;
		for (int i = 0; i < cityList.size(); i++) {
			CityModel airportBean = cityList.get(i);
			String firstLetterString = airportBean.getAirportPinyin().toString().toUpperCase();
			String firstLetter = firstLetterString.substring(0, 1);
			if (firstLetter.equals(letter)
					|| firstLetterString.equals("热门城市") && letter.equals("热门")
					|| firstLetterString.equals("历史记录") && letter.equals("历史")
					|| firstLetterString.equals("附近机场") && letter.equals("GPS")) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Adds a copy, not the original, of each airport whose city contains cost.curCity. The
	 * originals keep their real pinyin for sorting and letter headers, and only the copy carries
	 * the tag.
	 */
	private void getLTCityList(List<CityModel> list, String tag) {
		for (int i = 0; i < ltCityModels.size(); i++) {
			if (ltCityModels.get(i).getAirportCity().contains(cost.curCity)) {
				CityModel cityModel = new CityModel();
				cityModel.setAirportCity(ltCityModels.get(i).getAirportCity());

				cityModel.setAirportPinyin(tag);
				cityModel.setAirportCode(ltCityModels.get(i).getAirportCode());
				cityModel.setAirportShortPinyin(ltCityModels.get(i)
						.getAirportShortPinyin());
				cityModel.setAirportType(ltCityModels.get(i).getAirportType());
				cityModel.setProvince(ltCityModels.get(i).getProvince());
				cityModel.setCountry(ltCityModels.get(i).getCountry());
				cityModel.setContinent(ltCityModels.get(i).getContinent());
				cityModel.setAirportName(ltCityModels.get(i).getAirportName());
				list.add(cityModel);
			}
		}
	}

	// 获取长天热门城市
	private void getLTHotCityList(List<CityModel> list, String tag) {

		// Recommended airports are those whose getIsRecommend equals "1". They are copied and
		// tagged the same way as the nearby ones.
		for (int i = 0; i < ltCityModels.size(); i++) {
			if (ltCityModels.get(i).getIsRecommend()
					.equals("1")) {
				CityModel cityModel = new CityModel();
				cityModel.setAirportCity(ltCityModels.get(i).getAirportCity());

				cityModel.setAirportPinyin(tag);
				cityModel.setAirportCode(ltCityModels.get(i).getAirportCode());
				cityModel.setAirportShortPinyin(ltCityModels.get(i)
						.getAirportShortPinyin());
				cityModel.setAirportType(ltCityModels.get(i).getAirportType());
				cityModel.setProvince(ltCityModels.get(i).getProvince());
				cityModel.setCountry(ltCityModels.get(i).getCountry());
				cityModel.setContinent(ltCityModels.get(i).getContinent());
				cityModel.setAirportName(ltCityModels.get(i).getAirportName());
				list.add(cityModel);
			}

		}
		LogUtils.d("-------list.size()-----" + list.size());
	}

	// 首字母排序
	public void sortCityList(List<CityModel> airportBeans) {
		for (int i = 0; i < airportBeans.size(); i++) {
			for (int j = i + 1; j < airportBeans.size(); j++) {
				CityModel airportBeanI = airportBeans.get(i);
				CityModel airportBeanJ = airportBeans.get(j);
				if (airportBeanI.getAirportPinyin().toString().substring(0, 1)
						.compareTo(airportBeanJ.getAirportPinyin().toString()
								.substring(0, 1)) > 0) {
					airportBeans.set(i, airportBeanJ);
					airportBeans.set(j, airportBeanI);
				}
			}
		}
	}

	// 城市列表点击事件
	class CityListOnItemClick implements AdapterView.OnItemClickListener {

		public CityListOnItemClick() {

		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			adapter.notifyDataSetChanged();
			// A row whose city text is "请在设置中开启定位功能" is ignored and returns nothing.
			if (cityList.get(pos).getAirportCity()
					.equals("请在设置中开启定位功能")) {
				return;
			}
			view.findViewById(R.id.longteng_selected_cityitem_iv).setVisibility(
					View.VISIBLE);
			Intent data = new Intent();
			// The caller must check result code 1044497 and read the "citymodel" (Serializable)
			// and "airporType" extras.
			data.putExtra("citymodel", (Serializable) cityList.get(pos));
			data.putExtra("airporType", airporType);
			setResult(1044497, data);
			finish();
		}
	}

	/**
	 * Row adapter that adds section headers. Each construction also resets alphaIndexer to an
	 * empty map.
	 */
	private class cityListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<CityModel> list;

		public cityListAdapter(Context context, List<CityModel> list) {
			super();
			inflater = LayoutInflater.from(context);
			this.list = list;
			alphaIndexer = new HashMap<String, Integer>();
		}

		@Override
		public int getCount() {// 栏目数
			return list.size();
		}

		@Override
		public Object getItem(int position) {// 项目
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {// 项目id
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {// 每个项目的视图

			ViewHolder holder;

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_citylist_longteng, null);
				holder = new ViewHolder();
				holder.ticketalpha = (TextView) convertView
						.findViewById(R.id.longteng_alpha_tv);
				holder.name = (TextView) convertView
						.findViewById(R.id.longteng_city_name_tv);
				holder.airportname = (TextView) convertView
						.findViewById(R.id.longteng_airport_name_tv);
				holder.citycode = (TextView) convertView
						.findViewById(R.id.longteng_airport_sanzima_tv);
				holder.cityitem_iv = (ImageView) convertView
						.findViewById(R.id.longteng_selected_cityitem_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The tick is shown only on rows whose code equals departairport. It is reset on the
			// other branch because rows are recycled.
			if (cityList.get(position).getAirportCode().equals(departairport)) {
				holder.cityitem_iv.setVisibility(View.VISIBLE);
			} else {
				holder.cityitem_iv.setVisibility(View.GONE);
			}
			holder.name.setText(list.get(position).getAirportCity());
			holder.airportname.setText(list.get(position).getAirportName());
			holder.citycode.setText(list.get(position).getAirportCode() + "-"
					+ list.get(position).getCountry());
			// 根据position获取分类的首字母的char
			CityModel city = list.get(position);
			city.getSelectNum();
			String curCity = city.getAirportPinyin();
			String preCity = "";
			if (position - 1 >= 0) {
				preCity = list.get(position - 1).getAirportPinyin();
			}
			// A tagged row shows its tag only when the previous row's pinyin differs. Otherwise
			// the first letters are compared, and position 0 compares against " ", so it always
			// gets a header. Trace with rows "附近机场", "附近机场", "BEIJING": row 0 shows 附近机场, row 1
			// falls to the else branch where 附 equals 附 and the header is hidden, and row 2 shows
			// B.
			if (city.getAirportPinyin().equals("附近机场")
					&& !(curCity.equals(preCity))) {
				holder.ticketalpha.setVisibility(View.VISIBLE);
				holder.ticketalpha.setText("附近机场");
			} else if (city.getAirportPinyin().equals("热门城市")
					&& !(curCity.equals(preCity))) {
				holder.ticketalpha.setText("热门城市");
				holder.ticketalpha.setVisibility(View.VISIBLE);
			}else {
				String currentStr = list.get(position).getAirportPinyin()
						.substring(0, 1).toUpperCase();
				String previewStr;
				if (position - 1 >= 0) {
					previewStr = list.get(position - 1).getAirportPinyin()
							.substring(0, 1).toUpperCase();
				} else {
					previewStr = " ";
				}
				if (!previewStr.equals(currentStr)) {
					holder.ticketalpha.setVisibility(View.VISIBLE);
					holder.ticketalpha.setText(currentStr);
				} else {
					holder.ticketalpha.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		private class ViewHolder {
			private TextView ticketalpha;// 首字母标题
			private TextView name;// 信息
			private TextView airportname;// 信息
			private TextView citycode;// 三字码
			private ImageView cityitem_iv;
		}
	}

	/**
	 * Adapter for search results. It binds the same fields as cityListAdapter but never touches
	 * ticketalpha, so the header keeps its inflated state.
	 */
	private class listAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<CityModel> list;

		public listAdapter(Context context, List<CityModel> list) {
			super();
			inflater = LayoutInflater.from(context);
			this.list = list;
		}

		@Override
		public int getCount() {// 栏目数
			return list.size();
		}

		@Override
		public Object getItem(int position) {// 项目
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {// 项目id
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {// 每个项目的视图

			ViewHolder holder;

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_citylist_longteng, null);
				holder = new ViewHolder();
				holder.ticketalpha = (TextView) convertView
						.findViewById(R.id.longteng_alpha_tv);
				holder.name = (TextView) convertView
						.findViewById(R.id.longteng_city_name_tv);
				holder.airportname = (TextView) convertView
						.findViewById(R.id.longteng_airport_name_tv);
				holder.citycode = (TextView) convertView
						.findViewById(R.id.longteng_airport_sanzima_tv);
				holder.cityitem_iv = (ImageView) convertView
						.findViewById(R.id.longteng_selected_cityitem_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Same tick rule as cityListAdapter, checked against cityList, which holds these
			// results at that point.
			if (cityList.get(position).getAirportCode().equals(departairport)) {
				holder.cityitem_iv.setVisibility(View.VISIBLE);
			} else {
				holder.cityitem_iv.setVisibility(View.GONE);
			}
			holder.name.setText(list.get(position).getAirportCity());
			holder.airportname.setText(list.get(position).getAirportName());
			holder.citycode.setText(list.get(position).getAirportCode() + "-"
					+ list.get(position).getCountry());
			return convertView;
		}

		private class ViewHolder {
			private TextView ticketalpha;// 首字母标题
			private TextView name;// 信息
			private TextView airportname;// 信息
			private TextView citycode;// 三字码
			private ImageView cityitem_iv;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics session calls. Pause and resume are kept paired with the activity lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
