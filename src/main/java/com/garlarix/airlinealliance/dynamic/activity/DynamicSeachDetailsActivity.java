/*
 * Shows the details of one flight held in the shared Macro.dynamicInfo and lets the user follow or
 * unfollow it, open its reminders, open its punctuality chart and step to its preceding flight.
 * onCreate first paints every view from Macro.dynamicInfo in initView, then sets the follow label
 * and its baseline from the intent in getIntents, then asks DynamicHttpBiz for reminder data (only
 * when logged in) and for details, passing myHandler for the replies. myHandler reacts to numbered
 * messages: it toggles the follow label, shows the reminder row, fills the preceding-flight line,
 * or calls setLastText. setLastText swaps Macro.dynamicInfo for the preceding flight and repaints
 * everything, so later clicks act on that flight. setFlightState builds the status sentence from
 * hour and minute tokens returned by TimeLengthCount.AcquisitionTime.
 */
package com.garlarix.airlinealliance.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.dynamic.bean.Macro;
import com.garlarix.airlinealliance.dynamic.util.DynamicDetailsImageSatus;
import com.garlarix.airlinealliance.dynamic.util.DynamicHttpBiz;
import com.garlarix.airlinealliance.dynamic.view.TimeLengthCount;
import com.garlarix.airlinealliance.stroke.bean.StrokeMessageInfo;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Macro.dynamicInfo must hold a flight before this activity starts, because initView reads it with
 * no null check. The intent must carry dynameType, since its value is compared with equals.
 * onClick serves the reminder row, rate row, preceding-flight row and follow button; the back
 * button has its own listener set in onCreate.
 */
public class DynamicSeachDetailsActivity extends Activity implements View.OnClickListener {

	// 名称
	TextView nameText;
	// 时间
	TextView timeText;
	// 提醒、飞行状态
	TextView tixingText, timeLenghText, flightStateText;
	// 计划起飞时间
	TextView depDataText;
	// 到达时间
	TextView arrDataText;
	// 起飞机场
	TextView depTerText;
	// 到达机场
	TextView arrTerText;
	/**
	 * Arrival terminal, filled from getFlightTerminal; qiLouText takes getFlightHTerminal for the
	 * departure side.
	 */
	TextView daoLouText;
	// 准点率
	TextView probabilityText;
	// 传进来的城市
	TextView depCityNameText, arrNameCityText;
	// 航班号 和 起飞航站楼
	TextView filgNoText, qiLouText;
	/**
	 * Label over the departure ready time: 实际 for the states 起飞, 到达, 备降 and 返航, 预计 for any other
	 * state.
	 */
	TextView time_text;
	/**
	 * Label over the arrival ready time: 实际 only for 到达 and 备降, 预计 otherwise.
	 */
	TextView daodatime;

	// 准备起飞、准备到达时间
	TextView readyArrDataText, readyDataText;
	/**
	 * preRelat loads the preceding flight, hasBtn follows or unfollows, and rateRelat opens the
	 * punctuality chart; all three are routed to onClick.
	 */
	RelativeLayout preRelat, hasBtn, rateRelat;
	/**
	 * Reminder row; it is hidden for a 计划 flight and made visible again only by message 18 when a
	 * non-empty reminder list arrives.
	 */
	RelativeLayout tiReal;
	/**
	 * jiahao is visible only while the follow label reads 关注该航班.
	 */
	ImageView statusImag, jiahao;
	/**
	 * Follow label. Its text doubles as the follow state: onClick, the back button and message 17
	 * all compare it with 关注该航班 or 取消关注.
	 */
	TextView hasName;
	/**
	 * Preceding-flight list from message 21; only its last element survives in flightQianxu.
	 */
	ArrayList<DynamicSeachListBean> seachList;
	/**
	 * Returned by setDynamicSeachList when the preceding flight is requested; setLastText and
	 * setImageState read only element 0.
	 */
	ArrayList<DynamicSeachListBean> seachLastList;
	/**
	 * Reminder entries from message 18; only whether the list is non-empty is used.
	 */
	ArrayList<StrokeMessageInfo> strokeList;
	/**
	 * Preceding flight picked in message 21. While it is null, the preceding-flight click does
	 * nothing.
	 */
	DynamicSeachListBean flightQianxu;
	/**
	 * Preceding-flight line. The text 暂无前序航班 means none is available, and onClick checks for that
	 * exact text.
	 */
	TextView qText;
	// 网络请求
	DynamicHttpBiz dynamicBiz;
	// 登机口
	TextView boardText;
	/**
	 * Baggage id; shows dashes when the value is empty or the text "null".
	 */
	TextView baggageText;
	/**
	 * Check-in counter; shows dashes when the value is empty or the text "null".
	 */
	TextView checkinText;
	/**
	 * dynameType and dyanamicName come from the intent. hsStr is the follow label taken as the
	 * baseline that the back button compares against.
	 */
	String dynameType, dyanamicName, hsStr;
	/**
	 * Diversion views. They are fields so that both initView and setLastText can fill them for a
	 * 备降 flight.
	 */
	TextView dynamic_dep_ter_bj, arrtimedate_text_bj, dynamic_arr_ter_bj, arr_plan_data, dep_date_text_bj, time_text_dj,
			daodatime_dj;
	/**
	 * Diversion block, shown only for a 备降 flight. initView only ever shows it, while setLastText
	 * also hides it when the new flight is in another state.
	 */
	LinearLayout beijiang_layout;

