/*
 * Lets the user build a trip-import query, either by a departure and arrival city pair or by a
 * typed flight number, and hands it to AviationImportSelectSuccess. Tapping the departure, arrival
 * or date row opens PtbCitySelectActivity or PtbPriceCalendarActivity for a result.
 * onActivityResult copies the returned CityModel code and name, or the picked date, into fields
 * and labels. The search click reads those fields back. Departure defaults to Beijing with code
 * PEK and the date defaults to TicketDateUtil.getCurrentDate, so only a destination has to be
 * picked before searching. Typed flight numbers are turned to upper case as they are entered.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.util.MainMacro;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.PtbCitySelectActivity;
import com.garlarix.airlinealliance.tickets.view.PtbPriceCalendarActivity;
import com.garlarix.airlinealliance.util.Contant;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 行程 航班号导入
 * 
 * 
 */
public class AviationFlightNumImportActivity extends Activity implements
		View.OnClickListener {

	ImageView back_imv;
	String arrCity, arrCode;
	String ticketType;
	// 机票查询参数
	private final static int REQ_SELECT_DEPART_CITY = 0x3e8;// 查询始发地
	private final static int REQ_SELECT_ARRIVAL_CITY = 0x3e9;// 查询目的地
	private final static int REQ_SELECT_DATE = 0x3ea;// 查询日期

	TextView departcitytv;
	TextView departairporttv;
	TextView arrivecitytv;
	TextView arriveairporttv;
	TextView deparTimeText;
	TextView weekTimeText;
	Button seachBtn;
	Button hasBtn;
	EditText seacherNumEdit;
	RelativeLayout departtimerl;
	LinearLayout cityLiner;

	/**
	 * Assigned in each onCreate, so it refers to the most recently created instance of this
	 * screen.
	 */
	public static AviationFlightNumImportActivity instanceFilg = null;
	/**
	 * Checked against "OW" after a city pick to decide whether the search button switches to its
	 * active drawable.
	 */
	private String tripType = "OW";// :查询类型 ：OW：单程 RT：往返
	/**
	 * "2" selects the city-pair branch of the search click; any other value sends the typed flight
	 * number as ticketType instead.
	 */
	String queryType = "2";
	TextView roundtriptv;
	String departDate;// 出发日期
	/**
	 * Default departure name used to build ticketType until a departure pick replaces it; it pairs
	 * with the depCode "PEK" set in onCreate.
	 */
	String depCity = "北京";
	TextView onewaytext;
	String depCode;
	LinearLayout selecttripll;
	LinearLayout departcityll;
	LinearLayout arrivecityll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aviation_flight_num_import_layout);
		instanceFilg = this;
		initView();
		// 获取当前系统日期
		SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);
		// These defaults make depCode and departDate non-null from the start, so the search check
		// waits only for arrCode, which is set by an arrival pick.
		departDate = TicketDateUtil.getCurrentDate();
		depCode = "PEK";
	}

	TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String word = seacherNumEdit.getText().toString();

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private void initView() {
		back_imv = (ImageView) findViewById(R.id.back_imv);
		back_imv.setOnClickListener(this);
		cityLiner = (LinearLayout) findViewById(R.id.dynanuc_liner);
		cityLiner.setOnClickListener(this);
		seacherNumEdit = (EditText) findViewById(R.id.et_flight_input);
		seacherNumEdit.setOnClickListener(this);
		// Must run after seacherNumEdit is looked up, because it attaches a listener to that view.
		OnClickEditLength();
		departcityll = (LinearLayout) findViewById(R.id.ptb_departcity_ll);
		departcityll.setOnClickListener(this);
		departcitytv = (TextView) findViewById(R.id.ptb_departcity_tv);
		departairporttv = (TextView) findViewById(R.id.ptb_departairport_tv);
		arrivecityll = (LinearLayout) findViewById(R.id.ptb_arrivecity_ll);
		arrivecityll.setOnClickListener(this);
		arrivecitytv = (TextView) findViewById(R.id.ptb_arrivecity_tv);
		arriveairporttv = (TextView) findViewById(R.id.ptb_arriveairport_tv);
		// Hint text that stays until a destination is picked.
		arriveairporttv.setText("选择目的地");

		departtimerl = (RelativeLayout) findViewById(R.id.ptb_departtime_rl);
		departtimerl.setOnClickListener(this);
		seachBtn = (Button) findViewById(R.id.stroke_search_btn);
		// The button starts with the unchecked drawable and switches to the active one after a
		// city pick or a date pick.
		seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
		seachBtn.setOnClickListener(this);
		deparTimeText = (TextView) findViewById(R.id.ptb_departtime_tv);
		// The label and the weekday are both taken from the current date, so they match the
		// departDate default set in onCreate.
		deparTimeText.setText(TicketDateUtil.getCurrentDate());
		weekTimeText = (TextView) findViewById(R.id.ptb_departweek_tv);
		weekTimeText
				.setText(TicketDateUtil.getWeek(TicketDateUtil.getCurrentDate()));
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// This intent is reused by the arrival, date and search cases; the departure case builds
		// its own mIntent.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back_imv:
			finish();
			break;
		case R.id.ptb_departcity_ll// 出发地
			: {
				// The picker opens only while MainMacro.SLIDEHOLDERISFLING is false. It receives
				// the four current route labels plus a "cityselect" mode of "depart".
				if (MainMacro.SLIDEHOLDERISFLING == false) {
					Intent mIntent = new Intent(
							AviationFlightNumImportActivity.this,
							PtbCitySelectActivity.class);
					mIntent.putExtra("cityselect", "depart");
					mIntent.putExtra("departcity", departcitytv.getText()
							.toString());
					mIntent.putExtra("arrivecity", arrivecitytv.getText()
							.toString());
					mIntent.putExtra("departairport", departairporttv.getText()
							.toString());
					mIntent.putExtra("arriveairport", arriveairporttv.getText()
							.toString());
					startActivityForResult(mIntent, REQ_SELECT_DEPART_CITY);
				}
				break;
			}
		case R.id.ptb_arrivecity_ll// 目的地
			: {
				if (MainMacro.SLIDEHOLDERISFLING == false) {
					intent = new Intent(AviationFlightNumImportActivity.this,
							PtbCitySelectActivity.class);
					intent.putExtra("cityselect", "arrive");
					intent.putExtra("departcity", departcitytv.getText()
							.toString());
					intent.putExtra("arrivecity", arrivecitytv.getText()
							.toString());
					intent.putExtra("departairport", departairporttv.getText()
							.toString());
					intent.putExtra("arriveairport", arriveairporttv.getText()
							.toString());
					startActivityForResult(intent, REQ_SELECT_ARRIVAL_CITY);
				}
				break;
			}
		case R.id.ptb_departtime_rl// 出发时间
			: {
				// Expects the label in "yyyy-MM-dd" form; a label with fewer than three
				// dash-separated parts throws ArrayIndexOutOfBoundsException. "yyyy-MM-dd" becomes
				// "yyyy年MM月dd", with no character after the day.
				String[] depDataStrings = deparTimeText.getText().toString()
						.split("-");
				Contant.ticketDepData = depDataStrings[0] + "年"
						+ depDataStrings[1] + "月" + depDataStrings[2];
				intent.setClass(AviationFlightNumImportActivity.this,
						PtbPriceCalendarActivity.class);
				intent.putExtra("dateselect", "depart");
				startActivityForResult(intent, REQ_SELECT_DATE);
				break;
			}
		case R.id.stroke_search_btn// 查询
			: {
				// 检查目的地、始发地和日期是否已选择
				if (arrCode == null || depCode == null || departDate == null) {
					Toast.makeText(AviationFlightNumImportActivity.this,
							"请选择目的地", 5000).show();
					break;
				}
				// 查询类型是按照航班号还是城市，如果是城市
				if (queryType.equals("2")) {
					// 从选中目的城市开始拼接出发城市和目的城市
					ticketType = depCity + "-" + arrCity;
					seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
				}
				// 按照航班号
				else {
					ticketType = seacherNumEdit.getText().toString();
				}
				intent.setClass(AviationFlightNumImportActivity.this,
						AviationImportSelectSuccess.class);
				// The codes and date are always sent. The raw flight-number text goes as "tickNo"
				// in both branches.
				intent.putExtra("arr", arrCode);
				intent.putExtra("dep", depCode);
				LogUtils.d("arrCode" + arrCode + "depCode" + depCode);
				intent.putExtra("depData", departDate);
				intent.putExtra("queryType", queryType);
				intent.putExtra("ticketType", ticketType);
				LogUtils.d("ticketTypeticketTypeticketType" + ticketType);
				intent.putExtra("tickNo", seacherNumEdit.getText().toString());
				startActivity(intent);
				break;
			}
		default:
			break;
		}
	}

	// 设置ActivityResult回调
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CityModel arciModel = null;
		CityModel deciModel = null;
		switch (requestCode) {
		case REQ_SELECT_DEPART_CITY:
			// A result from the departure request with any other resultCode is applied as an
			// arrival pick, if data is present.
			if (resultCode == REQ_SELECT_DEPART_CITY) {
				if (data != null) {
					deciModel = (CityModel) data
							.getSerializableExtra("ticketairportbean");
					// 始发地城市简称
					departcitytv.setText(deciModel.getAirportCity()
							.toString());
					// 始发地城市名称
					departairporttv.setText(deciModel.getAirportName()
							.toString());
					depCode = deciModel.getAirportCode();
					depCity = deciModel.getAirportCity().toString();
					LogUtils.d("depCode=======" + deciModel.getAirportCode());
				}
			} else {
				if (data != null) {
					arciModel = (CityModel) data
							.getSerializableExtra("ticketairportbean");
					// 目的地城市简称
					arrivecitytv.setText(arciModel.getAirportCity().toString());
					arriveairporttv.setVisibility(View.VISIBLE);
					// 目的地城市名称
					arriveairporttv.setText(arciModel.getAirportName()
							.toString());
					arrCode = arciModel.getAirportCode();
					arrCity = arciModel.getAirportCity().toString();

				}
			}
			break;
		case REQ_SELECT_ARRIVAL_CITY:
			// This mirrors the departure case: any other resultCode with data is applied as a
			// departure pick.
			if (resultCode == REQ_SELECT_ARRIVAL_CITY) {
				if (data != null) {
					arciModel = (CityModel) data
							.getSerializableExtra("ticketairportbean");
					// 目的地城市简称
					arrivecitytv.setText(arciModel.getAirportCity().toString());
					// 目的地城市名称
					arriveairporttv.setText(arciModel.getAirportName()
							.toString());
					arriveairporttv.setVisibility(View.VISIBLE);
					arrCode = arciModel.getAirportCode();
					arrCity = arciModel.getAirportCity().toString();
					LogUtils.d("arrCode=======" + arciModel.getAirportCode());
				}

			} else {
				if (data != null) {
					deciModel = (CityModel) data
							.getSerializableExtra("ticketairportbean");
					// 始发地城市简称
					departcitytv.setText(deciModel.getAirportCity()
							.toString());
					// 始发地城市名称
					departairporttv.setText(deciModel.getAirportName()
							.toString());
					depCode = deciModel.getAirportCode();
					depCity = deciModel.getAirportCity().toString();
					LogUtils.d("depCode=======" + deciModel.getAirportCode());
				}
			}
			// This runs after either branch, so any result for the arrival request switches the
			// button while tripType is "OW", even one without data.
			if (tripType.equals("OW")) {
				seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
			}
			break;
		case REQ_SELECT_DATE:
			if (resultCode == REQ_SELECT_DATE) {
				departDate = data.getStringExtra("departDate");
				deparTimeText.setText(departDate);
				// 根据日期返回所在的星期
				weekTimeText.setText(TicketDateUtil.getWeek(departDate));
				// The button is activated only when cost.arriveCityModel has been set.
				if (cost.arriveCityModel != null) {
					seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
				}
			}
			break;
		default:
			break;
		}
	}

	public void OnClickEditLength() {
		seacherNumEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 输入内容转为大写，期间移除监听避免递归触发
				seacherNumEdit.removeTextChangedListener(this);
				// The caret position is saved because setText moves the cursor. Upper-casing ASCII
				// keeps the length, so the saved index stays in range. For example, "ca12" with
				// the caret at 4 becomes "CA12" with the caret still at 4.
				int index = seacherNumEdit.getSelectionStart();
				seacherNumEdit.setText(s.toString().toUpperCase());

				seacherNumEdit.setSelection(index);
				seacherNumEdit.addTextChangedListener(this);
			}
		});
	}

}
