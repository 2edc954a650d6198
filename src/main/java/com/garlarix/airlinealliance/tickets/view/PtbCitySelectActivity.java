/*
 * Lets the user pick a departure or arrival airport from a sectioned list, then returns the choice
 * to the calling screen. Airports come from a local database. When none are stored, they are
 * requested through TicketsHttpBiz, and myHandler receives the reply, stores it and rebuilds the
 * list. setAdapter joins four sections into cityList: nearby airports (or a prompt row), history,
 * hot cities, then every airport. Section headers and side-bar jumps are derived from each row's
 * pinyin field. Typing filters airports into a flat list, and a tap checks the pick against the
 * other city, returns it through setResult, records it in the shared history held in cost, and
 * finishes.
 */
package com.garlarix.airlinealliance.tickets.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.garlarix.airlinealliance.base.widget.SideBar;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.db.AirportDBService;
import com.garlarix.airlinealliance.tickets.util.TicketsHttpBiz;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_ptb_city_select)
public class PtbCitySelectActivity extends Activity {
	@ViewInject(R.id.cityselect_lv__ptb)
	private ListView mCityLit;
	@ViewInject(R.id.sideBar_cs_ptb)
	private SideBar sideBarcs;
	@ViewInject(R.id.cancel_tv_cs_ptb)
	private TextView canceltv;
	@ViewInject(R.id.seach_iv_cs_ptb)
	private ImageView searchiv;
	@ViewInject(R.id.search_et_cs_ptb)
	private ClearEditText searchet;
	@ViewInject(R.id.departaddr_tv_cs_ptb)
	private TextView departaddrtv;
	@ViewInject(R.id.departselect_tv_cs_ptb)
	private TextView departselecttv;
	@ViewInject(R.id.arriveaddr_tv_cs_ptb)
	private TextView arriveaddrtv;
	@ViewInject(R.id.cancel_ll_cs_ptb)
	private LinearLayout searchll;
	@ViewInject(R.id.finish_tv_cs_ptb)
	private TextView finishtv;
	private SharedPreferences sPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * Kept for myHandler, which writes fetched airports into the local database through it.
	 */
	AirportDBService airposrtQuery;
	/**
	 * Passed as the result code of setResult for a departure pick, while REQ_SELECT_ARRIVAL_CITY
	 * marks an arrival pick, so the two picks come back with different codes.
	 */
	private static final int REQ_SELECT_DEPART_CITY = 1000;
	private static final int REQ_SELECT_ARRIVAL_CITY = 1001;
	private static final int REQ_SELECT_FINISH_CITY = 1010;
	private cityListAdapter adapter;
	/**
	 * The other side's city from the intent; a tapped airport whose city equals it is rejected.
	 */
	private String departcity;
	private String arrivecity;
	/**
	 * Airport names shown in the two header labels and used by cityListAdapter to mark the
	 * opposite side's current airport; getStringExtra overwrites these defaults.
	 */
	private String departairport = "";
	private String arriveairport = "";
	@ViewInject(R.id.ticket_cityselect_containercity_ll)
	private LinearLayout citycontainerll;
	/**
	 * Either "depart" or "arrive". It is set by departCityCheck and arriveCityCheck, and it
	 * decides which result code, which same-city check and which row mark apply.
	 */
	private String cityselect;
	/**
	 * Set when the picked airport code is already in cost.historycityList, which keeps the pick
	 * from being added to the history again.
	 */
	private boolean isSelect = false;
	private Intent intent = new Intent();
	private HashMap<String, Integer> alphaIndexer;
	private TicketsHttpBiz biz;
	/**
	 * cityList is the list that the item click and getLetterPosition index into; search replaces
	 * it with the filtered list, so tap positions keep matching the adapter on screen.
	 */
	private List<CityModel> cityList,nearcityList,historyList,hotcityList,listcitys;
	/**
	 * Airports read from the local database at start; an empty list means nothing is stored, which
	 * triggers the fetch, the progress dialog and the save path in myHandler.
	 */
	List<CityModel> dbCityList;
	/**
	 * Progress dialog created by showDialog and dismissed by myHandler when a reply arrives.
	 */
	private Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before initView, because it sets the layout and fills the view fields that
		// initView uses.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		
		airposrtQuery = new AirportDBService(this);// 创建机场信息数据库对象
		initView();
	}
	private void initView() {
		
		// The finish label stays invisible; a pick is confirmed by tapping a row.
		finishtv.setVisibility(View.INVISIBLE);
		Intent mintent = this.getIntent();
		cityselect = mintent.getStringExtra("cityselect");
		departcity = mintent.getStringExtra("departcity");
		arrivecity = mintent.getStringExtra("arrivecity");
		departairport = mintent.getStringExtra("departairport");
		arriveairport = mintent.getStringExtra("arriveairport");
		// Any value other than "depart" starts arrival mode; the extra has to be present, since
		// equals is called on it.
		if (cityselect.equals("depart")) {
			departCityCheck();
		} else {
			arriveCityCheck();
		}
		// Loads the stored airports; the same call fills cost.cityNames below when rows exist.
		AirportDBService dbService = new AirportDBService(this);
		dbCityList = dbService.sortAirport();
		biz = new TicketsHttpBiz(PtbCitySelectActivity.this);// 机票业务数据
		// A non-zero network state counts as connected; with an empty database, cost.cityNames
		// takes whatever citySelect returns, and the full list arrives later through myHandler.
		if (Util.getNetState(this) != 0) {
			if (dbCityList.size() == 0) {
				cost.cityNames = (ArrayList<CityModel>) biz.citySelect(myHandler);//调用城市选择接口
			} else {
				cost.cityNames = dbService.sortAirport();
			}
		} else {
			// finish only schedules the close, so the rest of initView still runs after the toast.
			Toast.makeText(PtbCitySelectActivity.this, "当前无网络链接，请检查网络链接", 5000).show();
			finish();
		}
		// The dialog appears only while a fetch is pending, and myHandler dismisses it.
		if(dbCityList.size()==0){
			showDialog(this, "正在查询机场...");
		}
		// Builds the list from the current cost.cityNames, then attaches the search watcher, which
		// reads the same data.
		setAdapter();
		searchCity();

		searchet.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus only shows the cancel bar; onClick hides it again.
				if (hasFocus == true) {
					searchll.setVisibility(View.VISIBLE);

				}

			}
		});
	}

	/**
	 * ViewUtils binds this method to the views with the listed ids, and the switch dispatches on
	 * the id of the clicked view.
	 */
	@OnClick({ 2131101668, 2131101670, 2131101550, 2131101551, 2131100313 })
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		// Emptying the text already fires the watcher's restore path, and cancleSearch then runs a
		// second time; both rebuild the same full list.
		case R.id.search_ll_cs_ptb:
			searchet.clearFocus();
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					searchet.getWindowToken(), 0);
			searchet.setText("");
			searchll.setVisibility(View.GONE);
			cancleSearch();
			break;
		// Tapping a header label only switches the mode and its colours; row marks change when
		// rows are next drawn.
		case R.id.departaddr_tv_cs_ptb:
			departCityCheck();
			break;
		case R.id.arriveaddr_tv_cs_ptb:
			arriveCityCheck();
			break;
		// Closing without setResult leaves the caller with the default canceled result.
		case R.id.cancel_tv_cs_ptb:
			finish();
			break;
		default:
			break;
		}
	}

	// 城市查询
	private void searchCity() {
		// Each text change hides the side bar; letters have no use in the flat filtered list.
		searchet.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// 当输入框内容为空时重新赋值citylist
				sideBarcs.setVisibility(View.GONE);
				// Each airport is tested four separate ways and added once per match, so an
				// airport can appear more than once. City and code use the raw text, so the code
				// test is case-sensitive: "pe" misses a code "PEK" while "PE" matches. The two
				// pinyin tests compare the upper-cased text.
				if(s.length()>0){
					List<CityModel> users_temp = new ArrayList<CityModel>();
					String str_s = searchet.getText().toString().trim();
					String str_s2 = searchet.getText().toString().trim();
					String str_s3 = searchet.getText().toString().trim();
					String str_s4 = searchet.getText().toString().trim();
					for (CityModel proBean : cost.cityNames) {
						String  usernick = proBean.getAirportCity();
						String  userCode = proBean.getAirportCode();
						String  userPinyin = proBean.getAirportPinyin();
						String  userShortPinyin = proBean.getAirportShortPinyin();
						if (usernick.contains(str_s)) {
							users_temp.add(proBean);
						}
						if (userCode.contains(str_s2)) {
							users_temp.add(proBean);
						}
						if (userPinyin.contains(str_s3.toUpperCase())) {
							users_temp.add(proBean);
						}
						if (userShortPinyin.contains(str_s4.toUpperCase())) {
							users_temp.add(proBean);
						}
						// cityList is reassigned and the adapter reset on every pass, so after the
						// last airport the list holds all matches and taps index into the filtered
						// rows.
						cityList = users_temp;
						listAdapter liAdapter = new listAdapter(
								PtbCitySelectActivity.this, cityList);
						mCityLit.setAdapter(liAdapter);
					}
				}else {
					// An empty box restores the sectioned list.
					cancleSearch();
				}				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	/**
	 * Rebuilds the same section order as setAdapter. nearcityList is never empty after setAdapter,
	 * because it holds either matches or the prompt row.
	 */
	private void cancleSearch(){
		cityList.clear();
		if(nearcityList.size()>0){
			cityList.addAll(nearcityList);
		}
		if(cost.historycityList.size()>0){
			cityList.addAll(cost.historycityList);
		}
		cityList.addAll(hotcityList);
		cityList.addAll(cost.cityNames);
		sideBarcs.setVisibility(View.VISIBLE);
		searchiv.setVisibility(View.VISIBLE);
		adapter = new cityListAdapter(PtbCitySelectActivity.this, cityList);
		mCityLit.setAdapter(adapter);
	}
	// 选择出发机场
	@SuppressLint("NewApi")
	private void departCityCheck() {
		// Marks departure mode: the departure label gets the white background and the light text
		// colour, the arrival label the title colours. Only the header and cityselect change.
		departselecttv.setText("选择出发地");
		departaddrtv.setBackground(getResources().getDrawable(R.color.white));
		arriveaddrtv.setBackground(getResources().getDrawable(R.color.title_bg_ticket));
		arriveaddrtv.setTextColor(getResources().getColor(R.color.white));
		departaddrtv.setTextColor(getResources().getColor(R.color.textcolor_light_ticket));
		departaddrtv.setText(departairport);
		arriveaddrtv.setText(arriveairport);
		cityselect = "depart";
	}

	// 选择目的机场 
	@SuppressLint("NewApi")
	private void arriveCityCheck() {
		// Mirror of departCityCheck for arrival mode, swapping which label is highlighted.
		departselecttv.setText("选择目的地");
		arriveaddrtv.setBackground(getResources().getDrawable(R.color.white));
		departaddrtv.setBackground(getResources().getDrawable(R.color.title_bg_ticket));
		departaddrtv.setTextColor(getResources().getColor(R.color.white));
		arriveaddrtv.setTextColor(getResources().getColor(R.color.textcolor_light_ticket));
		departaddrtv.setText(departairport);
		arriveaddrtv.setText(arriveairport);
		cityselect = "arrive";
	}

	/**
	 * Exchange sort on the first pinyin character only; each pinyin must be non-empty. The element
	 * at i is re-read inside the inner loop, so comparisons after a swap use the new value.
	 * Example with first letters S, B, C: i=0 swaps S and B to give B, S, C; i=1 swaps S and C to
	 * give B, C, S.
	 */
	public void sortCityList(List<CityModel> airportBeans) {
		for (int i = 0; i < airportBeans.size(); i++) {
			for (int j = i + 1; j < airportBeans.size(); j++) {
				CityModel airportBeanI = airportBeans.get(i);
				CityModel airportBeanJ = airportBeans.get(j);
				// 对每个城市名称的拼音首字母进行判断，顺序排序
				if (airportBeanI
						.getAirportPinyin()
						.toString()
						.substring(0, 1)
						.compareTo(
								airportBeanJ.getAirportPinyin().toString()
										.substring(0, 1)) > 0) {
					airportBeans.set(i, airportBeanJ);
					airportBeans.set(j, airportBeanI);
				}
			}
		}
	}

	/**
	 * Runs from initView and again from myHandler after a fetch, so it creates fresh section lists
	 * each time rather than appending to old ones.
	 */
	private void setAdapter() {
		hotcityList = new ArrayList<CityModel>();// 热门城市
		List<CityModel> yh = new ArrayList<CityModel>();
		List<CityModel> eh = new ArrayList<CityModel>();
		historyList = new ArrayList<CityModel>();// 历史记录
		nearcityList = new ArrayList<CityModel>();// 附近机场
		cityList = new ArrayList<CityModel>();// 全部城市
		
		LogUtils.d("------cost.cityNames.size()-----------"+cost.cityNames.size());
		
		for (int i = 0; i < cost.cityNames.size(); i++) {
			// A recommended airport is copied, not moved. The copy's pinyin becomes the hot-city
			// tag, so it sits under that header and the side bar's hot label finds it, while the
			// original stays unchanged in cost.cityNames.
			if (cost.cityNames.get(i).getIsRecommend().equals("1")) {
				CityModel cityModel = new CityModel();				
				cityModel.setAirportCity(cost.cityNames.get(i)
						.getAirportCity());
				cityModel.setAirportPinyin("热门城市");
				cityModel.setAirportCode(cost.cityNames.get(i)
						.getAirportCode());
				cityModel.setAirportShortPinyin(cost.cityNames.get(i)
						.getAirportShortPinyin());
				cityModel.setAirportType(cost.cityNames.get(i)
						.getAirportType());
				cityModel
						.setId(cost.cityNames.get(i).getId());
				cityModel.setIsRecommend(cost.cityNames.get(i)
						.getIsRecommend());
				cityModel.setSelectNum(cost.cityNames.get(i)
						.getSelectNum());
				cityModel.setStatus(cost.cityNames.get(i).getStatus());
				cityModel.setAirportName(cost.cityNames.get(i)
						.getAirportName());
				String codeString2 = cityModel.getAirportCode();
				// These five codes go into yh and are placed first; the other hot airports follow
				// in eh, each group in cost.cityNames order.
				if (codeString2.equalsIgnoreCase("PEK")
						|| codeString2.equalsIgnoreCase("PVG")
						|| codeString2.equalsIgnoreCase("SHA")
						|| codeString2.equalsIgnoreCase("CAN")
						|| codeString2.equalsIgnoreCase("SZX")) {
					yh.add(cityModel);
				} else {
					eh.add(cityModel);
				}
			}
		}
		hotcityList.addAll(yh);
		hotcityList.addAll(eh);
		LogUtils.d("--------currCity------->"+cost.curCity);
		// Nearby airports are matched only when a current city is known. With a null
		// cost.curCity the nearby section holds only the prompt row.
		if (cost.curCity != null) {
			getCityList(nearcityList, "附近机场");
		}
		{
			// The prompt row carries the nearby tag, so it gets the nearby header and the GPS
			// jump, and id 0, which getView uses to style it as text only.
			if(nearcityList.size()>0){
				cityList.addAll(nearcityList);
			}else {
				CityModel cityModel = new CityModel();
				cityModel.setAirportCity("请在设置中开启定位功能");
				cityModel.setAirportPinyin("附近机场");
				cityModel.setAirportCode("");
				cityModel.setAirportShortPinyin("");
				cityModel.setAirportType("");
				cityModel.setIsRecommend("");
				cityModel.setSelectNum(0);
				cityModel.setStatus("");
				cityModel.setAirportName("");
				cityModel.setId(0);
				nearcityList.add(cityModel);
				cityList.addAll(nearcityList);
			}
			
			// The history lives in a static field of cost, so it lasts as long as the process does
			// and is not tied to this activity.
			if(cost.historycityList.size()>0){
				cityList.addAll(cost.historycityList);
			}
			cityList.addAll(hotcityList);
			// The full list follows the sections, so a hot or history airport appears twice, once
			// under its tag and once in the full list.
			cityList.addAll(cost.cityNames);
			adapter = new cityListAdapter(PtbCitySelectActivity.this, cityList);
			mCityLit.setAdapter(adapter);
				// Listeners are set again on every rebuild; the side bar jumps to the first row
				// whose tag matches the touched label.
				mCityLit.setOnItemClickListener(new CityListOnItemClick());
			sideBarcs.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
				@Override
				public void onTouchingLetterChanged(String s) {
					// A result of -1 means no row carries that label, and the scroll position
					// stays put.
					int position = getLetterPosition(s);
					if (position != -1) {
						mCityLit.setSelection(position);
					}
				}
			});
		}
	}

	// 匹配定位所在城市的机场
	private void getCityList(List<CityModel> list, String tag) {		
		// Matching uses curCity.contains(airportCity): if curCity is "ABC", an airport city "AB"
		// matches, so every airport of that city is added. An empty airport city would match any
		// current city.
		for (int i = 0; i < cost.cityNames.size(); i++) {
			if (cost.curCity.contains(cost.cityNames.get(i)
					.getAirportCity())) {
				CityModel cityModel = new CityModel();
				cityModel.setAirportCity(cost.cityNames.get(i)
						.getAirportCity());
				cityModel.setAirportPinyin(tag);
				cityModel.setAirportCode(cost.cityNames.get(i)
						.getAirportCode());
				cityModel
						.setAirportShortPinyin(cost.cityNames.get(i)
								.getAirportShortPinyin());
				cityModel.setAirportType(cost.cityNames.get(i)
						.getAirportType());
				cityModel.setId(cost.cityNames.get(i)
						.getId());
				cityModel.setIsRecommend(cost.cityNames.get(i)
						.getIsRecommend());
				cityModel
						.setSelectNum(cost.cityNames.get(i)
								.getSelectNum());
				cityModel.setStatus(cost.cityNames.get(i).getStatus());
				cityModel
						.setAirportName(cost.cityNames.get(i)
								.getAirportName());
				list.add(cityModel);
			}
		}
	}
	/**
	 * Linear scan that returns the first row whose pinyin begins with the letter. The three
	 * section labels map to their full tags instead, so "热门" finds the first hot-city row; -1
	 * means no row matched.
	 */
	private int getLetterPosition(String letter) {
		int position = -1;
		for (int i = 0; i < cityList.size(); i++) {
			CityModel airportBean = cityList.get(i);
			String firstLetterString = airportBean.getAirportPinyin().toString();
			String firstLetter = firstLetterString.substring(0, 1);
			if (firstLetter.equals(letter)	|| (firstLetterString.equals("热门城市") && letter.equals("热门"))
					|| (firstLetterString.equals("历史记录") && letter.equals("历史"))
					|| (firstLetterString.equals("附近机场") && letter.equals("GPS"))) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Every tap caches its position and the header title in cost first, even when the pick is then
	 * rejected or ignored.
	 */
	class CityListOnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			adapter.notifyDataSetChanged();
			cost.slectCityPosition = pos;
			cost.selectCityTitle = departselecttv.getText().toString();//选择出发地or目的地后缓存数据
			// The location prompt row is recognised by its text and does nothing when tapped.
			if(cityList.get(pos).getAirportCity().equals("请在设置中开启定位功能")){
				
			}else {
				// The check mark appears before validation and is hidden again if the same-city
				// test fails.
				view.findViewById(R.id.ticket_selected_cityitem_iv).setVisibility(View.VISIBLE);
				if (cityselect.equals("depart")) {
					LogUtils.d("-----------出发城市------------>"+cityselect);
					// Compares cities, not airports, so a different airport in the arrival city is
					// still refused.
					if (cityList.get(pos).getAirportCity().equals(arrivecity)) {//防止出发地与目的地相同
						cost.toast(PtbCitySelectActivity.this, "抵达城市与出发城市相同");
						view.findViewById(R.id.ticket_selected_cityitem_iv).setVisibility(View.GONE);
						return;
					} else {//选择出发地返回
						departaddrtv.setText(cityList.get(pos).getAirportName());
						Intent data = new Intent();
						// The row is sent as the extra "ticketairportbean"; the cast requires
						// CityModel to be Serializable.
						data.putExtra("ticketairportbean", (Serializable) cityList.get(pos));
						setResult(REQ_SELECT_DEPART_CITY, data);
					}
				} else {
					if (cityList.get(pos).getAirportCity().equals(departcity)) {//防止出发地与目的地相同
						cost.toast(PtbCitySelectActivity.this, "出发城市与抵达城市相同");
						view.findViewById(R.id.ticket_selected_cityitem_iv).setVisibility(View.GONE);
						return;
					} else {//选择目的地返回
						arriveaddrtv.setText(cityList.get(pos).getAirportName());
						Intent data = new Intent();
						data.putExtra("ticketairportbean", (Serializable) cityList.get(pos));
						setResult(REQ_SELECT_ARRIVAL_CITY, data);
					}
				}

				// A tagged copy is stored so it appears under the history header on the next
				// rebuild; the copy holds all the picked row's fields.
				CityModel hiscityModel = new CityModel();//存储选择的地点成历史记录
				hiscityModel.setAirportCity(cityList.get(pos)
						.getAirportCity());
				hiscityModel.setAirportPinyin("历史记录");
				hiscityModel.setAirportCode(cityList.get(pos).getAirportCode());
				hiscityModel
						.setAirportShortPinyin(cityList.get(pos)
								.getAirportShortPinyin());
				hiscityModel.setAirportType(cityList.get(pos).getAirportType());
				hiscityModel.setId(cityList.get(pos).getId());
				hiscityModel.setIsRecommend(cityList.get(pos).getIsRecommend());
				hiscityModel.setSelectNum(cityList.get(pos).getSelectNum());
				hiscityModel.setStatus(cityList.get(pos).getStatus());
				hiscityModel.setAirportName(cityList.get(pos).getAirportName());

				// Duplicates are detected by airport code only.
				if (cost.historycityList.size() > 0) {
					for (int i = 0; i < cost.historycityList.size(); i++) {
						if (cost.historycityList.get(i).getAirportCode()
								.equals(hiscityModel.getAirportCode())) {
							isSelect = true;
						}
					}
					if (!isSelect) {
						cost.historycityList.add(hiscityModel);
					}
				} else {
					cost.historycityList.add(hiscityModel);
				}

				// Finishing delivers the result set above to the caller.
				finish();
			}
		}
	}

	/**
	 * getView reads the row marks from the activity's cityList and the text from its own list;
	 * both callers pass cityList, so the two are the same object whenever this adapter is set.
	 */
	private class cityListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<CityModel> list;

		public cityListAdapter(Context context, List<CityModel> list) {
			inflater = LayoutInflater.from(context);
			this.list = list;
			alphaIndexer = new HashMap<String, Integer>();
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
			final ViewHolder viewHolder;
			// The first inflate saves the name's original colour and size, so a reused row can be
			// restored after it has shown the prompt style.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_citylist_ticket, null);
				viewHolder = new ViewHolder();
				viewHolder.ticketalpha = (TextView) convertView.findViewById(R.id.alpha_tv);
				viewHolder.name = (TextView) convertView.findViewById(R.id.city_name_tv);
				viewHolder.airportname = (TextView) convertView.findViewById(R.id.ticket_airport_name_tv);
				viewHolder.citycode = (TextView) convertView.findViewById(R.id.ticket_airport_sanzima_tv);
				viewHolder.selected_iv = (ImageView) convertView.findViewById(R.id.ticket_selected_cityitem_iv);
				viewHolder.nameColors = viewHolder.name.getTextColors();
				viewHolder.nameSize = viewHolder.name.getTextSize();
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if(cityList.get(position).getAirportName().equals(departairport)){
				
				viewHolder.ticketalpha.setVisibility(View.VISIBLE);
			}
			// The mark always follows the opposite side: in departure mode it flags the current
			// arrival airport, in arrival mode the departure airport.
			if (cityselect.equals("depart")) {
				
				if (cityList.get(position).getAirportName().equals(arriveairport)) {
					viewHolder.selected_iv.setVisibility(View.VISIBLE);
				}else{
					viewHolder.selected_iv.setVisibility(View.GONE);
				}
			} else {
				if (cityList.get(position).getAirportName().equals(departairport)) {
					viewHolder.selected_iv.setVisibility(View.VISIBLE);
				}else{
					viewHolder.selected_iv.setVisibility(View.GONE);
				}
			}
			viewHolder.name.setText(list.get(position).getAirportCity());
			viewHolder.airportname.setText((list.get(position).getAirportName()));
			viewHolder.citycode.setText(list.get(position).getAirportCode()
					+ "");
			// Defaults are restored on every call, because a recycled row may still carry prompt
			// styling.
			viewHolder.name.setTextColor(viewHolder.nameColors);
			viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.nameSize);
			viewHolder.airportname.setVisibility(View.VISIBLE);
			viewHolder.citycode.setVisibility(View.VISIBLE);
			CityModel city = list.get(position);
			city.getSelectNum();
			String curCity = city.getAirportPinyin();
			String preCity;
			// A header shows when a row's tag differs from the previous row's; the first row
			// compares against "" and so always gets one.
			if ((position - 1) >= 0) {
				preCity = list.get(position - 1).getAirportPinyin();
			} else {
				preCity = "";
			}
			if (city.getAirportPinyin().equals("附近机场")	 && !curCity.equals(preCity)) {
				viewHolder.ticketalpha.setVisibility(View.VISIBLE);
				viewHolder.ticketalpha.setText("附近机场");
				// Id 0 marks the location prompt placeholder. Only its city text is shown, and the
				// reused row is restored above for other rows.
				if(city.getId() == 0){
					viewHolder.name.setTextColor(getResources().getColor(R.color.rbgcolor_black_ticket));
					viewHolder.name.setTextSize(15);
					viewHolder.airportname.setVisibility(View.GONE);
					viewHolder.citycode.setVisibility(View.GONE);
				}
			} else if (city.getAirportPinyin().equals("历史记录") && !curCity.equals(preCity)) {
				viewHolder.ticketalpha.setVisibility(View.VISIBLE);
				viewHolder.ticketalpha.setText(R.string.city_history);
			} else if (city.getAirportPinyin().equals("热门城市")	&& !curCity.equals(preCity)) {
				viewHolder.ticketalpha.setText("热门城市");
				viewHolder.ticketalpha.setVisibility(View.VISIBLE);
			} else {
				// Plain rows get a letter header when their first pinyin character changes: rows
				// starting "BX" then "BY" show "B" only on the first.
				String currentStr2 = list.get(position).getAirportPinyin().substring(0, 1);
				String previewStr = (position - 1) >= 0 ? list.get(position - 1).getAirportPinyin().substring(0, 1) : " ";
				if (!previewStr.equals(currentStr2)) {
					viewHolder.ticketalpha.setVisibility(View.VISIBLE);
					viewHolder.ticketalpha.setText(currentStr2);
				} else {
					viewHolder.ticketalpha.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		private class ViewHolder {
			private TextView ticketalpha;
			private TextView name;
			private TextView airportname;
			private TextView citycode;
			private ImageView selected_iv;
			private ColorStateList nameColors;
			private float nameSize;
		}
	}

	/**
	 * The handler is created with the activity on the main thread, so its cases may touch views
	 * directly.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Sent after airports are saved; closes the dialog and builds the list from the
			// fetched data.
			case 0:
				dialog.dismiss();
				setAdapter();
				break;
			// Message 52 shows a retry toast, closes the dialog and leaves the screen.
			case 52:
				Toast.makeText(PtbCitySelectActivity.this, "网络不稳定，请稍后重试！", 3000).show();
				dialog.dismiss();
				finish();
				break;
			case 53:
				dialog.dismiss();
				break;
			// With nothing stored, each fetched airport is written to the database, then message 0
			// is queued; the rebuild runs after this call returns.
			case 16://城市机场查询接口
				if(cost.cityNames != null){
					if(dbCityList.size()==0){
						for(int i=0;i<cost.cityNames.size();i++){
							airposrtQuery.addAirport(cost.cityNames.get(i).getId(), cost.cityNames.get(i).getStatus(), cost.cityNames.get(i).getAirportType(), 
									cost.cityNames.get(i).getAirportShortPinyin(), cost.cityNames.get(i).getAirportPinyin(), 
									cost.cityNames.get(i).getAirportCity(), cost.cityNames.get(i).getAirportName(), cost.cityNames.get(i).getAirportCode(), 
									cost.cityNames.get(i).getSelectNum(), cost.cityNames.get(i).getIsRecommend());
						}
						Message msgs = myHandler.obtainMessage();
						msgs.what = 0;
						myHandler.sendMessage(msgs);
					}else {
						dialog.dismiss();
						setAdapter();//将选择出发地，目的地的结果显示至选择界面
					}	
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Flat list for search results, with no section headers or marks; the code is shown with a
	 * fixed suffix.
	 */
	private class listAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<CityModel> list;

		public listAdapter(Context context, List<CityModel> list) {
			inflater = LayoutInflater.from(context);
			this.list = list;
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
			final ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_citylist_ticket, null);
				viewHolder = new ViewHolder();
				viewHolder.ticketalpha = (TextView) convertView.findViewById(R.id.alpha_tv);
				viewHolder.name = (TextView) convertView.findViewById(R.id.city_name_tv);
				viewHolder.airportname = (TextView) convertView.findViewById(R.id.ticket_airport_name_tv);
				viewHolder.citycode = (TextView) convertView.findViewById(R.id.ticket_airport_sanzima_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.name.setText(list.get(position).getAirportCity());
			viewHolder.airportname.setText((list.get(position).getAirportName()));
			viewHolder.citycode.setText(list.get(position).getAirportCode()+ "—中国");
			return convertView;
		}

		private class ViewHolder {
			private TextView ticketalpha;
			private TextView name;
			private TextView airportname;
			private TextView citycode;
		}
	}
	/**
	 * The close icon is hidden and outside touches are ignored, so only myHandler ends the dialog,
	 * through the field set here.
	 */
	private void showDialog(Activity context, String str) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = layoutInflater.inflate(R.layout.ticket_network_progress_dialog, null);
		ImageView caImageView = (ImageView) popView.findViewById(R.id.ptb_sr_popwindow_close_iv);
		TextView texttv = (TextView) popView.findViewById(R.id.dialog_progress_text);
		caImageView.setVisibility(View.INVISIBLE);
		dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(false);
		texttv.setText(str);
		dialog.show();
	}
	/**
	 * onPause and onResume pass the same lifecycle events to MobclickAgent, keeping its calls
	 * paired.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);	
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