	/**
	 * Order matters here: initView must run before getIntents, because getIntents writes to
	 * hasName, jiahao and hasBtn, which initView binds. dynamicBiz is created before the first
	 * request below and before any click can reach onClick.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_seach_details_layout);

		initView();
		getIntents();
		dynamicBiz = new DynamicHttpBiz(this);
		Log.i("tag", Macro.dynamicInfo.toString());
		// The reminder request is sent only for a logged-in user, that is, when Contant.userCode
		// is not empty. substring(0, 10) passes only the leading ten characters of the planned
		// departure, the part before the time.
		if (!Contant.userCode.equals("")) {
			dynamicBiz.setDynamicRemind(Macro.dynamicInfo.getFlightNo(), Macro.dynamicInfo.getFlightDeptimePlanDate()
					.substring(0, 10), Macro.dynamicInfo.getFlightDepcode(), Macro.dynamicInfo.getFlightArrcode(),
					Contant.userCode, "H", myHandler);
		}

		// The details request is sent whether or not the user is logged in, with the arrival code
		// first and the departure code second.
		dynamicBiz.setDynamicDetail(Macro.dynamicInfo.getFlightArrcode(), Macro.dynamicInfo.getFlightDepcode(),
				Macro.dynamicInfo.getFlightDeptimePlanDate(), Macro.dynamicInfo.getFlightNo(), myHandler);
		findViewById(R.id.dynamic_details_banck_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtils.d("name#######" + dyanamicName + hsStr + dynameType);
				// hsStr holds the follow label as the shown flight came up. If the label changed while on
				// this screen, result code 1 tells the opening list that the follow state changed.
				// If it did not change, the screen just closes with no result.
				if (dynameType.equals("1")) {
					if (!hsStr.equals(hasName.getText().toString())) {
						Intent intent = new Intent(DynamicSeachDetailsActivity.this, DynamicHasListActivity.class);
						setResult(1, intent);
						finish();
					} else {
						finish();
					}
				} else if (dynameType.equals("0")) {
					if (!hsStr.equals(hasName.getText().toString())) {
						Intent intent = new Intent(DynamicSeachDetailsActivity.this, DynameicSeachListActivity.class);
						setResult(1, intent);
						finish();
					} else {
						finish();
					}
				} else {
					finish();
				}
			}
		});
	}

	// 获取传进来的Intent对象
	private void getIntents() {

		Intent intent = getIntent();
		dynameType = intent.getStringExtra("dynameType");
		dyanamicName = intent.getStringExtra("dyanamicName");
		LogUtils.d("name===" + dyanamicName);
		// Type "1" forces the followed look without reading getIsFocus. Any other type follows
		// getIsFocus, where "1" means followed and any other value means not followed.
		if (dynameType.equals("1")) {
			hasName.setText("取消关注");
			hsStr = "取消关注";
			jiahao.setVisibility(View.GONE);
			hasName.setTextColor(Color.parseColor("#ffffff"));
			hasBtn.setBackgroundResource(R.drawable.dynamic_cancel_focus_btnback);
		} else {
			if (Macro.dynamicInfo.getIsFocus() != null) {
				if (Macro.dynamicInfo.getIsFocus().equals("1")) {

					hasName.setText("取消关注");
					hsStr = "取消关注";
					jiahao.setVisibility(View.GONE);
					hasName.setTextColor(Color.parseColor("#ffffff"));
					hasBtn.setBackgroundResource(R.drawable.dynamic_cancel_focus_btnback);
				} else {
					hasName.setText("关注该航班");
					hsStr = "关注该航班";
					jiahao.setVisibility(View.VISIBLE);
					hasName.setTextColor(Color.parseColor("#5ad2c8"));
					hasBtn.setBackgroundResource(R.drawable.dynamic_focus_btn_back);
				}
			} else {
				// With no follow flag, the label keeps its layout text and the baseline becomes
				// the intent's dyanamicName. The back button then sends result 1 unless those two
				// texts match.
				hsStr = dyanamicName;
			}
		}

	}

	// 初始化控件
	private void initView() {
		qiLouText = (TextView) findViewById(R.id.dynamic_dep_ter_lou);
		daoLouText = (TextView) findViewById(R.id.dynamic_arr_ter_lou);
		tixingText = (TextView) findViewById(R.id.dynamic_tixing_text);
		// Reminder text comes from the flight state; a state missing from setTixingText leaves the
		// layout text in place.
		setTixingText(Macro.dynamicInfo, tixingText);
		rateRelat = (RelativeLayout) findViewById(R.id.dynamic_rate_relat);
		rateRelat.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.dynamic_name_text);
		nameText.setText(Macro.dynamicInfo.getShortName());
		depCityNameText = (TextView) findViewById(R.id.dynamic_details_depcity_name);
		depCityNameText.setText(Macro.dynamicInfo.getFlightDep());
		arrNameCityText = (TextView) findViewById(R.id.dynamic_arr_city_name_text);
		arrNameCityText.setText(Macro.dynamicInfo.getFlightArr());
		hasBtn = (RelativeLayout) findViewById(R.id.dynamic_has_btn);
		hasBtn.setOnClickListener(this);
		hasName = (TextView) findViewById(R.id.dynamic_name_btn);
		jiahao = (ImageView) findViewById(R.id.dynamic_jiahao_btn);
		timeLenghText = (TextView) findViewById(R.id.dynamic_time_lengh_text);
		// setFlightState can return null, for example for 到达 with an empty actual arrival time;
		// the line then shows no text.
		timeLenghText.setText(setFlightState(Macro.dynamicInfo, Macro.dynamicInfo.getFlightState()));
		LogUtils.d(Macro.dynamicInfo.getFlightDeptimePlanDate() + "  "
				+ Macro.dynamicInfo.getFlightArrtimePlanDate());
		tiReal = (RelativeLayout) findViewById(R.id.dyanamic_tixing_real);
		tiReal.setOnClickListener(this);
		beijiang_layout = (LinearLayout) findViewById(R.id.beijiang_layout);
		// The diversion views are fields, since setLastText fills them for a diverted preceding flight.
		arr_plan_data = (TextView) findViewById(R.id.dynamic_arr_data_text_bj);
		dep_date_text_bj = (TextView) findViewById(R.id.dynamic_flight_deptime_ready_date_text_bj);
		dynamic_dep_ter_bj = (TextView) findViewById(R.id.dynamic_dep_ter_bj);
		arrtimedate_text_bj = (TextView) findViewById(R.id.dynamic_flight_arrtime_ready_date_text_bj);
		dynamic_arr_ter_bj = (TextView) findViewById(R.id.dynamic_arr_ter_bj);
		time_text_dj = (TextView) findViewById(R.id.time_text_dj);
		daodatime_dj = (TextView) findViewById(R.id.time_text_dj);
		flightStateText = (TextView) findViewById(R.id.dynamic_flight_state_text);
		// A non-empty boarding state is shown instead of the flight state. The red colour below
		// still depends on the flight state, not on the text shown.
		if (Macro.dynamicInfo.getBoardState() != null && !Macro.dynamicInfo.getBoardState().equals("")) {
			flightStateText.setText(Macro.dynamicInfo.getBoardState());
		} else {
			flightStateText.setText(Macro.dynamicInfo.getFlightState());
		}
		if (Macro.dynamicInfo.getFlightState().equals("取消") || Macro.dynamicInfo.getFlightState().equals("延误")) {
			flightStateText.setTextColor(Color.parseColor("#e8383d"));
		}
		if (Macro.dynamicInfo.getFlightState().equals("计划")) {
			tiReal.setVisibility(View.GONE);
		}

		if (Macro.dynamicInfo.getFlightState().equals("备降")) {
			beijiang_layout.setVisibility(View.VISIBLE);

			// Time strings are split on the space and characters 0 to 5 of the time part are kept,
			// so a time part 08:35:00 shows as 08:35. The value needs a space, or index 1 throws.
			String[] arrbjs = Macro.dynamicInfo.getFlightArrtimePlanDate().split(" ");
			arr_plan_data.setText(arrbjs[1].substring(0, 5));

			// 备降出发时间
			// Alternate times are skipped when null, empty or the literal text "null", so the view
			// keeps its layout text.
			if (Macro.dynamicInfo.getAlternateDeptime() != null
					&& !Macro.dynamicInfo.getAlternateDeptime().equals("")
					&& !Macro.dynamicInfo.getAlternateDeptime().equals("null")) {
				String[] depBjStr = Macro.dynamicInfo.getAlternateDeptime().split(" ");
				dep_date_text_bj.setText(depBjStr[1].substring(0, 5));
			}
			// 备降出发地点
			dynamic_dep_ter_bj.setText(Macro.dynamicInfo.getAlternateDepCity());
			// 备降到达时间
			if (Macro.dynamicInfo.getAlternateArrtime() != null
					&& !Macro.dynamicInfo.getAlternateArrtime().equals("")
					&& !Macro.dynamicInfo.getAlternateArrtime().equals("null")) {
				String[] arrBjs = Macro.dynamicInfo.getAlternateArrtime().split(" ");
				arrtimedate_text_bj.setText(arrBjs[1].substring(0, 5));
			}

			// 备降到达地点

			dynamic_arr_ter_bj.setText(Macro.dynamicInfo.getAlternateArrCity());

			// Alternate departure label: 实际 once the diversion status is 起飞, 到达, 备降 or 返航,
			// otherwise 预计.
			if (Macro.dynamicInfo.getAlternateStatus().equals("起飞")
					|| Macro.dynamicInfo.getAlternateStatus().equals("到达")
					|| Macro.dynamicInfo.getAlternateStatus().equals("备降")
					|| Macro.dynamicInfo.getAlternateStatus().equals("返航")) {
				time_text_dj.setText("实际");
			} else {
				time_text_dj.setText("预计");
			}

			if (Macro.dynamicInfo.getAlternateStatus().equals("到达") || Macro.dynamicInfo.getAlternateStatus().equals("备降")) {
				daodatime_dj.setText("实际");
			} else {
				daodatime_dj.setText("预计");
			}
		}

		depDataText = (TextView) findViewById(R.id.dynamic_flight_feptimePlan_date_text);
		String[] depStr = Macro.dynamicInfo.getFlightDeptimePlanDate().split(" ");
		depDataText.setText(depStr[1].substring(0, 5));

		readyDataText = (TextView) findViewById(R.id.dynamic_flight_deptime_ready_date_text);
		String[] depReadStr;
		// A flight that has already left shows its actual departure time; any other flight shows
		// its ready time.
		if (Macro.dynamicInfo.getFlightState().equals("到达") || Macro.dynamicInfo.getFlightState().equals("起飞") || Macro.dynamicInfo.getFlightState().equals("备降")
				|| Macro.dynamicInfo.getFlightState().equals("返航")) {
			depReadStr = Macro.dynamicInfo.getFlightDeptimeDate().split(" ");
		} else {
			depReadStr = Macro.dynamicInfo.getFlightDeptimeReadyDate().split(" ");
		}

		// An empty source splits into one empty token, so [0] is empty and 待定 shows in red. This
		// check also keeps index 1 from being read when it does not exist.
		if (depReadStr[0].equals("")) {
			readyDataText.setText("待定");
			readyDataText.setTextColor(Color.parseColor("#e8383d"));
		} else {
			readyDataText.setText(depReadStr[1].substring(0, 5));
			readyDataText.setTextColor(Color.parseColor("#ffffff"));
		}
		depTerText = (TextView) findViewById(R.id.dynamic_dep_ter);
		depTerText.setText(Macro.dynamicInfo.getFlightDepAirport());

		qiLouText.setText(Macro.dynamicInfo.getFlightHTerminal());

		arrDataText = (TextView) findViewById(R.id.dynamic_arr_data_text);
		String[] arrStr = Macro.dynamicInfo.getFlightArrtimePlanDate().split(" ");
		arrDataText.setText(arrStr[1].substring(0, 5));
		readyArrDataText = (TextView) findViewById(R.id.dynamic_flight_arrtime_ready_date_text);
		String[] arrReadStr;
		// The actual arrival time is used only once the flight has arrived or diverted; all other
		// states use the arrival ready time.
		if (Macro.dynamicInfo.getFlightState().equals("到达") || Macro.dynamicInfo.getFlightState().equals("备降")) {
			arrReadStr = Macro.dynamicInfo.getFlightArrtimeDate().split(" ");
		} else {
			arrReadStr = Macro.dynamicInfo.getFlightArrtimeReadyDate().split(" ");
		}
		if (arrReadStr[0].equals("")) {
			readyArrDataText.setText("待定");
			readyArrDataText.setTextColor(Color.parseColor("#e8383d"));
		} else {
			readyArrDataText.setText(arrReadStr[1].substring(0, 5));
			readyArrDataText.setTextColor(Color.parseColor("#ffffff"));
		}
		// A cancelled flight overwrites both ready times with 取消, so this step must come after the
		// times are filled.
		if (Macro.dynamicInfo.getFlightState().equals("取消")) {
			readyArrDataText.setText("取消");
			readyArrDataText.setTextColor(Color.parseColor("#e8383d"));

			readyDataText.setText("取消");
			readyDataText.setTextColor(Color.parseColor("#e8383d"));
		}
		arrTerText = (TextView) findViewById(R.id.dynamic_arr_ter);
		arrTerText.setText(Macro.dynamicInfo.getFlightArrAirport());
		daoLouText.setText(Macro.dynamicInfo.getFlightTerminal());

		checkinText = (TextView) findViewById(R.id.dyanmic_checkin_table_text);
		// The server's empty value can arrive as the text "null", which is treated like an empty
		// string.
		if (!Macro.dynamicInfo.getCheckinTable().equals("null") && !Macro.dynamicInfo.getCheckinTable().equals("")) {
			checkinText.setText(Macro.dynamicInfo.getCheckinTable());
		} else {
			checkinText.setText("-------");
		}

		boardText = (TextView) findViewById(R.id.deynamic_board_gate_text);
		if (!Macro.dynamicInfo.getBoardGate().equals("null") && !Macro.dynamicInfo.getBoardGate().equals("")
				&& Macro.dynamicInfo.getBoardGate() != null) {

			boardText.setText(Macro.dynamicInfo.getBoardGate());
		} else {
			boardText.setText("----");
		}

		baggageText = (TextView) findViewById(R.id.dynamic_baggage_id_text);
		if (!Macro.dynamicInfo.getBaggageID().equals("null") && !Macro.dynamicInfo.getBaggageID().equals("")
				&& Macro.dynamicInfo.getBaggageID() != null) {
			baggageText.setText(Macro.dynamicInfo.getBaggageID());
		} else {
			baggageText.setText("----");
		}

		probabilityText = (TextView) findViewById(R.id.dynamic_probability_text);
		// Any decimal part is cut rather than rounded: "87.5" splits on the dot into "87" and
		// shows 87%, while "90" shows 90%. An empty rate leaves the layout text.
		if (!Macro.dynamicInfo.getPunctualityRate().equals("") && Macro.dynamicInfo.getPunctualityRate() != null) {
			if (Macro.dynamicInfo.getPunctualityRate().contains(".") && Macro.dynamicInfo != null) {
				String[] name = Macro.dynamicInfo.getPunctualityRate().split("\\.");
				probabilityText.setText(name[0] + "%");
			} else {
				probabilityText.setText(Macro.dynamicInfo.getPunctualityRate() + "%");
			}
		}
		preRelat = (RelativeLayout) findViewById(R.id.dynamic_pre_relat);
		preRelat.setOnClickListener(this);
		statusImag = (ImageView) findViewById(R.id.dyanmic_status_image);
		DynamicDetailsImageSatus.setImageStatus(statusImag);
		qText = (TextView) findViewById(R.id.person_qianxu_text);// 前序航班
		// 航班号
		filgNoText = (TextView) findViewById(R.id.dynamic_num_text);
		filgNoText.setText(Macro.dynamicInfo.getFlightNo());

		timeText = (TextView) findViewById(R.id.dynamic_time_text);
		String[] times = Macro.dynamicInfo.getFlightDeptimePlanDate().split(" ");
		// The weekday from TicketDateUtil.getWeek is placed before the date part of the planned
		// departure.
		timeText.setText(TicketDateUtil.getWeek(times[0]) + times[0]);

		time_text = (TextView) findViewById(R.id.time_text);
		daodatime = (TextView) findViewById(R.id.daodatime);
		// Same label rule as in setLastText; both places must change together if the state list
		// changes.
		if (Macro.dynamicInfo.getFlightState().equals("起飞") || Macro.dynamicInfo.getFlightState().equals("到达")
				|| Macro.dynamicInfo.getFlightState().equals("备降") || Macro.dynamicInfo.getFlightState().equals("返航")) {
			time_text.setText("实际");
		} else {
			time_text.setText("预计");
		}

		if (Macro.dynamicInfo.getFlightState().equals("到达") || Macro.dynamicInfo.getFlightState().equals("备降")) {
			daodatime.setText("实际");
		} else {
			daodatime.setText("预计");
		}

	}

	// 前序航班
	private void setLastText() {
		// From here on 关注, the reminder row and the back result act on the flight shown: the label
		// takes its follow state, and a follow changed before still makes the back button tell the
		// list to reload.
		String shown = hasName.getText().toString();
		// From this line on, Macro.dynamicInfo is the preceding flight, shared with every other
		// screen that reads Macro.
		Macro.dynamicInfo = seachLastList.get(0);
		if ("1".equals(Macro.dynamicInfo.getIsFocus())) {
			hasName.setText("取消关注");
			jiahao.setVisibility(View.GONE);
			hasName.setTextColor(Color.parseColor("#ffffff"));
			hasBtn.setBackgroundResource(R.drawable.dynamic_cancel_focus_btnback);
		} else {
			hasName.setText("关注该航班");
			jiahao.setVisibility(View.VISIBLE);
			hasName.setTextColor(Color.parseColor("#5ad2c8"));
			hasBtn.setBackgroundResource(R.drawable.dynamic_focus_btn_back);
		}
		// Example: the label reads 取消关注, equal to hsStr, and the new flight is not followed. The
		// label becomes 关注该航班 and so does hsStr, so backing out now returns no result. If the
		// label already differed from hsStr, hsStr becomes empty and can never match, so result 1
		// is still sent.
		hsStr = shown.equals(hsStr) ? hasName.getText().toString() : "";
		setTixingText(seachLastList.get(0), tixingText);
		nameText.setText(seachLastList.get(0).getShortName());
		depCityNameText.setText(seachLastList.get(0).getFlightDep());
		arrNameCityText.setText(seachLastList.get(0).getFlightArr());
		timeLenghText.setText(setFlightState(seachLastList.get(0), seachLastList.get(0).getFlightState()));
		// Unlike initView, the boarding state is not used here. The colour is set back to grey for
		// other states, because the view may still be red from the previous flight.
		flightStateText.setText(seachLastList.get(0).getFlightState());
		if (seachLastList.get(0).getFlightState().equals("取消") || seachLastList.get(0).getFlightState().equals("延误")) {
			flightStateText.setTextColor(Color.parseColor("#e8383d"));
		} else {
			flightStateText.setTextColor(Color.parseColor("#666666"));
		}
		// This only hides the row; it comes back only through message 18.
		if (Macro.dynamicInfo.getFlightState().equals("计划")) {
			tiReal.setVisibility(View.GONE);
		}
		
		// The null check guards only the diversion block; the time code below calls equals on the
		// same state without it.
		if (seachLastList.get(0).getFlightState() != null) {
			if (seachLastList.get(0).getFlightState().equals("备降")) {
				beijiang_layout.setVisibility(View.VISIBLE);

				String[] arrbjs = seachLastList.get(0).getFlightArrtimePlanDate().split(" ");
				arr_plan_data.setText(arrbjs[1].substring(0, 5));

				if (seachLastList.get(0).getAlternateDeptime() != null
						&& !seachLastList.get(0).getAlternateDeptime().equals("")
						&& !seachLastList.get(0).getAlternateDeptime().equals("null")) {
					String[] depBjStr = seachLastList.get(0).getAlternateDeptime().split(" ");
					dep_date_text_bj.setText(depBjStr[1].substring(0, 5));
				}
				dynamic_dep_ter_bj.setText(seachLastList.get(0).getAlternateDepCity());

				if (seachLastList.get(0).getAlternateArrtime() != null
						&& !seachLastList.get(0).getAlternateArrtime().equals("")
						&& !seachLastList.get(0).getAlternateArrtime().equals("null")) {
					String[] arrBjs = seachLastList.get(0).getAlternateArrtime().split(" ");
					arrtimedate_text_bj.setText(arrBjs[1].substring(0, 5));
				}
				dynamic_arr_ter_bj.setText(seachLastList.get(0).getAlternateArrCity());

				if (seachLastList.get(0).getAlternateStatus().equals("起飞") || seachLastList.get(0).getAlternateStatus().equals("到达")
						|| seachLastList.get(0).getAlternateStatus().equals("备降") || seachLastList.get(0).getAlternateStatus().equals("返航")) {
					time_text_dj.setText("实际");
				} else {
					time_text_dj.setText("预计");
				}
				if (seachLastList.get(0).getAlternateStatus().equals("到达") || seachLastList.get(0).getAlternateStatus().equals("备降")) {
					daodatime_dj.setText("实际");
				} else {
					daodatime_dj.setText("预计");
				}

			} else {
				// Hides diversion data left from a previous 备降 flight.
				beijiang_layout.setVisibility(View.GONE);
			}
		}
		
		String[] depStr = seachLastList.get(0).getFlightDeptimePlanDate().split(" ");
		depDataText.setText(depStr[1].substring(0, 5));

		String[] depReadStr;
		if (seachLastList.get(0).getFlightState().equals("到达") || seachLastList.get(0).getFlightState().equals("起飞")
				|| seachLastList.get(0).getFlightState().equals("备降") || seachLastList.get(0).getFlightState().equals("返航")) {
			depReadStr = seachLastList.get(0).getFlightDeptimeDate().split(" ");
		} else {
			depReadStr = seachLastList.get(0).getFlightDeptimeReadyDate().split(" ");
		}
		if (depReadStr[0].equals("")) {
			readyDataText.setText("待定");
			readyDataText.setTextColor(Color.parseColor("#e8383d"));
		} else {
			readyDataText.setText(depReadStr[1].substring(0, 5));
			readyDataText.setTextColor(Color.parseColor("#ffffff"));
		}
		depTerText.setText(seachLastList.get(0).getFlightDepAirport());
		qiLouText.setText(seachLastList.get(0).getFlightHTerminal());

		String[] arrStr = seachLastList.get(0).getFlightArrtimePlanDate().split(" ");
		arrDataText.setText(arrStr[1].substring(0, 5));
		String[] arrReadStr;
		if (seachLastList.get(0).getFlightState().equals("到达") || seachLastList.get(0).getFlightState().equals("备降")) {
			arrReadStr = seachLastList.get(0).getFlightArrtimeDate().split(" ");
		} else {
			arrReadStr = seachLastList.get(0).getFlightArrtimeReadyDate().split(" ");
		}

		if (arrReadStr[0].equals("")) {
			readyArrDataText.setText("待定");
			readyArrDataText.setTextColor(Color.parseColor("#e8383d"));
		} else {
			readyArrDataText.setText(arrReadStr[1].substring(0, 5));
			readyArrDataText.setTextColor(Color.parseColor("#ffffff"));
		}
		if (seachLastList.get(0).getFlightState().equals("取消")) {
			readyArrDataText.setText("取消");
			readyArrDataText.setTextColor(Color.parseColor("#e8383d"));

			readyDataText.setText("取消");
			readyDataText.setTextColor(Color.parseColor("#e8383d"));
		}
		arrTerText.setText(seachLastList.get(0).getFlightArrAirport());
		daoLouText.setText(seachLastList.get(0).getFlightTerminal());

		// The raw value is set first and then replaced by dashes when it is empty or the text
		// "null".
		checkinText.setText(seachLastList.get(0).getCheckinTable());

		if (!seachLastList.get(0).getCheckinTable().equals("null")
				&& !seachLastList.get(0).getCheckinTable().equals("")) {
			checkinText.setText(seachLastList.get(0).getCheckinTable());
		} else {
			checkinText.setText("-------");
		}

		if (!seachLastList.get(0).getBoardGate().equals("null") && !seachLastList.get(0).getBoardGate().equals("")
				&& seachLastList.get(0).getBoardGate() != null) {
			boardText.setText(seachLastList.get(0).getBoardGate());
		} else {
			boardText.setText("-------");
		}
		if (!seachLastList.get(0).getBaggageID().equals("null") && !seachLastList.get(0).getBaggageID().equals("")
				&& seachLastList.get(0).getBaggageID() != null) {
			baggageText.setText(seachLastList.get(0).getBaggageID());
		} else {
			baggageText.setText("-------");
		}

		// The raw rate is shown first, so an empty rate clears the previous flight's percentage
		// instead of keeping it.
		probabilityText.setText(seachLastList.get(0).getPunctualityRate());

		if (!seachLastList.get(0).getPunctualityRate().equals("") && seachLastList.get(0).getPunctualityRate() != null) {
			if (seachLastList.get(0).getPunctualityRate().contains(".") && seachLastList.get(0) != null) {
				String[] name = seachLastList.get(0).getPunctualityRate().split("\\.");
				probabilityText.setText(name[0] + "%");
			} else {
				probabilityText.setText(seachLastList.get(0).getPunctualityRate() + "%");
			}
		}

		filgNoText.setText(seachLastList.get(0).getFlightNo());
		String[] str = seachLastList.get(0).getFlightDeptimePlanDate().split(" ");
		timeText.setText(TicketDateUtil.getWeek(str[0]) + str[0]);

		// The status icon is set from seachLastList element 0 through setImageState, not through
		// DynamicDetailsImageSatus as in initView.
		setImageState(statusImag);
		if (seachLastList.get(0).getFlightState().equals("起飞") || seachLastList.get(0).getFlightState().equals("到达")
				|| seachLastList.get(0).getFlightState().equals("备降")
				|| seachLastList.get(0).getFlightState().equals("返航")) {
			time_text.setText("实际");
		} else {
			time_text.setText("预计");
		}

		if (seachLastList.get(0).getFlightState().equals("到达") || seachLastList.get(0).getFlightState().equals("备降")) {
			daodatime.setText("实际");
		} else {
			daodatime.setText("预计");
		}

		// 查询出发和到达的基本信息，状态，提醒
		dynamicBiz.setDynamicDetail(seachLastList.get(0).getFlightArrcode(), seachLastList.get(0).getFlightDepcode(),
				seachLastList.get(0).getFlightDeptimePlanDate(), seachLastList.get(0).getFlightNo(), myHandler);
	}

	/** 网络请求回调 **/
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message handlemsg) {
			Bundle bd;
			// The Handler is created with no Looper while the activity is being constructed, so
			// its messages are handled on the main thread and can touch views directly.
			switch (handlemsg.what) {
			case 16:
				// Repaints only when the preceding-flight list has at least one entry; an empty
				// list leaves the screen as it was.
				if (seachLastList.size() > 0) {
					setLastText();
				}
				break;
			case 17:
				// The label is flipped against its current text rather than set from a server
				// value, so each message 17 toggles it exactly once.
				if (hasName.getText().toString().equals("关注该航班")) {
					hasName.setText("取消关注");
					jiahao.setVisibility(View.GONE);
					hasName.setTextColor(Color.parseColor("#ffffff"));
					hasBtn.setBackgroundResource(R.drawable.dynamic_cancel_focus_btnback);
				} else {
					hasName.setText("关注该航班");
					jiahao.setVisibility(View.VISIBLE);
					hasName.setTextColor(Color.parseColor("#5ad2c8"));
					hasBtn.setBackgroundResource(R.drawable.dynamic_focus_btn_back);
				}
				break;

			case 18:
				bd = handlemsg.getData();
				// A null or empty reminder list leaves the row as it was; it is never hidden here.
				strokeList = (ArrayList<StrokeMessageInfo>) bd.getSerializable("state");
				if (strokeList != null && strokeList.size() > 0) {

					tiReal.setVisibility(View.VISIBLE);
				}
				break;
			case 19:
				Toast.makeText(getApplicationContext(), "该航班暂无数据", 2000).show();
				break;
			// 得到前序航班
			case 21:

				bd = handlemsg.getData();
				seachList = (ArrayList<DynamicSeachListBean>) bd.getSerializable("list");
				if (seachList != null && seachList.size() > 0) {
					// Each pass overwrites qText and flightQianxu, so with several entries the
					// last one is shown and used for the preceding-flight click.
					for (int i = 0; i < seachList.size(); i++) {
						flightQianxu = seachList.get(i);
						// The line reads flight number, departure-arrival, then state, separated
						// by spaces.
						String name = flightQianxu.getFlightNo() + " " + flightQianxu.getFlightDep() + "-"
								+ flightQianxu.getFlightArr() + " " + flightQianxu.getFlightState();
						qText.setText(name);
					}
				} else {
					qText.setText("暂无前序航班");
				}
				break;
			case 22:

				// Message 22 shows the same text as an empty list, which also makes the
				// preceding-flight click do nothing.
				qText.setText("暂无前序航班");
				break;
			}
		}
	};

	// 设置飞行状态图标
	public void setImageState(ImageView imageView) {
		// Reads seachLastList element 0, so it can only be called after a preceding flight has
		// loaded. 延误 and 取消 reuse the 计划 image, and an unlisted state leaves the background
		// unchanged.
		if (seachLastList.get(0).getFlightState().equals("计划")) {
			imageView.setBackgroundResource(R.drawable.dynamic_detalis_jihua_imag);
		} else if (seachLastList.get(0).getFlightState().equals("正在登机")) {
			imageView.setBackgroundResource(R.drawable.dynamic_details_qifei_image);
		} else if (seachLastList.get(0).getFlightState().equals("起飞")) {
			imageView.setBackgroundResource(R.drawable.dynamic_detalis_tuzhong_imag);
		} else if (seachLastList.get(0).getFlightState().equals("到达")) {
			imageView.setBackgroundResource(R.drawable.dynamic_details_daodao_imag);
		} else if (seachLastList.get(0).getFlightState().equals("延误")) {
			imageView.setBackgroundResource(R.drawable.dynamic_detalis_jihua_imag);
		} else if (seachLastList.get(0).getFlightState().equals("取消")) {
			imageView.setBackgroundResource(R.drawable.dynamic_detalis_jihua_imag);
		} else if (seachLastList.get(0).getFlightState().equals("备降")) {
			imageView.setBackgroundResource(R.drawable.dynamic_details_beijiang_imag);
		} else if (seachLastList.get(0).getFlightState().equals("返航")) {
			imageView.setBackgroundResource(R.drawable.dynamic_details_fanhang_image);
		}
	}

	// 设置提醒文字
	public void setTixingText(DynamicSeachListBean dynamic, TextView view) {
		// Only the eight listed states change the text; any other state keeps whatever the view
		// showed before.
		if (dynamic.getFlightState().equals("计划")) {
			view.setText("提醒：办理手机值机选座提醒");
		} else if (dynamic.getFlightState().equals("正在登机")) {
			view.setText("提醒：正在登机提醒");
		} else if (dynamic.getFlightState().equals("起飞")) {
			view.setText("提醒：起飞提醒");
		} else if (dynamic.getFlightState().equals("到达")) {
			view.setText("提醒：到达提醒");
		} else if (dynamic.getFlightState().equals("延误")) {
			view.setText("提醒：延误提醒");
		} else if (dynamic.getFlightState().equals("取消")) {
			view.setText("提醒：取消提醒");
		} else if (dynamic.getFlightState().equals("备降")) {
			view.setText("提醒：备降提醒");
		} else if (dynamic.getFlightState().equals("返航")) {
			view.setText("提醒：返航提醒");
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.dyanamic_tixing_real:
			// Reminder details open only while the label shows the flight as followed. The date
			// passed is the leading ten characters of the planned departure.
			if (hasName.getText().toString().equals("取消关注")) {
				intent.setClass(this, DynamicCurrentStateActivity.class);

				intent.putExtra("fnum", Macro.dynamicInfo.getFlightNo());
				intent.putExtra("date", Macro.dynamicInfo.getFlightDeptimePlanDate().substring(0, 10));
				intent.putExtra("deptCode", Macro.dynamicInfo.getFlightDepcode());
				intent.putExtra("arrCode", Macro.dynamicInfo.getFlightArrcode());
				intent.putExtra("userCode", Contant.userCode);
				startActivity(intent);
			} else {
				Toast.makeText(this, "请先关注后才能查看提醒详情", 2000).show();
			}

			break;
		case R.id.dynamic_rate_relat:
			// 准点率图表，显示当前准点率
			intent.setClass(this, DynamicProgressActivity.class);
			// Passes the text as shown, including the % sign, for example 87%, or the layout text
			// when no rate was set.
			intent.putExtra("zhudian", probabilityText.getText().toString());
			startActivity(intent);
			break;
		case R.id.dynamic_pre_relat:
			// The preceding flight is queried only once case 21 has stored one. Type "2" is passed
			// with its planned departure time. The returned list is filled by the time message 16
			// arrives and is handled by setLastText.
			if (!qText.getText().toString().equals("暂无前序航班") && flightQianxu != null) {
				String arrCode = flightQianxu.getFlightArrcode();
				String depcode = flightQianxu.getFlightDepcode();
				String date = flightQianxu.getFlightDeptimePlanDate();
				String type = "2";
				String num = flightQianxu.getFlightNo();

				seachLastList = dynamicBiz.setDynamicSeachList(arrCode, depcode, date, type, num, myHandler);
			}
			break;
		case R.id.dynamic_has_btn:
			// A follow request needs a login. Flag "1" asks to follow when the label reads 关注该航班,
			// and "0" asks to cancel otherwise. The label is not changed here; message 17 flips
			// it.
			if (!Contant.userCode.equals("")) {

				if (hasName.getText().toString().equals("关注该航班")) {
					dynamicBiz.setDynamicHasCancel(Macro.dynamicInfo.getFlightArrcode(), Macro.dynamicInfo
							.getFlightDepcode(), Macro.dynamicInfo.getFlightDeptimePlanDate(), Macro.dynamicInfo
							.getFlightNo(), "1", myHandler);
				} else {
					dynamicBiz.setDynamicHasCancel(Macro.dynamicInfo.getFlightArrcode(), Macro.dynamicInfo
							.getFlightDepcode(), Macro.dynamicInfo.getFlightDeptimePlanDate(), Macro.dynamicInfo
							.getFlightNo(), "0", myHandler);
				}
			} else {
				intent = new Intent(this, PersonalLoginActivity.class);
				// Without a login, the login screen opens with dynamictype "0"; nothing is
				// requested for this flight.
				intent.putExtra("dynamictype", "0");
				startActivity(intent);
			}
			break;
		}
	}
	
	//设置当前航班的状态内容
	public String setFlightState(DynamicSeachListBean dynamic, String state) {
		// state is passed separately from dynamic, and only it chooses the branch. Unlisted states
		// return null, and so does 到达 when the actual arrival time is empty.
		String flightState = null;
		// Example: ready times that AcquisitionTime turns into "2 30" give 预计飞行2小时30分钟; "0 45"
		// gives 预计飞行45分钟, because a zero token is skipped.
		if (state.equals("计划")) {
			flightState = "预计飞行";
			if (dynamic.getFlightArrtimeReadyDate().equals("")
					|| dynamic.getFlightDeptimeReadyDate().equals("")) {
				flightState = "预计起飞时间待定";
			} else {
				String[] timeStr = TimeLengthCount.AcquisitionTime(
						dynamic.getFlightArrtimeReadyDate(),
						dynamic.getFlightDeptimeReadyDate()).split(" ");
				if (!(timeStr[0].equals("0"))) {
					flightState += timeStr[0] + "小时";
				}
				if (!(timeStr[1].equals("0"))) {
					flightState += timeStr[1] + "分钟";
				}

			}

		} else if (state.equals("正在登机")) {
			// Shows the whole ready departure string, date included, not only HH:mm.
			if (!dynamic.getFlightDeptimeReadyDate().equals("")) {
				flightState = "预计起飞时间 "
						+ dynamic.getFlightDeptimeReadyDate();
			} else {
				flightState = "预计起飞时间 待定";
			}
		} else if (state.equals("起飞")) {
			// Elapsed time is now minus the actual departure; now is formatted as yyyy-MM-dd
			// HH:mm:ss before it is passed to AcquisitionTime.
			flightState = "已飞 ";

			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			String timeStr = f.format(date);

			String[] timeTakeOff = TimeLengthCount.AcquisitionTime(timeStr,
					dynamic.getFlightDeptimeDate()).split(" ");
			if (!(timeTakeOff[0].equals("0"))) {
				flightState += timeTakeOff[0] + "小时";
			}
			if (!(timeTakeOff[1].equals("0"))) {
				flightState += timeTakeOff[1] + "分钟";
			}

			// 起飞到达还剩的时间
			if (!dynamic.getFlightArrtimeReadyDate().equals("")) {
				timeTakeOff = TimeLengthCount.AcquisitionTime(
						dynamic.getFlightArrtimeReadyDate(), timeStr).split(" ");
				if ((timeTakeOff[0].charAt(0) != '0' || timeTakeOff[1].charAt(0) != '\0')
						&& timeTakeOff[0].charAt(0) != '-' && timeTakeOff[1]
						.charAt(0) != '-') {
					flightState += "   剩余 ";
					if (!(timeTakeOff[0].equals("0"))) {
						flightState += timeTakeOff[0] + "小时";
					}
					if (!(timeTakeOff[1].equals("0"))) {
						flightState += timeTakeOff[1] + "分钟";
					}
				}
			}

		} else if (state.equals("到达")) {
			// Exact string equality: an actual arrival that matches the plan in minutes but
			// differs in seconds goes to the difference branch.
			if (dynamic.getFlightArrtimeDate().equals(
					dynamic.getFlightArrtimePlanDate())) {
				flightState = "准点到达";
				return flightState;
			} else if (!dynamic.getFlightArrtimeDate().equals("")) {

				String[] arrlastStr = TimeLengthCount.AcquisitionTime(
						dynamic.getFlightArrtimeDate(),
						dynamic.getFlightArrtimePlanDate()).split(" ");
				boolean bool = false;

				// Any token with a leading '-' is stripped of it and marks the arrival as early.
				// Example: "-1 -15" becomes "1" and "15", which gives 比计划早1小时15分钟到达.
				for (int i = 0; i < arrlastStr.length; i++) {
					if (arrlastStr[i].charAt(0) == '-') {
						bool = true;
						arrlastStr[i] = arrlastStr[i].substring(1,
								arrlastStr[i].length());
					}
				}
				flightState = "";
				if (bool == true) {
					flightState = "比计划早";
				} else {
					flightState = "比计划晚点";
				}

				if (!(arrlastStr[0].equals("0"))) {
					flightState += arrlastStr[0] + "小时";
				}
				if (!(arrlastStr[1].equals("0"))) {
					flightState += arrlastStr[1] + "分钟";
				}
				flightState += "到达";
				return flightState;
			}

		} else if (state.equals("取消")) {
			flightState = "";
			return flightState;
		} else if (state.equals("备降")) {
			// Elapsed text starts from the diversion city. The remaining part is computed from the
			// alternate departure time and now, and is guarded by the arrival ready time not being
			// empty.
			if (dynamic.getAlternateStatus().equals("起飞")) {
				flightState = "备降" + dynamic.getAlternateDepCity() + "已起飞 ";
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date();
				String timeStr = f.format(date);

				if (!dynamic.getFlightArrtimeReadyDate().equals("")) {
					String[] bjflight = TimeLengthCount.AcquisitionTime(
							dynamic.getAlternateDeptime(), timeStr).split(" ");
					// This condition reduces to neither token beginning with '-'; only then is the
					// remaining part appended.
					if (!(bjflight[0].charAt(0) == '-'
							&& !(bjflight[1].charAt(0) == '\0')
							|| bjflight[0].charAt(0) == '-' || bjflight[1]
							.charAt(0) == '-')) {
						flightState += "   剩余 ";
						if (!(bjflight[0].equals("0"))) {
							flightState += bjflight[0] + "小时";
						}
						if (!(bjflight[1].equals("0"))) {
							flightState += bjflight[1] + "分钟";
						}
					}
				}
				return flightState;

			} else {
				// The diversion arrival always uses the 晚点 wording, and no minus sign is removed
				// from the difference between the alternate arrival and the planned arrival.
				if (dynamic.getAlternateStatus().equals("到达")) {
					String alarr = "比计划晚点";
					String[] arrStr;
					arrStr = TimeLengthCount.AcquisitionTime(
							dynamic.getAlternateArrtime(),
							dynamic.getFlightArrtimePlanDate()).split(" ");
					if (!(arrStr[0].equals("0"))) {
						alarr += arrStr[0] + "小时";
					}
					if (!(arrStr[1].equals("0"))) {
						alarr += arrStr[1] + "分钟";
					}
					alarr += "到达";
					return alarr;
				} else {
					String pendingText = "备降" + dynamic.getAlternateArrCity()
							+ " 起飞时间待定";
				}
			}
		}
		return flightState;
	}
}
