/*
 * Lets a user look up flight status either by a departure and arrival city pair or by a flight
 * number, and shows the flights they follow in a third tab of the same screen. onCreate builds the
 * views first. It then creates a DynamicHttpBiz, asks it for the follow count through myHandler,
 * and loads the followed list when Contant.userCode is non-empty. Replies from DynamicHttpBiz come
 * back as Messages on myHandler, which attaches the adapter built by setAdpter, toggles the panels
 * and broadcasts Contant.BRODCASE_SEND_CANCEL. City and date pickers report back through
 * onActivityResult, updating depCode, arrCode and departDate, which the search button packs into
 * an Intent. Static fields in Contant and Macro carry the progress text, login state, chosen date
 * and selected flight to other screens.
 */
package com.garlarix.airlinealliance.dynamic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.adpter.DynamicHasAdpter;
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.dynamic.bean.Macro;
import com.garlarix.airlinealliance.dynamic.util.DynamicActivityUtils;
import com.garlarix.airlinealliance.dynamic.util.DynamicHttpBiz;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.view.PtbCitySelectActivity;
import com.garlarix.airlinealliance.tickets.view.PtbPriceCalendarActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.garlarix.airlineliancea.personal.view.SilderListView;

import java.util.ArrayList;

/**
 * One screen holds three modes: city pair search, flight number search and the followed flights
 * list. The shared selectrip bar, the text colours and the visibility of hasLiner versus
 * seacherLinear show which mode is active.
 */
public class DynamicSeachActivity extends Activity implements View.OnClickListener {

    Button backBtn;
    Button addBtn;
    LinearLayout searchNo, hasLiner, seacherLinear, departcityll, arrivecityll, selecttripll;
    RelativeLayout departtimerl;
    TextView onewaytext, roundtriptv, departcitytv, arrivecitytv, deparTimeText, weekTimeText, departairporttv,
            arriveairporttv, daynameicHasTv, no_focus_hint_text, no_search_hint_tv, add_hint_text;
    /**
     * "2" means a city pair search and "1" a flight number search; the search branch in onClick
     * decides which extras and checks apply from this value. initView overwrites the initial "2"
     * with "1" during onCreate.
     */
    String queryType = "2";
    EditText seacherNumEdit;//航班编号
    Button seachBtn;
    LinearLayout cityLiner;
    Button add_button;//增加关注
    Button dynamicBtn;
    Button hasBtn;//查询关注航班
    Button cancelBtn;//取消航班
    private SilderListView dynameivSeachHasList;
    Button retutnBtn;
    /**
     * Set to today in onCreate and replaced by the calendar result. The search button only
     * proceeds while this is non-null.
     */
    String departDate;
    String toFlag;
    String ticketType;
    /**
     * Filled by setAdpter and read by the item click, the delete callback and message 16. It stays
     * null until a load has run, so each reader checks for null before using it.
     */
    ArrayList<DynamicSeachListBean> seachHasList;
    /**
     * These request codes double as the result codes the picker screens are expected to return,
     * because onActivityResult compares resultCode against the same constant.
     */
    private static final int REQ_SELECT_DEPART_CITY = 1000;
    private static final int REQ_SELECT_ARRIVAL_CITY = 1001;
    private static final int REQ_SELECT_DATE = 1002;
    private static final int REQ_SELECT_FINISH_CITY = 1010;
    /**
     * Departure defaults to a preset city, and onCreate pairs it with depCode, so a city pair
     * search only needs an arrival. arrCity and arrCode stay null until an arrival is picked, and
     * a null code blocks the city search.
     */
    String depCity = "北京";
    String arrCity;
    String depCode, arrCode;
    DynamicHttpBiz dynamicBiz;
    DynamicHasAdpter seachAdpter;//查询列表

