/*
 * Collects a paid airport service order, takes payment through Alipay or WeChat, and then opens
 * the payment result screen. onCreate reads the price, service id, type and related extras, then
 * calls initialize(). When type is "1", the order is built from a LongTengServerRoomInfo extra and
 * needs a use date and sometimes an email; otherwise it goes through AirportHttpSendBiz. The order
 * reply arrives in handler, which stores the order number and amount in static cost fields and
 * asks AirlineaPayHttp for payment data through myHandler. myHandler then starts Alipay on a
 * worker thread, which reports to aliPayHandler, or sends a WeChat PayReq. The count, talPrice and
 * paystyle fields are shared by the click listeners, the text watcher and these handlers, so the
 * amount paid is the one shown when submit is pressed.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.adapter.PackagingServiceBaseAdapter;
import com.garlarix.airlinealliance.airport.bean.ComboDetailsBean;
import com.garlarix.airlinealliance.airport.bean.SaveOrderBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.airport.util.SystemStatusManager;
import com.garlarix.airlinealliance.longteng.bean.LongTengServerRoomInfo;
import com.garlarix.airlinealliance.longteng.http.LongtengHttpContact;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.pay.Result;
import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.bean.WeixinData;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.PtbPriceCalendarActivity;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.AirlineaPayHttp;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.StringUtil;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.base.personal.PersonCommonContactActivity;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Single screen that handles its own clicks and three Handlers created on the main thread; most
 * state lives in package-private fields so the inner listener classes and anonymous handlers can
 * update it directly.
 */
public class PackagingServiceActivity extends Activity implements OnClickListener {
    /**
     * Static handle on the running screen, assigned in onCreate; no shown code clears it.
     */
    public static PackagingServiceActivity instanceServiceThree = null;
    AirportHttpSendBiz ahsb;
    private PackagingServiceBaseAdapter adapter2;
    Intent intent;
    TextView priceText;
    String prices;
    EditText emailEdit;
    /**
     * Number of services ordered. The +/- buttons keep it within 1 to 9. Typed text can set any
     * non-negative value, and emptying the box sets it to 0.
     */
    int num = 1;
    private IWXAPI weixin;
    private WeixinData weixinData;
    Button bt_generate;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final int RESQUESTCODE_COMMOMCONTACTS = 10002;
    private static final int RESQUESTCODE_LONGTENGSERVICE = 10008;
    private static final int RESQUESTCODE_CERTIFICATE = 10009;
    /**
     * Filled only from the certificate screen's result; both stay empty strings when nothing is
     * chosen, and are passed as-is to setSaveOrder.
     */
    private String sendCity = "", zipAddress = "";// 收件地区、详细地址
    AirlineaPayHttp http;
    String sid;
    String type;
    private String ovderNum;
    /**
     * Defaults to "zfb", so Alipay is used unless the WeChat option is tapped; handler compares
     * against exactly "zfb" and "wx".
     */
    private String paystyle = "zfb";
    /**
     * Integer part of the unit price times num, for example 128 × 2 = 256; shown with a ¥ sign and
     * sent as the order and payment amount.
     */
    int talPrice;                                                    //总价格
    private Button bt_add;
    private CityModel cityModel;
    String apServiceIds;
    List<ComboDetailsBean> itemList2;
    String airporType;
    String apName;
    LongtengHttpContact longTengHttp;
    LongTengServerRoomInfo mLongTengServiceRommInfo; //龙腾贵宾服务信息
    private SaveOrderBean mSaveOrderBean; //保存订单信息
    private Button bt_subtract;
    private CheckBox ck_01;

