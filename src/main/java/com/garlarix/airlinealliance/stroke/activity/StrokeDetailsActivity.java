/*
 * Shows one booked flight's trip details. On creation it raises a progress screen, reads the
 * flight number, date, airport codes and order number from the launching intent, and sends two
 * requests through StrokeHttpContact that both report back to mHandler. The schedule-list reply
 * fills the list and sizes it to its full content height. The details reply reveals the hidden
 * details layout and fills in the status, airports, times, punctuality rate, check-in counter,
 * gate and baggage belt. The delete button sends a close request whose reply also lands in
 * mHandler.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.base.util.Macro;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.stroke.adapter.AviationStrokeBaseAdapter;
import com.garlarix.airlinealliance.stroke.adapter.StrokeTestAdapter;
import com.garlarix.airlinealliance.stroke.bean.StrokeMessageInfo;
import com.garlarix.airlinealliance.stroke.bean.StrokeTest2;
import com.garlarix.airlinealliance.stroke.bean.StrokeVariFlightInfo;
import com.garlarix.airlinealliance.stroke.http.StrokeHttpContact;
import com.garlarix.airlinealliance.util.Contant;

import java.util.ArrayList;

public class StrokeDetailsActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private TextView mFlightNo;
    private TextView mFlightState;
    private TextView mDepAirport;
    private TextView mArrAirport;
    private TextView mFlightDeptimePlanDate;// 起飞时间
    /**
     * Shows either the estimated or the actual departure time, chosen by depdate in the details
     * reply, and is made invisible when that time is absent.
     */
    private TextView mFlightDeptimeReadyDate;
    private TextView mFlightArrtimePlanDate;// 着落时间
    /**
     * Arrival counterpart of the field above, driven by arrdate.
     */
    private TextView mFlightArrtimeReadyDate;
    private TextView mPunctualityRate;// 准点率
    private TextView mCheckinTable;
    private TextView mBoardGate;// 登机口
    private TextView mBaggageId;// 行李盘
    private ListView mListView;
    /**
     * Built afresh from each schedule-list reply and put in place of adapter2.
     * refreshListViewHeigh reads this field, so it must be assigned before that call.
     */
    private AviationStrokeBaseAdapter adapter;
    private StrokeTestAdapter adapter2;
    private StrokeHttpContact mStrokeHttpContact;
    private ArrayList<StrokeMessageInfo> itemList;
    /**
     * Starts empty and backs adapter2, so the list shows no rows until a schedule-list reply
     * arrives.
     */
    private ArrayList<StrokeTest2> itemList2 = new ArrayList<StrokeTest2>();
    private StrokeVariFlightInfo mStrokeVariFlightInfo;
    private TextView tv_redpoint;
    private TextView aviation_recent_stroke;
    ImageView backImage;
    private ScrollView mScrollView;
    private Button bt_flush, bt_all;
    private Button bt_inc;
    boolean textFlag = true;
    private Button bt_stroke_passenger, bt_stroke_refund;
    private TextView bt_stroke_delete;
    private RelativeLayout rl_image_bg;
    private TextView tv_stroke_year, tv_half;
    Intent intent;
    /**
     * Request keys read from the launching intent in getIntetns; the close request reuses depDate,
     * depCode, arrCode and orderNum.
     */
    String depDate, filgNo, arrCode, depCode, arrTime, deptTime,orderNum;
    /**
     * Time labels set by each details reply to the estimated or the actual word; they decide which
     * time field of the reply is shown beside each planned time.
     */
    String arrdate, depdate;
    private LinearLayout stroke_details_layout;
    /**
     * flightNo is taken from the details reply and sent by the delete button; depAirport and
     * arrAirport hold the reply's airport names.
     */
    String arrCodeByval, deptCodeByval, stroke_type, depAirport,
            arrAirport, deptDateByval, flightNoByval, flightNo;
    private static final int REQUEST_DAIJIN_ACTIVITY = 0x66;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stroke_details_layout);
        // The progress text is set before ProgressActivity is started, so that screen has its text
        // when it appears on top of this one.
        Contant.progerName = "正在查询...";
        Intent intent = new Intent(this, ProgressActivity.class);
        startActivity(intent);
        // Created before initView, because getIntetns inside it sends both requests through this
        // object.
        mStrokeHttpContact = new StrokeHttpContact(StrokeDetailsActivity.this);
        initView();
    }

    private void initView() {
        backImage = (ImageView) findViewById(R.id.stroke_service_return);
        backImage.setOnClickListener(this);
        // Views are bound before getIntetns sends the requests, so the handler finds every field
        // set when replies arrive.
        initConentView();
        getIntetns();
    }

    private void getIntetns() {
        Intent intent = getIntent();
        filgNo = intent.getStringExtra("filgNo");// 航班号
        depDate = intent.getStringExtra("depDate");// 日期
        arrCode = intent.getStringExtra("arrCode");// 到达城市
        depCode = intent.getStringExtra("depCode");// 出发城市
        arrTime = intent.getStringExtra("arrTime");
        deptTime = intent.getStringExtra("deptTime");
        orderNum = intent.getStringExtra("ovderNum");
        LogUtils.d("depate==========" + depDate);
        // Both requests carry the same flight number, date, airport codes and order number, and
        // both report to mHandler.
        mStrokeHttpContact.seacherStrikeDetails(filgNo, depDate, depCode,
                arrCode, orderNum, mHandler);
        LogUtils.d("hangbanhao======" + filgNo);
        mStrokeHttpContact.searchScheduleList(mHandler, filgNo, depDate,
                depCode, arrCode, orderNum, "X");
    }

    private void initConentView() {
        mScrollView = (ScrollView) findViewById(R.id.scroll_view_stroke);
        mListView = (ListView) findViewById(R.id.aviation_stroke_list);
        stroke_details_layout = (LinearLayout) findViewById(R.id.stroke_details_layout);
        // Hidden until a details reply arrives; meanwhile adapter2 keeps the list empty.
        stroke_details_layout.setVisibility(View.GONE);
        adapter2 = new StrokeTestAdapter(StrokeDetailsActivity.this, itemList2);
        mListView.setAdapter(adapter2);
        mListView.setOnItemClickListener(this);

        mFlightNo = (TextView) findViewById(R.id.tv_stroke_code);
        mFlightState = (TextView) findViewById(R.id.tv_stroke_dynamic);
        mDepAirport = (TextView) findViewById(R.id.tv_stroke_origin);
        mArrAirport = (TextView) findViewById(R.id.tv_stroke_bourn);
        mFlightDeptimePlanDate = (TextView) findViewById(R.id.tv_stroke_plan);
        mFlightDeptimeReadyDate = (TextView) findViewById(R.id.tv_stroke_predict);
        mFlightArrtimePlanDate = (TextView) findViewById(R.id.tv_bourn_plan);
        mFlightArrtimeReadyDate = (TextView) findViewById(R.id.tv_bourn_predict);
        mPunctualityRate = (TextView) findViewById(R.id.aviation_stroke_fiducial);
        mCheckinTable = (TextView) findViewById(R.id.tv_stroke_checkintable);
        mBoardGate = (TextView) findViewById(R.id.tv_stroke_boardgate);
        mBaggageId = (TextView) findViewById(R.id.tv_stroke_baggageid);
        rl_image_bg = (RelativeLayout) findViewById(R.id.rl_image_bg);
        aviation_recent_stroke = (TextView) findViewById(R.id.aviation_recent_stroke);
        bt_stroke_passenger = (Button) findViewById(R.id.bt_stroke_passenger);
        bt_stroke_passenger.setOnClickListener(this);
        bt_stroke_refund = (Button) findViewById(R.id.bt_stroke_refund);
        bt_stroke_refund.setOnClickListener(this);
        bt_stroke_delete = (Button) findViewById(R.id.bt_stroke_delete);
        bt_stroke_delete.setOnClickListener(this);
        tv_stroke_year = (TextView) findViewById(R.id.tv_stroke_year);
    }

    /**
     * Message codes handled: 82 is the schedule list, 102 is flight details, 53 and 103 are errors,
     * 96 is a closed trip, 65555 a failed close, and 84 updates the red-dot count.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            case 82:
                // 列表信息
                itemList = (ArrayList<StrokeMessageInfo>) msg.obj;
                LogUtils.d("itemList#############3" + itemList.size());
                adapter = new AviationStrokeBaseAdapter(
                        StrokeDetailsActivity.this, itemList);
                // The height is computed from the new adapter's rows before the adapter is
                // attached, so the list takes its full content height rather than a fixed one.
                refreshListViewHeigh();
                mListView.setAdapter(adapter);
                break;
            case 102:
                mStrokeVariFlightInfo = (StrokeVariFlightInfo) msg.obj;
                // The same cancel broadcast goes out here and in the error cases, so any listener
                // for it is told once the details request ends either way.
                Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
                sendBroadcast(inten);
                stroke_details_layout.setVisibility(View.VISIBLE);
                // The planned departure is expected as a date and a time split by one space. The
                // first part goes to the year label, so a "yyyy-MM-dd HH:mm:ss" value shows
                // "yyyy-MM-dd".
                String[] deptimeStr = mStrokeVariFlightInfo
                        .getFlightDeptimePlanDate().split(" ");
                tv_stroke_year.setText(deptimeStr[0]);
                // This log runs before flightNo and the airport fields are reassigned below, so it
                // prints the previous reply's values, or null on the first reply.
                LogUtils.d("fdaf===" + flightNo + "depAirportdepAirport="
                        + depAirport + "arrAirportarrAirport=" + arrAirport);
                flightNo = mStrokeVariFlightInfo.getFlightNo();
                mFlightNo.setText(mStrokeVariFlightInfo.getShortName()
                        + flightNo);

                // A non-empty boarding state takes priority over the flight state and forces both
                // time labels to the estimated word.
                if (mStrokeVariFlightInfo.getBoardState() != null
                        && !mStrokeVariFlightInfo.getBoardState()
                                .equals("")) {
                    mFlightState
                            .setText(mStrokeVariFlightInfo.getBoardState());
                    depdate = "预计";
                    arrdate = "预计";
                } else {
                    mFlightState.setText(mStrokeVariFlightInfo
                            .getFlightState());
                    // A missing flight state matches none of the checks below, so both times stay
                    // estimated.
                    if ("起飞".equals(mStrokeVariFlightInfo.getFlightState())
                            || "返航".equals(mStrokeVariFlightInfo
                                    .getFlightState())) {
                        // Departed or returned: the departure time becomes actual, while arrival
                        // stays estimated.
                        depdate = "实际";
                        arrdate = "预计";
                    } else {
                        if ("到达".equals(mStrokeVariFlightInfo
                                .getFlightState())) {
                            // Arrived: both departure and arrival times become actual.
                            depdate = "实际";
                            arrdate = "实际";
                        } else {
                            depdate = "预计";
                            arrdate = "预计";
                        }
                    }
                }

                depAirport = mStrokeVariFlightInfo.getFlightDepAirport();
                // 起飞航站楼
                if (mStrokeVariFlightInfo.getFlightHTerminal() != null
                        && !mStrokeVariFlightInfo.getFlightHTerminal()
                                .equals("null")) {
                    // The terminal is joined straight onto the airport name. It is skipped when it
                    // is null or the literal text "null", but an empty terminal passes the check
                    // and simply adds nothing.
                    mDepAirport.setText(depAirport
                            + mStrokeVariFlightInfo.getFlightHTerminal());
                } else {
                    mDepAirport.setText(depAirport);
                }
                LogUtils.d("fdsfdsfsd" + depAirport);
                arrAirport = mStrokeVariFlightInfo.getFlightArrAirport();
                LogUtils.d("fdsfdsfsd" + arrAirport);
                // 降落航站楼
                if (mStrokeVariFlightInfo.getFlightTerminal() != null
                        && !mStrokeVariFlightInfo.getFlightTerminal()
                                .equals("null")) {
                    mArrAirport.setText(arrAirport
                            + mStrokeVariFlightInfo.getFlightTerminal());
                } else {
                    mArrAirport.setText(arrAirport);
                }
                String[] depTimeStr = mStrokeVariFlightInfo
                        .getFlightDeptimePlanDate().split(" ");
                // The second part of the split is the time, and its first five characters keep
                // HH:mm, turning "HH:mm:ss" into "HH:mm".
                mFlightDeptimePlanDate.setText("计划 "
                        + depTimeStr[1].substring(0, 5));
                // Estimated text pairs with the ready-date field and actual text with the
                // real-date field. Each is shown only when it is non-null, non-empty and not the
                // literal "null".
                if (depdate.equals("预计")) {
                    if (mStrokeVariFlightInfo.getFlightDeptimeReadyDate() != null
                            && !mStrokeVariFlightInfo
                                    .getFlightDeptimeReadyDate().equals("")
                            && !mStrokeVariFlightInfo
                                    .getFlightDeptimeReadyDate().equals(
                                            "null")) {

                        // substring(11, 16) takes HH:mm from a "yyyy-MM-dd HH:mm:ss" value, since
                        // the hour starts at index 11.
                        mFlightDeptimeReadyDate.setText(depdate
                                + " "
                                + mStrokeVariFlightInfo
                                        .getFlightDeptimeReadyDate()
                                        .substring(11, 16));
                    } else {
                        // INVISIBLE keeps the view's space in the layout. No code in this handler
                        // makes the view visible again, so a later reply that does carry a time
                        // sets the text on a hidden view.
                        mFlightDeptimeReadyDate.setVisibility(View.INVISIBLE);
                    }
                } else if (depdate.equals("实际")) {
                    if (mStrokeVariFlightInfo.getFlightDeptimeDate() != null
                            && !mStrokeVariFlightInfo.getFlightDeptimeDate()
                                    .equals("")
                            && !mStrokeVariFlightInfo.getFlightDeptimeDate()
                                    .equals("null")) {
                        mFlightDeptimeReadyDate.setText(depdate
                                + " "
                                + mStrokeVariFlightInfo
                                        .getFlightDeptimeDate().substring(
                                                11, 16));
                    } else {
                        mFlightDeptimeReadyDate.setVisibility(View.INVISIBLE);
                    }
                }

                // Same choice for arrival, driven by arrdate instead of depdate.
                if (arrdate.equals("预计")) {
                    if (mStrokeVariFlightInfo.getFlightArrtimeReadyDate() != null
                            && !mStrokeVariFlightInfo
                                    .getFlightArrtimeReadyDate().equals("")
                            && !mStrokeVariFlightInfo
                                    .getFlightArrtimeReadyDate().equals(
                                            "null")) {
                        mFlightArrtimeReadyDate.setText(arrdate
                                + " "
                                + mStrokeVariFlightInfo
                                        .getFlightArrtimeReadyDate()
                                        .substring(11, 16));
                    } else {
                        mFlightArrtimeReadyDate.setVisibility(View.INVISIBLE);
                    }
                } else if (arrdate.equals("实际")) {
                    if (mStrokeVariFlightInfo.getFlightArrtimeDate() != null
                            && !mStrokeVariFlightInfo.getFlightArrtimeDate()
                                    .equals("")
                            && !mStrokeVariFlightInfo.getFlightArrtimeDate()
                                    .equals("null")) {
                        mFlightArrtimeReadyDate.setText(arrdate
                                + " "
                                + mStrokeVariFlightInfo
                                        .getFlightArrtimeDate().substring(
                                                11, 16));
                    } else {
                        mFlightArrtimeReadyDate.setVisibility(View.INVISIBLE);
                    }
                }

                // Planned arrival is split the same way as planned departure, and its time part is
                // cut to HH:mm.
                String[] arrtime = mStrokeVariFlightInfo
                        .getFlightArrtimePlanDate().split(" ");
                mFlightArrtimePlanDate.setText("计划 "
                        + arrtime[1].substring(0, 5));
                // A null rate shows only the label. An empty rate gives the same text, since
                // nothing is put in front of the label.
                if (mStrokeVariFlightInfo.getPunctualityRate() != null) {
                    mPunctualityRate.setText(mStrokeVariFlightInfo
                            .getPunctualityRate() + "准点率");
                } else {
                    mPunctualityRate.setText("准点率");
                }

                // Check-in, gate and baggage fall back to "--" when null or empty. The terminal
                // checks above instead test for null and the text "null".
                if (mStrokeVariFlightInfo.getCheckinTable() != null
                        && !mStrokeVariFlightInfo.getCheckinTable().equals(
                                "")) {
                    mCheckinTable.setText(mStrokeVariFlightInfo
                            .getCheckinTable());
                } else {
                    mCheckinTable.setText("--");
                }

                if (mStrokeVariFlightInfo.getBoardGate() != null
                        && !mStrokeVariFlightInfo.getBoardGate().equals("")) {
                    mBoardGate.setText(mStrokeVariFlightInfo.getBoardGate());
                } else {
                    mBoardGate.setText("--");
                }
                if (mStrokeVariFlightInfo.getBaggageID() != null
                        && !mStrokeVariFlightInfo.getBaggageID()
                                .equals("")) {
                    mBaggageId.setText(mStrokeVariFlightInfo.getBaggageID());
                } else {
                    mBaggageId.setText("--");
                }
                break;
            case 103:
            case 53:
                // Both error codes send the same cancel broadcast and toast, then close the
                // screen.
                Intent inten1 = new Intent(Contant.BRODCASE_SEND_CANCEL);
                sendBroadcast(inten1);
                Toast.makeText(StrokeDetailsActivity.this, "数据异常，请重新查询",
                        Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 84:
                String getInConosughInfos = (String) msg.obj;
                // tv_redpoint is never assigned in this class, so the count is skipped while it
                // is null.
                if (tv_redpoint != null) {
                    tv_redpoint.setText(Macro.PersonCount.notificationNum);
                }
                break;
            // The close request from the delete button passes this handler, so its closed-trip
            // reply ends the screen right away.
            case 96:
                finish();
                break;
            // A failed close only shows a toast and leaves the screen open.
            case 65555:
                Toast.makeText(StrokeDetailsActivity.this, "当前网络不稳定，行程关闭失败", Toast.LENGTH_SHORT).show();
                break;
            }

        }

    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        case R.id.stroke_service_return:
            finish();
            break;
        case R.id.bt_stroke_passenger:
            // The passenger and refund buttons both start their screens with the same request
            // code.
            startActivityForResult(new Intent(this, AviationPassengerActivity.class), REQUEST_DAIJIN_ACTIVITY);
            break;
        case R.id.bt_stroke_refund:
            startActivityForResult(new Intent(this, AviationUnregActivity.class), REQUEST_DAIJIN_ACTIVITY);
            break;
        case R.id.bt_stroke_delete:
            LogUtils.d("GUANBUDAYING**********==========="+ flightNo + " "+ depDate + " " + depCode + " "+ arrCode
                    + Contant.userCode + orderNum );
            // split never returns null here. The array is empty only when depDate holds nothing
            // but spaces, and then no close request is sent.
            String[] depDateStr = depDate.split(" ");
            if (depDateStr.length > 0) {
                // Sends flightNo from the last 102 reply, not filgNo from the intent; the button
                // sits in stroke_details_layout, which shows only once that reply has arrived.
                mStrokeHttpContact.colseStor(mHandler, flightNo, depDate,
                        depCode, arrCode, orderNum);//关闭航班动态

            }
            LogUtils.d("fdafdaa"+orderNum);
            break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

    }

    /**
     * 动态计算listView的高度
     */
    private void refreshListViewHeigh() {
        // Builds every row once through getView, sums the measured heights, and adds one divider
        // for each gap between rows. For example, three 100px rows with 2px dividers give 300 + 2
        // × 2 = 304.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, mListView);
            // measure(0, 0) passes UNSPECIFIED for both width and height, so each row reports its
            // natural height, unconstrained by the list's width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight
                + (mListView.getDividerHeight() * (adapter.getCount() - 1));
        mListView.setLayoutParams(params);
    }

}