    private Handler mHandler;
    ArrayList<String> cancelFocusList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynanuc_seach_layout);
        initView();
        initHasView();
        // Must run after initView and initHasView, because the load starts messages whose handling
        // touches those views, and the delete listener relies on dynamicBiz existing.
        seacherHasListOncreate();
        // Assigned after initView, which has already written today's date into the label. The
        // label and departDate start out equal, and only the calendar result changes both
        // afterwards.
        departDate = TicketDateUtil.getCurrentDate();
        depCode = "PEK";
    }

    /**
     * 第一次进入查询已关注航班
     */
    private void seacherHasListOncreate() {
        dynamicBiz = new DynamicHttpBiz(this);
        // Requests the daily follow count. Case 23 of myHandler is the branch that reads a
        // "focusNum" value and restyles add_button from it.
        dynamicBiz.setDynamicFocusNum(myHandler);
        mHandler = new Handler();
        cancelFocusList = new ArrayList<String>();
        // An empty userCode means no one is signed in. The load is then skipped, and seachHasList
        // stays null.
        if (!Contant.userCode.equals("")) {
            // ProgressActivity is opened only after Contant.progerName has been set, so the
            // overlay shows the loading text and not a stale one.
            Contant.progerName = "正在查询已关注航班";
            Intent intents = new Intent(DynamicSeachActivity.this, ProgressActivity.class);
            startActivity(intents);
            setAdpter(0);
        }
    }

    /**
     * 初始化公共组件
     */
    private void initView() {
        backBtn = (Button) findViewById(R.id.dynanuc_return_btn);
        backBtn.setOnClickListener(this);
        selecttripll = (LinearLayout) findViewById(R.id.ticket_selecttrip_ll);
        onewaytext = (TextView) findViewById(R.id.ptb_tv_one_way);//选择单程的文本
        onewaytext.setOnClickListener(this);
        roundtriptv = (TextView) findViewById(R.id.ptb_tv_round_trip);//选择往返的文本
        roundtriptv.setOnClickListener(this);
        cityLiner = (LinearLayout) findViewById(R.id.dynanuc_liner);
        cityLiner.setOnClickListener(this);
        seacherNumEdit = (EditText) findViewById(R.id.dynanuc_num_edit);//航班编号
        seacherNumEdit.setOnClickListener(this);
        // The watcher added next re-evaluates the search button on each edit, starting from a
        // button styled as not ready.
        queryType = "1";//默认是单程查询是2，航班编号为1
        OnClickEditLength();
        departcityll = (LinearLayout) findViewById(R.id.ptb_departcity_ll);//出发城市布局
        departcitytv = (TextView) findViewById(R.id.ptb_departcity_tv);//出发城市
        departairporttv = (TextView) findViewById(R.id.ptb_departairport_tv);//出发城市机场
        arrivecityll = (LinearLayout) findViewById(R.id.ptb_arrivecity_ll);//到达城市布局
        arrivecitytv = (TextView) findViewById(R.id.ptb_arrivecity_tv);//到达城市
        arriveairporttv = (TextView) findViewById(R.id.ptb_arriveairport_tv);//到达城市机场
        arriveairporttv.setText("选择目的地");
        departtimerl = (RelativeLayout) findViewById(R.id.ptb_departtime_rl);//航班出发时间布局
        departtimerl.setOnClickListener(this);
        seachBtn = (Button) findViewById(R.id.dynameic_search_btn);//开始查询
        // Readiness is shown only through the background and setSelected. The button stays
        // clickable, so onClick repeats every validation before starting a search.
        seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
        seachBtn.setOnClickListener(this);
        seachBtn.setFocusable(false);
        seachBtn.setSelected(false);
        hasBtn = (Button) findViewById(R.id.dynamic_has_btn);
        hasBtn.setOnClickListener(this);
        deparTimeText = (TextView) findViewById(R.id.ptb_departtime_tv);//时间日历
        deparTimeText.setText(TicketDateUtil.getCurrentDate());
        weekTimeText = (TextView) findViewById(R.id.ptb_departweek_tv);  //周期
        weekTimeText.setText(TicketDateUtil.getWeek(TicketDateUtil.getCurrentDate()));
        departcityll.setOnClickListener(this);
        arrivecityll.setOnClickListener(this);
        retutnBtn = (Button) findViewById(R.id.ptb_addressturn_btn);
        retutnBtn.setOnClickListener(this);
        daynameicHasTv = (TextView) findViewById(R.id.daynameic_has_btn);
        daynameicHasTv.setOnClickListener(this);
        hasLiner = (LinearLayout) findViewById(R.id.dynamic_has_list_layout);
        hasLiner.setOnClickListener(this);
        seacherLinear = (LinearLayout) findViewById(R.id.dynamic_search_linear);
        seacherLinear.setOnClickListener(this);
    }

    /**
     * 初始化已关注航班组件
     */
    private void initHasView() {
        toFlag = this.getIntent().getStringExtra("flag");
        add_hint_text = (TextView) findViewById(R.id.dynamic_add_hint_text);
        no_focus_hint_text = (TextView) findViewById(R.id.no_focus_hint_text);
        searchNo = (LinearLayout) findViewById(R.id.dynamic_search_no_layout);
        no_search_hint_tv = (TextView) findViewById(R.id.no_search_hint_tv);
        add_button = (Button) findViewById(R.id.add_button);
        add_button.setOnClickListener(this);
        // Hidden at start; message 23 can still change its background and the hint text above it.
        add_button.setVisibility(View.GONE);
        dynamicBtn = (Button) findViewById(R.id.dynamic_seach_btn);
        dynamicBtn.setOnClickListener(this);
        cancelBtn = (Button) findViewById(R.id.dynamic_cancel_btn);
        cancelBtn.setOnClickListener(this);
        addBtn = (Button) findViewById(R.id.dynamic_add_btn);
        addBtn.setOnClickListener(this);
        dynameivSeachHasList = (SilderListView) findViewById(R.id.dynameic_seach_list);
        dynameivSeachHasList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {

                // The guard ignores taps while the list is missing or empty. The chosen bean is
                // handed over through static Macro.dynamicInfo rather than the Intent, and request
                // code 1 lets onActivityResult reload the list when the details screen returns
                // result 1.
                if (seachHasList != null && seachHasList.size() > 0) {
                    Macro.dynamicInfo = seachHasList.get(postion);
                    Intent intent = new Intent(DynamicSeachActivity.this, DynamicSeachDetailsActivity.class);
                    intent.putExtra("dynameType", "1");
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // One Intent is shared by the cases that only need setClass and extras; the other cases
        // build their own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ptb_tv_one_way:// 切换到单程
                hasLiner.setVisibility(View.GONE);
                seacherLinear.setVisibility(View.VISIBLE);
                this.queryType = "2";
                seacherNumEdit.setVisibility(View.GONE);
                cityLiner.setVisibility(View.VISIBLE);
                selecttripll.setBackgroundResource(R.drawable.ticket_three_container);
                onewaytext.setTextColor(getResources().getColor(R.color.title_bg_ticket));
                roundtriptv.setTextColor(getResources().getColor(R.color.ninesalt));
                daynameicHasTv.setTextColor(getResources().getColor(R.color.ninesalt));
                // An arrival label still showing the placeholder means no arrival has been picked,
                // so the button is styled as not ready.
                if (arrivecitytv.getText().toString().equals("请选择")) {
                    seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                    seachBtn.setFocusable(false);
                    seachBtn.setSelected(false);
                } else {
                    seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
                    seachBtn.setFocusable(false);
                    seachBtn.setSelected(true);
                }
                // The flight number field is hidden in this mode, so any soft keyboard it opened
                // is dismissed. peekDecorView can return null before the window is set up, hence
                // the check.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            case R.id.ptb_tv_round_trip:// 切换到航班号查询
                hasLiner.setVisibility(View.GONE);
                seacherLinear.setVisibility(View.VISIBLE);
                hint();//打开软盘光聚焦到编号
                this.queryType = "1";
                seacherNumEdit.setVisibility(View.VISIBLE);
                cityLiner.setVisibility(View.GONE);
                selecttripll.setBackgroundResource(R.drawable.ticket_danchen_container);
                onewaytext.setTextColor(getResources().getColor(R.color.ninesalt));
                roundtriptv.setTextColor(getResources().getColor(R.color.title_bg_ticket));
                daynameicHasTv.setTextColor(getResources().getColor(R.color.ninesalt));
                // Same 4 to 6 character rule as the text watcher: "CA1" (3) leaves the button
                // unselected, while "CA1234" (6) selects it.
                if (seacherNumEdit.getText().toString().length() < 4 || seacherNumEdit.getText().toString().length() > 6) {
                    seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                    seachBtn.setFocusable(false);
                    seachBtn.setSelected(false);
                } else {
                    seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
                    seachBtn.setFocusable(false);
                    seachBtn.setSelected(true);
                }
                OnClickEditLength();
                break;
            case R.id.ptb_departcity_ll:// 出发城市选择
                // 打开出发城市选择页面
                intent.setClass(this, PtbCitySelectActivity.class);
                intent.putExtra("cityselect", "depart");
                intent.putExtra("departcity", departcitytv.getText().toString());
                intent.putExtra("arrivecity", arrivecitytv.getText().toString());
                intent.putExtra("departairport", departairporttv.getText().toString());
                intent.putExtra("arriveairport", arriveairporttv.getText().toString());
                startActivityForResult(intent, REQ_SELECT_DEPART_CITY);
                break;
            case R.id.ptb_addressturn_btn:// 交换出发城市和到达城市
                // A swap needs an arrival. The labels, airport names, codes and city names are all
                // swapped together, so a later search sends the reversed pair. For example,
                // departure A and arrival B become departure B and arrival A.
                if (!arrivecitytv.getText().toString().equals("请选择")) {
                    String departcity = departcitytv.getText().toString();
                    String arrivecity = arrivecitytv.getText().toString();
                    String deairport = departairporttv.getText().toString();
                    String arairport = arriveairporttv.getText().toString();

                    departcitytv.setText(arrivecity);
                    arrivecitytv.setText(departcity);
                    departairporttv.setText(arairport);
                    arriveairporttv.setText(deairport);

                    String coString = arrCode;
                    arrCode = depCode;
                    depCode = coString;

                    depCity = arrivecity;
                    arrCity = departcity;
                }
                break;
            case R.id.ptb_arrivecity_ll:// 到达城市
                intent.setClass(this, PtbCitySelectActivity.class);
                intent.putExtra("cityselect", "arrive");
                intent.putExtra("departcity", departcitytv.getText().toString());
                intent.putExtra("arrivecity", arrivecitytv.getText().toString());
                intent.putExtra("departairport", departairporttv.getText().toString());
                intent.putExtra("arriveairport", arriveairporttv.getText().toString());
                startActivityForResult(intent, REQ_SELECT_ARRIVAL_CITY);
                break;
            case R.id.ptb_departtime_rl:// 出发时间选择
                //将选择的出发时间传到出发日历选择界面
                String[] strDepDate = deparTimeText.getText().toString().split("-");
                Contant.ticketDepData = strDepDate[0] + "年" + strDepDate[1] + "月" + strDepDate[2];
                // 打开出发日期选择页面
                intent.setClass(this, PtbPriceCalendarActivity.class);
                intent.putExtra("dateselect", "depart");
                startActivityForResult(intent, REQ_SELECT_DATE);
                break;
            case R.id.dynameic_haslist_back_btn:// 返回
                super.onBackPressed();
                finish();
                break;
            case R.id.dynamic_add_btn://增加航班
                intent.setClass(this, DynamicHasListActivity.class);
                startActivity(intent);
                break;
            case R.id.dynamic_has_btn:
                // Viewing followed flights requires a login. This activity is pushed onto
                // DynamicActivityUtils before the list opens, and the login screen gets
                // dynamictype "0".
                if (!Contant.userCode.equals("")) {
                    Intent intents = new Intent(DynamicSeachActivity.this, DynamicHasListActivity.class);
                    DynamicActivityUtils.pushActivtity(this);
                    startActivity(intents);
                } else {
                    intent.setClass(this, PersonalLoginActivity.class);
                    intent.putExtra("dynamictype", "0");
                    startActivity(intent);
                }
                break;
            case R.id.dynanuc_return_btn://退出界面
                finish();
                break;
            case R.id.daynameic_has_btn://已关注航班
                // When signed in, this switches the bar to the followed tab, shows the progress
                // overlay and reloads the list. Message 16 later decides between the list and the
                // empty hint.
                if (!Contant.userCode.equals("")) {
                    onewaytext.setTextColor(getResources().getColor(R.color.ninesalt));
                    roundtriptv.setTextColor(getResources().getColor(R.color.ninesalt));
                    daynameicHasTv.setTextColor(getResources().getColor(R.color.title_bg_ticket));
                    selecttripll.setBackgroundResource(R.drawable.ticket_wangfan_container);
                    Contant.progerName = "正在查询已关注航班";
                    intent = new Intent(DynamicSeachActivity.this, ProgressActivity.class);
                    startActivity(intent);
                    setAdpter(0);
                    hasLiner.setVisibility(View.VISIBLE);
                    seacherLinear.setVisibility(View.GONE);
                } else {
                    intent.setClass(this, PersonalLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.dynameic_search_btn://动态查询列表
                // A search requires a login and a non-null departDate. Every failed check calls
                // break, which leaves the switch before startActivity, so no list screen opens.
                if (!Contant.userCode.equals("")) {
                    intent.setClass(this, DynameicSeachListActivity.class);
                    if (departDate != null) {

                        if (queryType.equals("2")) {//判断出发地或目的地是否选择完整
                            if (arrCode == null || depCode == null) {
                                Toast.makeText(DynamicSeachActivity.this, "请选择完整信息", 5000).show();
                                break;
                            }
                            // The city pair title joins the two names with a dash: departure X and
                            // arrival Y give "X-Y".
                            ticketType = depCity + "-" + arrCity;
                            intent.putExtra("arr", arrCode);
                            intent.putExtra("dep", depCode);
                            intent.putExtra("depData", departDate);
                            intent.putExtra("queryType", queryType);
                            intent.putExtra("ticketType", ticketType);
                            intent.putExtra("tickNo", seacherNumEdit.getText().toString());
                        } else {
                            // In flight number mode the field must be non-empty and 4 to 6
                            // characters long. arr, dep and ticketType are still sent, holding
                            // whatever values the city pair side last left.
                            String edit = seacherNumEdit.getText().toString();
                            if (edit.equals("")) {
                                Toast.makeText(DynamicSeachActivity.this, "请填写完整信息", 5000).show();
                                break;
                            }
                            if (edit.length() < 4 || edit.length() > 6) {
                                Toast.makeText(DynamicSeachActivity.this, "请填写正确航班号", 5000).show();
                                break;
                            }
                            intent.putExtra("arr", arrCode);
                            intent.putExtra("dep", depCode);
                            intent.putExtra("depData", departDate);
                            intent.putExtra("queryType", queryType);
                            intent.putExtra("ticketType", ticketType);
                            intent.putExtra("tickNo", edit);
                        }
                        // The activity is registered with DynamicActivityUtils before the list
                        // screen starts, as in the followed flights case.
                        DynamicActivityUtils.pushActivtity(this);
                        startActivity(intent);
                    } else {
                        Toast.makeText(DynamicSeachActivity.this, "请选择完整信息", 5000).show();
                    }
                } else {
                    Intent intentLogin = new Intent(this, PersonalLoginActivity.class);
                    intentLogin.putExtra("dynamictype", "0");
                    startActivity(intentLogin);
                }


                break;

            default:
                break;
        }
    }

    /**
     * 对编辑框输入的监听
     */
    public void OnClickEditLength() {
        // Keeps the flight number upper-case and updates the search button on every change. Each
        // call to this method adds another watcher to the field.
        seacherNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself before setText. Otherwise setText would fire
                // afterTextChanged again and recurse. It is re-attached after the caret has been
                // restored.
                seacherNumEdit.removeTextChangedListener(this);
                // The caret position is read before the text is replaced, because setText moves
                // it. Typing "ca12" with the caret at 4 yields "CA12" with the caret back at 4.
                int index = seacherNumEdit.getSelectionStart();
                seacherNumEdit.setText(s.toString().toUpperCase());
                seacherNumEdit.setSelection(index);
                seacherNumEdit.addTextChangedListener(this);

                String numStr = seacherNumEdit.getText().toString();
                // A length of 4 to 6 marks the button ready. For example, "CA123" (5) is ready and
                // "CA1234567" (9) is not.
                if (numStr.length() < 4 || numStr.length() > 6) {
                    seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                    seachBtn.setFocusable(false);
                    seachBtn.setSelected(false);
                } else {
                    seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
                    seachBtn.setFocusable(false);
                    seachBtn.setSelected(true);
                }
            }
        });
    }


    @SuppressLint("ResourceAsColor")
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city picker can answer with a result code for the other side. When the code does not
        // match the request, the else branch treats the result as a choice for the opposite side.
        // So a departure request answered with another code fills the arrival fields, and the
        // reverse holds as well.
        switch (requestCode) {
            case REQ_SELECT_DEPART_CITY://出发城市界面返回的
                if (resultCode == REQ_SELECT_DEPART_CITY) {
                    if (data != null) {
                        // 读取城市选择界面返回的城市信息
                        CityModel deciModel = (CityModel) data.getSerializableExtra("ticketairportbean");
                        departcitytv.setText(deciModel.getAirportCity().toString());
                        departairporttv.setText(deciModel.getAirportName().toString());
                        depCode = deciModel.getAirportCode();
                        depCity = deciModel.getAirportCity().toString();
                        LogUtils.d("depCode=======" + deciModel.getAirportCode());
                        if (deciModel == null) {
                            seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                            seachBtn.setFocusable(false);
                            seachBtn.setSelected(false);
                        } else {
                            seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
                            seachBtn.setFocusable(false);
                            seachBtn.setSelected(true);
                        }

                    }
                } else {
                    if (data != null) {
                        // 读取城市选择界面返回的城市信息
                        CityModel deciModel = (CityModel) data.getSerializableExtra("ticketairportbean");
                        arrivecitytv.setText(deciModel.getAirportCity().toString());
                        arrivecitytv.setTextColor(R.color.rbgcolor_black_ticket);
                        // The arrival airport label is made visible whenever an arrival is set,
                        // since it holds the placeholder until then.
                        arriveairporttv.setVisibility(View.VISIBLE);
                        arriveairporttv.setText(deciModel.getAirportName().toString());
                        arrCode = deciModel.getAirportCode();
                        arrCity = deciModel.getAirportCity().toString();
                        if (deciModel == null) {
							seachBtn.setFocusable(false);
							seachBtn.setSelected(false);
                            seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                        } else {
							seachBtn.setFocusable(false);
							seachBtn.setSelected(true);
                            seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
                        }
                    }

                }
                break;
            case REQ_SELECT_ARRIVAL_CITY://到达城市界面返回的
                if (resultCode == REQ_SELECT_ARRIVAL_CITY) {
                    if (data != null) {
                        // 读取城市选择界面返回的城市信息
                        CityModel arciModel = (CityModel) data.getSerializableExtra("ticketairportbean");
                        arrivecitytv.setTextColor(R.color.rbgcolor_black_ticket);
                        arrivecitytv.setText(arciModel.getAirportCity().toString());
                        arriveairporttv.setText(arciModel.getAirportName().toString());
                        arriveairporttv.setVisibility(View.VISIBLE);
                        arrCode = arciModel.getAirportCode();
                        arrCity = arciModel.getAirportCity().toString();
                        LogUtils.d("arrCode=======" + arciModel.getAirportCode());
                        if (arciModel == null) {
							seachBtn.setFocusable(false);
							seachBtn.setSelected(false);
							seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                        } else {
							seachBtn.setFocusable(false);
							seachBtn.setSelected(true);
							seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
                        }

                    }
                } else {
                    if (data != null) {
                        // 读取城市选择界面返回的城市信息
                        CityModel deciModel = (CityModel) data.getSerializableExtra("ticketairportbean");
                        departcitytv.setText(deciModel.getAirportCity().toString());
                        departairporttv.setText(deciModel.getAirportName().toString());
                        depCode = deciModel.getAirportCode();
                        depCity = deciModel.getAirportCity().toString();
                        LogUtils.d("depCode=======" + deciModel.getAirportCode());
                        if (deciModel == null) {
							seachBtn.setFocusable(false);
							seachBtn.setSelected(false);
							seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                        } else {
							seachBtn.setFocusable(false);
							seachBtn.setSelected(true);
							seachBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
                        }

                    }

                }
                break;
            case REQ_SELECT_DATE:
                // 当通过日期选择页面选择的时间返回时，显示在出发日期的位置上
                if (resultCode == REQ_SELECT_DATE) {
                    // The calendar returns the date under "departDate". It replaces both
                    // departDate and the label, and the weekday label is recomputed from it.
                    departDate = data.getStringExtra("departDate");
                    deparTimeText.setText(departDate);
                    weekTimeText.setText(TicketDateUtil.getWeek(departDate));
                }
                break;

            default:
                break;
        }
        // This check sits outside the switch, so it runs for request code 1. When the details
        // screen returns 1, the progress overlay is shown and the followed list reloads.
        if (requestCode == 1 && resultCode == 1) {
            Contant.progerName = "正在查询已关注航班";
            Intent intent = new Intent(DynamicSeachActivity.this, ProgressActivity.class);
            startActivity(intent);
            setAdpter(0);
        }
    }

    /**
     * 打开软键盘光标聚焦到编号
     */
    private void hint() {
        // Focus goes to the number field first so that the forced soft keyboard opens for it.
        seacherNumEdit.requestFocus();
        InputMethodManager inputMgr = (InputMethodManager) seacherNumEdit
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInput(0,
                InputMethodManager.SHOW_FORCED);
    }

    //删除的监听
    OnDelItemBtnClickListener mListener = new OnDelItemBtnClickListener() {

		@Override
		public void onDel(int postion) {
			if (seachHasList == null || seachHasList.size() == 0 || postion >= seachHasList.size()) {
				Toast.makeText(getApplicationContext(), "网络不好，请稍后重试！", 2000).show();
				return;
			}

			Contant.progerName = "正在删除";
			Intent intent = new Intent(DynamicSeachActivity.this, ProgressActivity.class);
			startActivity(intent);
			Macro.dynamicInfo = seachHasList.get(postion);
			dynamicBiz.setDynamicHasCancel(Macro.dynamicInfo.getFlightArrcode(), Macro.dynamicInfo.getFlightDepcode(),
					Macro.dynamicInfo.getFlightDeptimePlanDate(), Macro.dynamicInfo.getFlightNo(), "0", myHandler);
			// The list is reloaded when the cancel has been answered (message 17).

		}

		@Override
		public void onHas(int postion, String day) {

		}
		@Override
		public void onCancle(int postion) {

		}
    };

    /**
     * Created as a field while the activity is constructed on the main thread, so messages from
     * DynamicHttpBiz are handled on the UI thread and may touch views. The broadcast Intent built
     * on each message is sent only by cases 24 and 16.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
            switch (msg.what) {
                // Reloads the followed list; the reload's own answer arrives later as message 16.
                case 17:
                    setAdpter(1);
                    break;
                // Case 24 broadcasts, closes this screen and shows a network toast. Case 25
                // broadcasts and toasts but leaves the screen open.
                case 24:
                    sendBroadcast(intent);
                    finish();
                    Toast.makeText(getApplicationContext(), "网络不好，请稍后重试！", Toast.LENGTH_SHORT).show();
                    break;
                case 25:
                    Intent intentBroad = new Intent(Contant.BRODCASE_SEND_CANCEL);
                    sendBroadcast(intentBroad);
                    Log.i("fail", "失败");
                    Toast.makeText(getApplicationContext(), "网络不好，请稍后重试！", Toast.LENGTH_SHORT).show();
                    break;
                case 16:
                    // This logs the list size, or 0 when seachHasList is not set when message 16
                    // arrives.
                    LogUtils.d("=============" + (seachHasList == null ? 0 : seachHasList.size()));
                    // The adapter from the latest setAdpter call is attached only when a list
                    // exists. An empty or missing list shows the hint instead, and a non-empty one
                    // switches the screen to the followed tab.
                    if (seachHasList != null) {
                        dynameivSeachHasList.setAdapter(seachAdpter);
                    }
                    if (seachHasList == null || seachHasList.size() == 0) {
                        dynameivSeachHasList.setVisibility(View.GONE);
                        searchNo.setVisibility(View.VISIBLE);
                        no_search_hint_tv.setText("暂无关注航班");

                    }
                    if (seachHasList != null && seachHasList.size() > 0) {
                        dynameivSeachHasList.setVisibility(View.VISIBLE);
                        searchNo.setVisibility(View.GONE);
                        onewaytext.setTextColor(getResources().getColor(R.color.ninesalt));
                        roundtriptv.setTextColor(getResources().getColor(R.color.ninesalt));
                        daynameicHasTv.setTextColor(getResources().getColor(R.color.title_bg_ticket));
                        selecttripll.setBackgroundResource(R.drawable.ticket_wangfan_container);
                        hasLiner.setVisibility(View.VISIBLE);
                        seacherLinear.setVisibility(View.GONE);
                    }
                    // The broadcast goes out whether or not the list has rows.
                    sendBroadcast(intent);

                    break;

                case 23:
                    Bundle b = msg.getData();
                    // The count arrives as a string under "focusNum" in the message Bundle. Below
                    // 5 the add button gets the ready look; for example "3" gives 3 and the plain
                    // limit text. "5" or more gives the used-up text and the unchecked look.
                    String focusNum = b.getString("focusNum");
                    num = Integer.parseInt(focusNum);
                    if (num < 5) {
                        add_button.setBackgroundResource(R.drawable.ticket_button_roundconner);
                        add_hint_text.setText("每天最多关注5个航班");
                    } else {
                        add_hint_text.setText("每天最多关注5个航班，今天已用完");
                        add_button.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                    }
                    break;
            }
        }
    };
    /**
     * Last follow count parsed from message 23.
     */
    int num;

    /**
     * 设置查询已关注的航班适配器
     */
    private void setAdpter(int flag) {
        seachHasList = dynamicBiz.setDynamicHasSeachList(myHandler);
        seachAdpter = new DynamicHasAdpter(this, seachHasList, mListener);
    }

    /**
     * Sizes the list to show every row without scrolling. It measures each row unconstrained and
     * adds the dividers between rows. For example, 3 rows of 100 px with a 2 px divider give 300 +
     * 2 × 2 = 304. With no rows the divider term becomes negative.
     */
    public void refreshListViewHeigh(DynamicHasAdpter passangerAdpter, SilderListView contactList) {
		int totalHeight = 0;
		for (int i = 0; i < passangerAdpter.getCount(); i++) {

			View listItem = passangerAdpter.getView(i, null, contactList);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = contactList.getLayoutParams();
		params.height = totalHeight + (contactList.getDividerHeight() * (passangerAdpter.getCount() - 1));
		contactList.setLayoutParams(params);

	}

    /**
     * Row callbacks DynamicHasAdpter receives through its constructor. The row position indexes
     * seachHasList.
     */
    public interface OnDelItemBtnClickListener {
        void onHas(int postion, String day);

        void onDel(int postion);

        void onCancle(int postion);
    }
}