    private CheckBox ck_02;
    private CheckBox ck_03;
    private EditText tv_count;
    private TextView tv_iphone;
    private TextView tv_name;
    private RelativeLayout rl_book;
    private RelativeLayout rl_certificate;
    private ArrayList<PersonSearchContactBean> connectlist;
    private LinearLayout rl_contacts;
    private LinearLayout packaging_service_btn;
    private ImageView packaging_service_return;
    //龙腾贵宾订单
    private RelativeLayout mServerUseDateRl;
    private LinearLayout mLongtengServerInfoLy;
    private TextView mLongtengServerUseDateTv;
    private TextView mLongtengServerNameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packaging_service);

        longTengHttp = new LongtengHttpContact(PackagingServiceActivity.this);
        // The API object must be created and registered before isWXAppInstalled is asked; without
        // the app, the WeChat row and its divider are hidden so that payment method cannot be
        // picked.
        weixin = WXAPIFactory.createWXAPI(PackagingServiceActivity.this, "YOUR_WX_APP_ID", true);
        weixin.registerApp("YOUR_WX_APP_ID");
        if (weixin.isWXAppInstalled()) {
            findViewById(R.id.rl_kik).setVisibility(View.VISIBLE);
            findViewById(R.id.insurance_wx_line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_kik).setVisibility(View.GONE);
            findViewById(R.id.insurance_wx_line).setVisibility(View.GONE);
        }
        // Assigned before any view work, so the static handle exists even if later setup throws.
        instanceServiceThree = PackagingServiceActivity.this;
        intent = getIntent();
        type = intent.getStringExtra("type");

        LogUtils.d("type========" + type);
        prices = intent.getStringExtra("price");
        sid = intent.getStringExtra("sid");
        apServiceIds = intent.getStringExtra("serviceids");
        cityModel = (CityModel) intent.getSerializableExtra("cityModel");
        airporType = intent.getStringExtra("airporType");
        // The same airporType value "1" that hides the email row here also makes the submit check
        // skip email validation, so the form and the checks stay in step.
        if (airporType != null && airporType.equals("1")) {
            findViewById(R.id.longtengyoujian_xian).setVisibility(View.GONE);
            findViewById(R.id.server_use_email_rl_ltsi).setVisibility(View.GONE);
        }
        apName = intent.getStringExtra("name");

        LogUtils.d("======" + type);
        // type is dereferenced without a null check, so the launching intent has to supply the
        // "type" extra; "1" selects the room-info order path everywhere in this class.
        if (type.equals("1")) {
            cost.ticketServiceType = "1";
        } else {
            cost.ticketServiceType = "0";
        }

        if (type.equals("1")) {
            // Read only on the type "1" path; initialize() calls getFdname on it for that type, so
            // this read has to happen first.
            mLongTengServiceRommInfo = (LongTengServerRoomInfo) intent.getSerializableExtra("roomInfo");
        }
        // Runs after type and the room info are read, because initialize() branches on both.
        initialize();
        ahsb = new AirportHttpSendBiz(PackagingServiceActivity.this);

        http = new AirlineaPayHttp(PackagingServiceActivity.this);
        priceText = (TextView) findViewById(R.id.tv_price);
        priceText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showServiceInfo();
            }
        });
        // Splitting on a literal dot keeps the whole-currency part: "128.50" gives ["128","50"]
        // and talPrice 128, while "128" without a dot gives ["128"]; cents are dropped from every
        // total.
        String strPiice[] = prices.split("[.]");
        talPrice = Integer.parseInt((strPiice[0]));

        LogUtils.d("查看数据=======" + talPrice);
        priceText.setText("¥" + talPrice);

        LogUtils.d("服务id===" + sid);

    }

    /**
     * Binds views and attaches listeners; depends on type, and for type "1" on
     * mLongTengServiceRommInfo, being set beforehand.
     */
    private void initialize() {
        packaging_service_return = (ImageView) findViewById(R.id.packaging_service_return);
        packaging_service_return.setOnClickListener(this);
        packaging_service_btn = (LinearLayout) findViewById(R.id.flight_delay_line);
        packaging_service_btn.setOnClickListener(this);
        tv_count = (EditText) findViewById(R.id.tv_count);
        // Typing in the count box updates num and the total through OnTextChangeListener.
        tv_count.addTextChangedListener(new OnTextChangeListener());        //编辑框数量

        bt_subtract = (Button) findViewById(R.id.bt_subtract);
        bt_subtract.setOnClickListener(new OnButtonClickListener());        //减号按钮
        // The shared OnButtonClickListener reads these tags to tell minus from plus, so the tag
        // strings must match the "-" comparison there.
        bt_subtract.setTag("-");
        bt_add = (Button) findViewById(R.id.bt_add);
        bt_add.setTag("+");
        bt_add.setOnClickListener(new OnButtonClickListener());            //加号按钮

        rl_contacts = (LinearLayout) findViewById(R.id.ll_contacts);
        rl_contacts.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty Contant.userCode means no user is logged in; only a logged-in user can
                // open the contact picker, whose reply is read in onActivityResult under
                // RESQUESTCODE_COMMOMCONTACTS.
                if (!Contant.userCode.equals("")) {

                    intent = new Intent(PackagingServiceActivity.this, PersonCommonContactActivity.class);
                    intent.putExtra("contactType", "1");
                    startActivityForResult(intent, RESQUESTCODE_COMMOMCONTACTS);
                } else {
                    Intent longing_intent = new Intent(PackagingServiceActivity.this,
                            PersonalLoginActivity.class);
                    PackagingServiceActivity.this.startActivity(longing_intent);
                }
            }
        });
        tv_iphone = (TextView) findViewById(R.id.tv_iphone);        //电话
        tv_name = (TextView) findViewById(R.id.tv_name);            //姓名
        rl_book = (RelativeLayout) findViewById(R.id.rl_book);        //预订须知
        rl_book.setOnClickListener(this);
        // The three checkboxes behave as a one-of group managed in onClick: picking one unchecks
        // the others.
        ck_01 = (CheckBox) findViewById(R.id.delay);
        ck_01.setOnClickListener(this);

        ck_02 = (CheckBox) findViewById(R.id.wechat);
        ck_02.setOnClickListener(this);
        ck_03 = (CheckBox) findViewById(R.id.silver);
        ck_03.setOnClickListener(this);
        bt_generate = (Button) findViewById(R.id.bt_submit);
        bt_generate.setOnClickListener(this);
        rl_certificate = (RelativeLayout) findViewById(R.id.rl_certificate);
        rl_certificate.setOnClickListener(this);
        //龙腾贵宾订单
        mLongtengServerInfoLy = (LinearLayout) findViewById(R.id.name_date_ly_ltsi);
        mServerUseDateRl = (RelativeLayout) findViewById(R.id.server_use_date_rl_ltsi);
        mLongtengServerNameTv = (TextView) findViewById(R.id.server_name_tv_ltsi);
        mLongtengServerUseDateTv = (TextView) findViewById(R.id.use_date_tv_ltsi);
        mLongtengServerUseDateTv.setOnClickListener(this);
        // The name and use-date block is shown only for type "1", filled from the room info passed
        // in.
        if (type.equals("1")) {
            mLongtengServerNameTv.setText(mLongTengServiceRommInfo.getFdname());
            mLongtengServerInfoLy.setVisibility(View.VISIBLE);
        } else {
            mLongtengServerInfoLy.setVisibility(View.GONE);
        }
        emailEdit = (EditText) findViewById(R.id.use_email_tv_ltsi);
    }


    /**
     * Dispatches the back arrow, the submit button, date and certificate pickers, and the three
     * payment checkboxes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.packaging_service_return:
                setCancelDialog();
                break;
            case R.id.bt_submit:                    //提交
                // Submitting requires a logged-in user, just as opening contacts does; otherwise
                // the login screen opens with dynamictype "0".
                if (!Contant.userCode.equals("")) {
                    if (type.equals("1")) {    //龙腾
                        // Type "1" checks run in order: contact, then email presence and format
                        // unless airporType is "1", then use date. A failed check shows a toast,
                        // and the break inside the switch stops the order.
                        if (tv_name.getText().toString().equals("") || tv_iphone.getText().toString().equals("")) {
                            Toast.makeText(PackagingServiceActivity.this, "请选择联系人", 5000).show();
                        } else {
                            if (!airporType.equals("1")) {//需要填写邮箱
                                if (emailEdit.getText().toString().equals("")) {
                                    Toast.makeText(PackagingServiceActivity.this, "请输入邮箱地址", 5000).show();
                                    break;
                                } else {
                                    if (!StringUtil.validEmail(emailEdit.getText().toString())) {
                                        Toast.makeText(PackagingServiceActivity.this, "请输入正确格式的邮箱", 5000).show();
                                        break;
                                    }
                                }
                            }
                            if (mLongtengServerUseDateTv.getText().toString().equals("")) {
                                Toast.makeText(PackagingServiceActivity.this, "请选择预约使用日期", 5000).show();
                            } else {
                                // The progress text is set before ProgressActivity opens, and the
                                // request starts right after; its reply reaches handler.
                                Contant.progerName = "正在生成服务订单";
                                Intent intent = new Intent(PackagingServiceActivity.this, ProgressActivity.class);
                                PackagingServiceActivity.this.startActivity(intent);
                                // The count, contact, date and email come from the form, and every
                                // lounge detail comes from the room info. talPrice is sent twice
                                // as text, for example "256" and "256".
                                longTengHttp.LongTengOrder(mLongTengServiceRommInfo.getFdname(), mLongtengServerUseDateTv.getText().toString(), tv_name.getText().toString(), tv_iphone.getText().toString(), airporType,
                                        mLongTengServiceRommInfo.getFdairprotcode(), cityModel.getCountry(), emailEdit.getText().toString(), talPrice + "", talPrice + "", mLongTengServiceRommInfo.getFdlastprice(),
                                        mLongTengServiceRommInfo.getFdlocationguide(), mLongTengServiceRommInfo.getFdterminal(), mLongTengServiceRommInfo.getFdinspection(), mLongTengServiceRommInfo.getFdboardinggate(),
                                        mLongTengServiceRommInfo.getFdremark(), mLongTengServiceRommInfo.getFdlocation(), mLongTengServiceRommInfo.getFdloungecode(), mLongTengServiceRommInfo.getFdregion(), tv_count.getText().toString(),
                                        apName, handler);
                            }
                        }
                    } else {

                        LogUtils.d("-----------------wxbreaknect");
                        if (tv_name.getText().toString().equals("") || tv_iphone.getText().toString().equals("")) {
                            Toast.makeText(PackagingServiceActivity.this, "请选择联系人", 5000).show();
                        } else {
                            // The non-"1" path checks only the contact, then sends sid, the count
                            // text, the contact, and the certificate address fields, empty when
                            // none were picked; the reply reaches handler.
                            Contant.progerName = "正在生成服务订单";
                            Intent intent = new Intent(PackagingServiceActivity.this, ProgressActivity.class);
                            PackagingServiceActivity.this.startActivity(intent);
                            //订单提交
                            ahsb.setSaveOrder(handler, sid, tv_count.getText().toString(), tv_name.getText().toString(),
                                    tv_iphone.getText().toString(), "", zipAddress, sendCity, "", "");
                        }
                    }
                } else {
                    Intent intent = new Intent(PackagingServiceActivity.this, PersonalLoginActivity.class);
                    intent.putExtra("dynamictype", "0");
                    PackagingServiceActivity.this.startActivity(intent);
                }
                break;
            case R.id.use_date_tv_ltsi://龙腾贵宾选择日期
                // Expects a year-month-day string joined by "-", and rewrites it into
                // Contant.ticketDepData as the calendar's start date; the picked date returns with
                // result code 1002.
                String[] depData = TicketDateUtil.getCurrentDate().split("-");
                Contant.ticketDepData = depData[0] + "年" + depData[1] + "月" + depData[2];
                Intent dateintent = new Intent(PackagingServiceActivity.this, PtbPriceCalendarActivity.class);
                dateintent.putExtra("dateselect", "LongTengservice");
                startActivityForResult(dateintent, RESQUESTCODE_LONGTENGSERVICE);
                break;
            case R.id.rl_certificate:
                // The address picked there comes back with RESULT_OK and fills sendCity and
                // zipAddress for the order.
                intent = new Intent(PackagingServiceActivity.this, AirportRevocationActivity.class);
                startActivityForResult(intent, RESQUESTCODE_CERTIFICATE);
                break;
            case R.id.delay:
                // Picking Alipay disables its own box so a second tap cannot leave no method
                // chosen, and re-enables the WeChat box.
                paystyle = "zfb";
                ck_02.setChecked(false);
                ck_03.setChecked(false);
                ck_01.setEnabled(false);

                ck_02.setEnabled(true);
                if (type.equals("1")) {
                    cost.ticketServiceType = "1";
                } else {
                    cost.ticketServiceType = "";
                }
                break;
            case R.id.wechat:
                // Mirrors the Alipay case with the roles swapped, and also sets cost.payWay to
                // "service" for the WeChat flow.
                paystyle = "wx";
                ck_01.setEnabled(true);
                ck_01.setChecked(false);
                ck_03.setChecked(false);

                ck_02.setEnabled(false);
                cost.payWay = "service";
                if (type.equals("1")) {
                    cost.ticketServiceType = "1";
                } else {
                    cost.ticketServiceType = "0";
                }
                break;
            // The third option unchecks and re-enables the others. It leaves paystyle as it was,
            // so payment uses the last method chosen.
            case R.id.silver:
                ck_01.setChecked(false);
                ck_02.setChecked(false);
                ck_01.setEnabled(true);
                ck_02.setEnabled(true);
                break;


        }
    }

    /**
     * Uses the last entry of the shared contact list, so after several picks the most recent
     * contact fills the name and mobile fields.
     */
    private void getConnecters() {
        tv_name.setText(connectlist.get(connectlist.size() - 1).getContactName());
        tv_iphone.setText(connectlist.get(connectlist.size() - 1).getContactMobile());
        Log.d("asdfg", "-----connectlist------->" + connectlist.get(0).getContactPhone());
        tv_iphone.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Contacts are read from the static Contant.TicketCommonContant.contactInfo list rather
        // than from the returned intent.
        switch (requestCode) {
            case RESQUESTCODE_COMMOMCONTACTS:
                connectlist = Contant.TicketCommonContant.contactInfo;
                if (connectlist.size() > 0) {
                    getConnecters();
                }
            case RESQUESTCODE_LONGTENGSERVICE:
                // The calendar reports a chosen date with result code 1002 and a "departDate"
                // extra; any other code leaves the date field unchanged.
                if (resultCode == 1002) {
                    if (data.getStringExtra("departDate") != null) {
                        mLongtengServerUseDateTv.setText(data.getStringExtra("departDate"));
                    }
                }
                break;
            case RESQUESTCODE_CERTIFICATE:
                // Only RESULT_OK copies "addr" into sendCity and "address" into zipAddress; a
                // cancelled pick keeps earlier values.
                if (resultCode == RESULT_OK) {
                    sendCity = data.getStringExtra("addr");
                    zipAddress = data.getStringExtra("address");
                }
                break;
        }
    }

    /**
     * Shows the raw price extra, decimals included, as both the original and the current price in
     * a centred dialog closed by its close icon.
     */
    public void showCanonDialog() {
        View ret = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.canon_dialog, null);

        final Dialog dialog = DialogShow.showDialog(PackagingServiceActivity.this, ret, Gravity.CENTER);

        ImageView imageView = (ImageView) ret.findViewById(R.id.canon_close);
        TextView tv_price_original = (TextView) ret.findViewById(R.id.tv_price_original);    //原价
        TextView tv_always = (TextView) ret.findViewById(R.id.tv_always);                    //服务现价

        tv_price_original.setText(prices);
        LogUtils.d("tv_price_original" + prices);
        tv_always.setText(prices);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 订单数量（检测输入）
     */
    class OnTextChangeListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty box sets num to 0; the next +/- tap sees the empty text and resets the
            // count to 1.
            String numString = s.toString();
            if (numString == null || numString.equals("")) {
                num = 0;
            } else {
                int numInt = Integer.parseInt(numString);
                // A typed count recomputes talPrice, so the price shown and the amount submitted
                // follow the count in the box.
                if (numInt >= 0) {
                    // After each accepted edit the cursor moves to the end, so typing continues
                    // after the digits; values above 9 are accepted here.
                    tv_count.setSelection(tv_count.getText().toString().length());
                    num = numInt;    //接收输入的数量;
                    setTalPrice(num);

                }
            }
        }
    }

    /**
     * 订单数量（点击增减）
     */
    class OnButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            String numString = tv_count.getText().toString();
            // An empty count box resets to 1 and ignores which button was pressed. The price is
            // recalculated by the text watcher when the box is set to 1.
            if (numString == null || numString.equals("")) {
                num = 1;
                tv_count.setText("1");
            } else {
                if (v.getTag().equals("-")) {
                    if (num > 1) {
                        num--;
                        if (num == 1)
                            bt_subtract.setBackgroundResource(R.drawable.service_gray_minus);
                        else if (num == 8)
                            bt_add.setBackgroundResource(R.drawable.flight_add);
                        // setText also fires the text watcher, which recomputes the same total;
                        // the explicit setTalPrice call gives the same value.
                        tv_count.setText(String.valueOf(num));
                        setTalPrice(num);
                    }
                } else {
                    if (num < 9) {
                        num++;
                        if (num == 9)
                            bt_add.setBackgroundResource(R.drawable.flight_gray_add);
                        else if (num == 2)
                            bt_subtract.setBackgroundResource(R.drawable.service_azure_dash);
                        tv_count.setText(String.valueOf(num));
                        setTalPrice(num);
                    }
                }
            }
        }
    }

    /**
     * Recomputes the total from the price extra each time, for example "99.90" with num 3 gives 99
     * × 3 = 297, shown as ¥297.
     */
    private void setTalPrice(int num) {
        String strPiice[] = prices.split("[.]");
        LogUtils.d("fddafdkajlfkjadslfkjadlkfja" + strPiice[0]);
        talPrice = Integer.parseInt((strPiice[0])) * num;
        LogUtils.d("查看数据=======" + talPrice);
        priceText.setText("¥" + talPrice);
    }

    /**
     * On KitKat and later, ORs the translucent-status flag into the window attributes, then turns
     * on status bar tinting with resource 0.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    /**
     * Back asks for confirmation; setCancelable(false) means the dialog can be left only through
     * its two buttons, and only the positive one finishes the screen.
     */
    private void setCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PackagingServiceActivity.this);
        builder.setMessage("订单尚未完成，确定返回吗?")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        PackagingServiceActivity.this.finish();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows the integer unit price times the count text, for example ¥128*2, and copies the total
     * straight from priceText, so it always matches the displayed amount.
     */
    public void showServiceInfo() {
        View popView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_info, null);
        final Dialog dialog = DialogShow.showDialog(PackagingServiceActivity.this, popView, Gravity.CENTER);

        ImageView imageView = (ImageView) popView.findViewById(R.id.ptb_sr_popwindow_close_iv);
        TextView allprice_ordertv = (TextView) popView.findViewById(R.id.allprice_ordertv_dialog_ticket);    //总价
        TextView price_jp = (TextView) popView.findViewById(R.id.price_jp_dialog_ticket);    //单价*数量
        String[] priceStr = prices.split("[.]");
        if (priceStr.length > 0) {
            price_jp.setText("¥" + priceStr[0] + "*" + tv_count.getText().toString());
        }
        allprice_ordertv.setText(priceText.getText().toString());

        dialog.show();
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking is paired with onResume so each visible period is counted.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Receives the order-creation reply. The order number field depends on type, and a literal
     * "null" string means no order was created.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 64:        //订单已生成，发起支付
                    mSaveOrderBean = (SaveOrderBean) msg.obj;
                    if (type.equals("1")) {        //龙腾
                        ovderNum = mSaveOrderBean.getOrderNoApLT();
                    } else {
                        ovderNum = mSaveOrderBean.getOrderNoAp();
                    }
                    LogUtils.d("fdsafdafdasfdsafa" + ovderNum);
                    if (!ovderNum.equals("null")) {//如果返回null,取消进度条
                        // The order number, amount and service id are saved in static cost fields
                        // before payment starts, so later payment screens can read them.
                        cost.serviceOrderNo = ovderNum;
                        cost.servicePayMoney = talPrice + "";
                        if (type.equals("1")) {    //龙腾
                            // For type "1" the lounge code from the reply serves as the service
                            // id; otherwise the sid extra is used.
                            cost.serviceSid = mSaveOrderBean.getFdLoungecode();
                        } else {
                            cost.serviceSid = sid;
                        }
                        //微信支付
                        if (paystyle.equals("wx")) {
                            http.getWXPay(ovderNum, myHandler);
                        } else if (paystyle.equals("zfb")) {//支付宝
                            http.getPay(ovderNum, myHandler);
                        }
                        LogUtils.d("-------微信支付ovderNum---------" + ovderNum);
                        cost.toast(PackagingServiceActivity.this, "订单已生成");
                    } else {
                        // With no order, the cancel broadcast is sent and no payment starts.
                        Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
                        PackagingServiceActivity.this.sendBroadcast(inten);
                    }
                    break;
                // This message simply closes the screen.
                case 16:
                    finish();
                    break;
            }
        }

        ;
    };

    /**
     * Handles payment-data replies: it starts Alipay, retries Alipay or WeChat when the network is
     * up, or sends the WeChat request.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 16:        //支付宝支付
                    // The cancel broadcast goes out before the Alipay screen opens.
                    Intent intent_sendwx = new Intent(Contant.BRODCASE_SEND_CANCEL);
                    PackagingServiceActivity.this.sendBroadcast(intent_sendwx);
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread;
                    // aliPayHandler, created on the main thread, receives the result string there.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PackagingServiceActivity.this);
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(Contant.payAppKey);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            aliPayHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                case 17:                    //重新请求支付宝支付
                    // A network state of 0 blocks the retry and shows a toast; otherwise payment
                    // data is requested again for the same order number.
                    if (Util.getNetState(PackagingServiceActivity.this) != 0) {
                        if (!ovderNum.equals("null")) {//如果返回null,取消进度条
                            http.getPay(ovderNum, myHandler);
                            cost.toast(PackagingServiceActivity.this, "订单已生成");
                        } else {
                            Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
                            PackagingServiceActivity.this.sendBroadcast(inten);
                        }
                    } else {
                        Toast.makeText(PackagingServiceActivity.this, "你的网络链接错误，无法调起支付宝", 5000).show();
                    }
                    break;

                case 52:
                    // Same retry rule as the Alipay case, but it requests WeChat payment data.
                    if (Util.getNetState(PackagingServiceActivity.this) != 0) {
                        if (!ovderNum.equals("null")) {
                            LogUtils.d("--------微信支付failed--------");
                            http.getWXPay(ovderNum, myHandler);
                            cost.toast(PackagingServiceActivity.this, "订单已生成");
                        } else {
                            Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
                            PackagingServiceActivity.this.sendBroadcast(inten);
                        }
                    } else {
                        Toast.makeText(PackagingServiceActivity.this, "网络链接错误，无法调起微信支付", 5000).show();
                    }
                    break;
                case 55:
                    // Every PayReq field is copied from the server's WeixinData and sent through
                    // the API registered in onCreate; a null object triggers another request, this
                    // time keyed by cost.ordernum.
                    weixinData = (WeixinData) msg.obj;
                    Intent intent_send = new Intent(Contant.BRODCASE_SEND_CANCEL);
                    PackagingServiceActivity.this.sendBroadcast(intent_send);
                    if (weixinData != null) {
                        LogUtils.d("------------wxzf");
                        PayReq request = new PayReq();
                        request.appId = weixinData.getAppId();
                        request.partnerId = weixinData.getPartnerId();
                        request.prepayId = weixinData.getPrepayId();
                        request.packageValue = weixinData.getPackageStr();
                        request.nonceStr = weixinData.getNonceStr();
                        request.timeStamp = weixinData.getTimeStamp();
                        request.sign = weixinData.getSign();
                        weixin.sendReq(request);
                    } else {
                        //获取weixinData对象失败，客户端向服务端发送请求，用以获取服务端订单信息
                        http.getWXPay(cost.ordernum, myHandler);
                        cost.toast(PackagingServiceActivity.this, "订单已生成");
                    }

                    break;


            }
        }
    };

    /**
     * Turns the Alipay result string into a Result. Status "9000" and any unknown status both
     * clear the shared passenger and contact lists and open ProviderPaymentActivity, marked paid
     * or unpaid. "8000" only shows a toast and leaves the screen as it is.
     */
    private Handler aliPayHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Result result = new Result((String) msg.obj);

                    String resultStatus = result.resultStatus;
                    // "9000"代表支付成功, "8000"代表支付结果还在等待确认, 其他代表支付未完成
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PackagingServiceActivity.this, "支付成功", 0).show();
                        Contant.TicketCommonContant.passangerInfo.clear();
                        Contant.TicketCommonContant.contactInfo.clear();
                        Contant.payStr = "支付完成";
                        Intent intent = new Intent(PackagingServiceActivity.this, ProviderPaymentActivity.class);
                        intent.putExtra("ovderNum", ovderNum);
                        intent.putExtra("status", "已支付");
                        intent.putExtra("sid", sid);
                        // The amount passed on is talPrice as text, the same value sent with the
                        // order.
                        intent.putExtra("payMoney", new StringBuilder(String.valueOf(talPrice)).toString());
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PackagingServiceActivity.this, "支付结果确认中", 0).show();
                    } else {
                        Toast.makeText(PackagingServiceActivity.this, "用户取消的支付", 0).show();
                        Contant.TicketCommonContant.passangerInfo.clear();
                        Contant.TicketCommonContant.contactInfo.clear();
                        Contant.payStr = "支付未完成";
                        Intent intent = new Intent(PackagingServiceActivity.this, ProviderPaymentActivity.class);
                        intent.putExtra("ovderNum", ovderNum);
                        intent.putExtra("status", "待支付");
                        intent.putExtra("sid", sid);
                        intent.putExtra("payMoney", new StringBuilder(String.valueOf(talPrice)).toString());
                        startActivity(intent);
                    }
                    break;
                }
                // Treated as not paid: it shows the check text, clears the shared lists and opens
                // the result screen with status "待支付" and no payMoney extra.
                case SDK_CHECK_FLAG: {
                    Toast.makeText(PackagingServiceActivity.this, "检查结果为：" + msg.obj, 0).show();
                    Contant.TicketCommonContant.passangerInfo.clear();
                    Contant.TicketCommonContant.contactInfo.clear();
                    Contant.payStr = "支付未完成";
                    Intent intent = new Intent(PackagingServiceActivity.this, ProviderPaymentActivity.class);
                    intent.putExtra("ovderNum", ovderNum);
                    intent.putExtra("status", "待支付");
                    intent.putExtra("sid", sid);
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

}
