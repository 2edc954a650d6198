/*
 * Lets a logged-in user buy insurance for flights found by a ticket number. On start it verifies
 * the ticket number and passenger name from the launching intent, then builds one checkable flight
 * row per returned record, or a single row when verification fails. Each checked row adds one unit
 * of the insurance price to the shown total through the shared counter price_i. Submitting checks
 * the form, sends the checked rows and the first chosen contact to create an order, and the order
 * number that comes back through handler starts an Alipay or WeChat payment. Alipay outcomes
 * arrive on aliPayHandler, which opens the result screen and closes this one.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.AirportContactBean;
import com.garlarix.airlinealliance.airport.bean.AirportTicketNoBean;
import com.garlarix.airlinealliance.airport.bean.TalFlightPnrBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.base.util.UtilDatel;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.pay.Result;
import com.garlarix.airlinealliance.tickets.bean.WeixinData;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.AirlineaPayHttp;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.base.personal.PersonCommonContactActivity;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 导入客票号支付页面
 */
public class AirportTicketNoPayActivity extends Activity implements
        View.OnClickListener {
    /**
     * Static reference set to the running activity in onCreate.
     */
    public static AirportTicketNoPayActivity instance = null;

    /**
     * Created empty in onCreate; the contact data actually read for display and submission comes
     * from the shared static Contant.TicketCommonContant.contactInfo instead.
     */
    ArrayList<AirportContactBean> contactInfos;

    ImageView backImag;

    EditText carIdEdit;
    EditText nameEdit;
    EditText ticketNoEdit;
    TextView tv_price;

    CheckBox wxcb;
    CheckBox alicb;

    Button bt_submit;

    /**
     * Row that opens the price breakdown dialog from showTicketInfo.
     */
    LinearLayout flight_delay_line;
    /**
     * Container for the inflated flight rows; saveSqlite reads the rows back from it by child
     * index.
     */
    LinearLayout addTicketLiner;

    AirportHttpSendBiz ahsb;

    private WeixinData weixinData;
    /**
     * Result of the ticket verification call in onCreate; mHandler and addlayout index into it to
     * fill the flight rows.
     */
    List<AirportTicketNoBean> airportTicketNoList;
    /**
     * Reused on every submit: saveSqlite clears it and refills it with only the checked rows.
     */
    List<AirportTicketNoBean> airportCheckTicketNoList;

    private String passengerName, tickNo, orderNum;
    AirlineaPayHttp payHttp;
    /**
     * Selected payment channel, "zfb" for Alipay or "wx" for WeChat; it starts as Alipay, and the
     * order-created message in handler branches on it.
     */
    private String paystyle = "zfb";

    LinearLayout telNumLiner;
    TextView telNumText;
    /**
     * Ticket number from the PNR bean delivered as message 65; it is only logged here.
     */
    private String tktNo;

    private IWXAPI weixin;
    private TalFlightPnrBean mTalFlightPnrBean;

    private String productName;

    /**
     * Unit price as text; it is parsed with Double.parseDouble in the checkbox listener and in
     * showTicketInfo, so it must hold a numeric string.
     */
    private String productPrice;// 保险价格

    /**
     * Number of checked flight rows. It starts at 1 because addlayout pre-checks row 0 before
     * attaching the listener, so that first check never fires an increment. Each later check adds
     * 1 and each uncheck subtracts 1.
     */
    int price_i = 1;
    int pricei = 1;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order here matters: getIntents must run before initView, because initView writes
        // productPrice into tv_price.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_ticket_no_pay_layout);
        instance = this;
        // 第一个参数是上下文，第二个参数是微信开发平台第一步申请的APPID，第三个参数表示是否开启微信支持（有时可能不需要微信支付，只需要支付宝支付）
        weixin = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        weixin.registerApp("YOUR_WX_APP_ID");

        ahsb = new AirportHttpSendBiz(this);
        payHttp = new AirlineaPayHttp(this);
        contactInfos = new ArrayList<AirportContactBean>();
        airportCheckTicketNoList = new ArrayList<AirportTicketNoBean>();
        getIntents();
        initView();

        // The WeChat pay option is shown only when the WeChat app is on the device, so the user
        // cannot pick a channel that sendReq could not open.
        if (weixin.isWXAppInstalled()) {
            findViewById(R.id.insurance_importtickno_wxline).setVisibility(View.VISIBLE);
            findViewById(R.id.insurance_importtickno_wxrl).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.insurance_importtickno_wxline).setVisibility(View.GONE);
            findViewById(R.id.insurance_importtickno_wxrl).setVisibility(View.GONE);
        }
        // ProgressActivity shows the text placed in the shared Contant.progerName, so the text is
        // set before the activity is started.
        Contant.progerName = "正在验证信息，请稍等";
        Intent intent = new Intent(AirportTicketNoPayActivity.this,
                ProgressActivity.class);
        startActivity(intent);
        // The verification result arrives on mHandler as 0x1001 (ticket found) or 0x1002.
        // ProgressActivity is started first. The 0x1001 path sends BRODCASE_SEND_CANCEL to close
        // it; on the 0x1002 path AirportHttpSendBiz has already sent it.
        airportTicketNoList = ahsb.VerificationTicketNo(tickNo, passengerName,
                mHandler);
    }

    /**
     * Binds the views and routes every clickable view to this activity's onClick; the flight rows
     * are added later by mHandler.
     */
    private void initView() {
        backImag = (ImageView) findViewById(R.id.choose_ticket_no_pay_back);
        backImag.setOnClickListener(this);
        telNumLiner = (LinearLayout) findViewById(R.id.aiport_ticket_no_contactphone_linear);
        telNumLiner.setOnClickListener(this);
        telNumText = (TextView) findViewById(R.id.airpor_ticket_no_phone_num_text);
        addTicketLiner = (LinearLayout) findViewById(R.id.ticket_add_layout);
        nameEdit = (EditText) findViewById(R.id.airport_passengent_name_edit);
        carIdEdit = (EditText) findViewById(R.id.airport_carid_edit);
        ticketNoEdit = (EditText) findViewById(R.id.airport_ticket_no_edit);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price.setText(productPrice);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        flight_delay_line = (LinearLayout) findViewById(R.id.flight_delay_line);
        wxcb = (CheckBox) findViewById(R.id.insurance_importtickno_wxcb);
        alicb = (CheckBox) findViewById(R.id.insurance_importtickno_alicb);

        flight_delay_line.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        wxcb.setOnClickListener(this);
        alicb.setOnClickListener(this);
    }

    /**
     * Runs on the main thread, so it can add the flight rows directly when the verification result
     * arrives.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x1001:
                    // One row per returned flight; addlayout(i) reads the i-th bean for its flight
                    // number and date.
                    for (int i = 0; i < airportTicketNoList.size(); i++) {
                        addTicketLiner.addView(addlayout(i));
                    }
                    // The ticket, name and ID number come from static fields of
                    // AirportTicketNoBean, not from an entry in the list.
                    setTextStr();
                    Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
                    sendBroadcast(intent);
                    break;
                case 0x1002:
                    // On failure one blank row is still added, so the user can type a flight by
                    // hand. The ticket number and name typed on the previous screen are restored
                    // from the intent extras.
                    for (int i = 0; i < 1; i++) {
                        addTicketLiner.addView(addlayout(i));
                    }
                    ticketNoEdit.setText(tickNo);
                    nameEdit.setText(passengerName);
                    break;
            }
        }
    };

    /**
     * Fills the form from the class-level fields of AirportTicketNoBean that the verification call
     * left behind.
     */
    private void setTextStr() {
        ticketNoEdit.setText(AirportTicketNoBean.ticketNo);
        nameEdit.setText(AirportTicketNoBean.passengerName);
        carIdEdit.setText(AirportTicketNoBean.certNo);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.choose_ticket_no_pay_back:
                finish();
                break;
            // Opens the contact picker with request code 1; the picked contact is shown in
            // onActivityResult.
            case R.id.aiport_ticket_no_contactphone_linear:
                intent.setClass(this, PersonCommonContactActivity.class);
                intent.putExtra("contactType", "1");
                startActivityForResult(intent, 1);
                break;

            // The two checkboxes act as a radio pair: the chosen box is disabled so it cannot be
            // unticked, and the other is unticked and enabled again.
            case R.id.insurance_importtickno_alicb:
                paystyle = "zfb";
                wxcb.setChecked(false);
                alicb.setEnabled(false);
                wxcb.setEnabled(true);
                break;
            case R.id.insurance_importtickno_wxcb:
                paystyle = "wx";
                alicb.setEnabled(true);
                alicb.setChecked(false);
                wxcb.setEnabled(false);
                // Only the WeChat choice sets cost.payWay to "insurance"; the Alipay choice leaves
                // that shared value unchanged.
                cost.payWay = "insurance";
                break;
            case R.id.flight_delay_line:
                showTicketInfo();
                break;
            case R.id.bt_submit:
                // An empty Contant.userCode means nobody is logged in, and the else branch sends
                // the user to the login page instead of validating.
                if (!Contant.userCode.equals("")) {
                    if (nameEdit.getText().toString() == null
                            || nameEdit.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入乘客姓名", 5000).show();
                        break;
                    }
                    if (carIdEdit.getText().toString() == null
                            || carIdEdit.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入证件号码", 5000).show();
                        break;
                    }
                    // The checks run in screen order and the first failure shows a toast and
                    // leaves the switch through break, so no order is sent.
                    String cardIdString = carIdEdit.getText().toString();
                    // Accepts either 15 characters (14 digits plus one letter or digit) or 18
                    // characters (17 digits plus one letter or digit); any other length fails
                    // matches().
                    Pattern idNumPattern = Pattern
                            .compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
                    Matcher idNumMatcher = idNumPattern.matcher(cardIdString);
                    if (!idNumMatcher.matches()) {
                        Toast.makeText(this, "请输入正确身份证号码", 5000).show();
                        break;
                    }
                    // This check also guards the call below: telNumText is filled only when
                    // contactInfo is not empty, and the order call reads contactInfo.get(0).
                    if (telNumText.getText().toString() == null
                            || telNumText.getText().toString().equals("")) {
                        Toast.makeText(this, "请选择联系人", 5000).show();
                        break;
                    }
                    if (ticketNoEdit.getText().toString() == null
                            || ticketNoEdit.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入客票号", 5000).show();
                        break;
                    }
                    // Twelve digits followed by one more digit, so exactly 13 digits in total; for
                    // example, a 12-digit entry fails and the toast asks for 13 digits.
                    Pattern tkNoPattern = Pattern.compile("\\d{12}[0-9]");
                    Matcher tkNoMatcher = tkNoPattern.matcher(ticketNoEdit.getText().toString());
                    if (!tkNoMatcher.matches()) {
                        Toast.makeText(this, "请输13位数字客票号", 5000).show();
                        break;
                    }
                    // price_i below 1 means every flight row is unchecked, so there is nothing to
                    // insure.
                    if (price_i < 1) {
                        Toast.makeText(this, "请选择保单", 5000).show();
                        break;
                    } else {
                        Contant.progerName = "正在生成保险订单";
                        Intent irintent = new Intent(
                                AirportTicketNoPayActivity.this,
                                ProgressActivity.class);
                        startActivity(irintent);

                        // saveSqlite() is evaluated here as an argument and supplies only the
                        // checked rows. The result arrives on handler as 81 with the order number
                        // or as 82 with a message.
                        ahsb.buyTicketNoInsures(
                                handler,
                                id,
                                saveSqlite(),
                                "FAKE",
                                Contant.TicketCommonContant.contactInfo.get(0)
                                        .getContactName(),
                                Contant.TicketCommonContant.contactInfo.get(0)
                                        .getContactMobile(), ticketNoEdit.getText()
                                        .toString());
                    }
                    break;
                } else {
                    // 未登录，跳转登录页
                    Intent pintent = new Intent(this, PersonalLoginActivity.class);
                    pintent.putExtra("dynamictype", "0");
                    startActivity(pintent);
                }
                break;
        }
    }

    /**
     * Drives the payment flow from order creation to the payment SDKs, keyed by message codes sent
     * from AirportHttpSendBiz and AirlineaPayHttp.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 81:// 保险订单已生成
                    // The order number is also copied into the shared cost fields, together with
                    // service type "1", so code outside this activity can read it.
                    orderNum = (String) msg.obj;
                    cost.insuranceOrderNo = orderNum;
                    cost.ticketServiceType = "1";

                    if (paystyle.equals("wx")) {// 微信支付
                        payHttp.getWXPay(orderNum, handler);
                    } else if (paystyle.equals("zfb")) {// 支付宝支付
                        payHttp.getPay(orderNum, handler);
                    }
                    break;

                case 82:// 收起加载框
                    // Closes the progress screen through the shared broadcast before showing the
                    // server's message.
                    Intent it = new Intent(Contant.BRODCASE_SEND_CANCEL);
                    sendBroadcast(it);
                    Toast.makeText(AirportTicketNoPayActivity.this,
                            msg.obj.toString(), 500).show();
                    break;
                case 65:
                    mTalFlightPnrBean = (TalFlightPnrBean) msg.obj;
                    tktNo = mTalFlightPnrBean.getTktNo();
                    LogUtils.d("fkdlfjldafjdla==" + tktNo);
                    break;

                // Alipay parameters are ready: the progress screen is closed first, because
                // PayTask opens its own payment UI.
                case 0x0010:// 阿里支付
                    Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
                    sendBroadcast(inten);
                    // PayTask.pay blocks until the user finishes, so it runs on a new thread. Its
                    // result string is posted to aliPayHandler, which was created on the main
                    // thread, so the UI work happens there.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(
                                    AirportTicketNoPayActivity.this);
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

                // A non-null WeixinData is copied field by field into a PayReq and handed to the
                // WeChat app. A null result asks the server for the parameters again with the same
                // order number.
                case 55:// 获取微信支付参数
                    weixinData = (WeixinData) msg.obj;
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
                        payHttp.getWXPay(orderNum, handler);
                        cost.toast(AirportTicketNoPayActivity.this, "订单已生成");
                    }
                    break;
                case 17:// 重新请求支付宝支付
                    // getNetState returning 0 is treated as no connection; any other value retries
                    // the Alipay request for the stored order.
                    if (Util.getNetState(AirportTicketNoPayActivity.this) != 0) {
                        payHttp.getPay(orderNum, handler);
                    } else {
                        Toast.makeText(AirportTicketNoPayActivity.this,
                                "你的网络链接错误，无法调起支付宝", 5000).show();
                    }
                    break;
                case 52:// 重新请求微信支付
                    if (Util.getNetState(AirportTicketNoPayActivity.this) != 0) {
                        // The retry is skipped when no order number is stored, either as null or
                        // as the literal text "null".
                        if (orderNum == null
                                || orderNum.equals("null")) {
                            break;
                        }
                        payHttp.getWXPay(orderNum, handler);
                        cost.toast(AirportTicketNoPayActivity.this, "订单已生成");
                    } else {
                        Toast.makeText(AirportTicketNoPayActivity.this,
                                "你的网络链接错误，无法调起支付宝", 5000).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message codes used only by aliPayHandler, so they do not clash with the codes handled in
     * handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Handles the Alipay outcome on the main thread. Every SDK_PAY_FLAG outcome opens
     * PaySuccessActivity with the order number and closes this screen; only isPaySuccess and the
     * toast differ.
     */
    private Handler aliPayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Result parses the raw string from PayTask.pay, and only its resultStatus
                    // field is used here.
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(
                                AirportTicketNoPayActivity.this,
                                PaySuccessActivity.class);
                        intent.putExtra("orderNum", orderNum);
                        intent.putExtra("isPaySuccess", true);
                        startActivity(intent);
                        AirportTicketNoPayActivity.this.finish();
                    } else {
                        Intent intent = new Intent(
                                AirportTicketNoPayActivity.this,
                                PaySuccessActivity.class);
                        intent.putExtra("orderNum", orderNum);
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状况）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(AirportTicketNoPayActivity.this,
                                    "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(AirportTicketNoPayActivity.this,
                                    "用户取消了支付", Toast.LENGTH_SHORT).show();

                        }
                        intent.putExtra("isPaySuccess", false);
                        startActivity(intent);
                        AirportTicketNoPayActivity.this.finish();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(AirportTicketNoPayActivity.this,
                            "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Inflates one flight row. When verification returned flights, the row is filled from the i-th
     * bean; the date keeps only the part of depTime before its first space, so a "<date> <time>"
     * value shows just the date.
     */
    private View addlayout(int i) {
        View view = LayoutInflater.from(AirportTicketNoPayActivity.this)
                .inflate(R.layout.airport_add_ticket_no_layout, null);

        EditText edtext = (EditText) view
                .findViewById(R.id.airport_ticket_no_filg_num_edit);
        OnClickEditLength(edtext);
        TextView airportDateText = (TextView) view
                .findViewById(R.id.airport_ticket_no_date_text);
        // When the list is empty, for example on the 0x1002 path, the row stays blank for manual
        // entry.
        if (airportTicketNoList.size() > 0) {
            edtext.setText(airportTicketNoList.get(i).getFlightNo());
            airportDateText.setText(airportTicketNoList.get(i).getDepTime()
                    .substring(0, airportTicketNoList.get(i).getDepTime().indexOf(" ")));
        }

        CheckBox checkBox = (CheckBox) view
                .findViewById(R.id.airport_ticket_check_ticket);

        // Row 0 is checked before listener() attaches the change listener, so this setChecked does
        // not change price_i. That matches price_i starting at 1.
        if (i == 0) {
            checkBox.setChecked(true);
        }
        listener(airportDateText, checkBox, edtext.getText().toString(),
                airportDateText.getText().toString());
        return view;
    }

    /**
     * Makes the flight-number field upper-case as the user types.
     */
    public void OnClickEditLength(final EditText seacherNumEdit) {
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
                // 输入内容转为大写，暂时移除监听避免递归触发
                seacherNumEdit.removeTextChangedListener(this);
                // setText moves the cursor, so its position is saved first and restored
                // afterwards. Upper-casing ASCII flight codes keeps the length, so the old index
                // stays within range.
                int index = seacherNumEdit.getSelectionStart();
                seacherNumEdit.setText(s.toString().toUpperCase());
                seacherNumEdit.setSelection(index);
                seacherNumEdit.addTextChangedListener(this);
                seacherNumEdit.getText().toString();

            }
        });
    }

    /**
     * Wires one row: tapping the date text opens the UtilDatel date picker on that view, and
     * toggling the checkbox updates the shared count price_i and the shown total.
     */
    private void listener(TextView button, final CheckBox checkBox,
                          final String filgNo, final String dataTime) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new UtilDatel(AirportTicketNoPayActivity.this).setDates(v, 0);
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                if (isCheck) {
                    LogUtils.d("选中");
                    // The total is the unit price times the checked-row count; for example,
                    // productPrice "30" with two rows checked gives price_i 2 and the text
                    // "¥60.0".
                    price_i = price_i + 1;
                    tv_price.setText("¥"
                            + String.valueOf(Double.parseDouble(productPrice)
                            * price_i));
                } else {
                    LogUtils.d("未选中");
                    price_i = price_i - 1;
                    tv_price.setText("¥"
                            + String.valueOf(Double.parseDouble(productPrice)
                            * price_i));
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are not checked: whenever this screen gets a result, the
        // first entry of the shared static contact list, if any, is shown as "name / mobile".
        if (Contant.TicketCommonContant.contactInfo.size() > 0) {
            telNumText.setText(Contant.TicketCommonContant.contactInfo.get(0).getContactName() + " "
                    + "/" + " "
                    + Contant.TicketCommonContant.contactInfo.get(0).getContactMobile());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the values given by the previous screen; passengername and ticketnum feed the
     * verification call, while productName and insurancePrice feed the price display.
     */
    private void getIntents() {
        Intent mIntent = getIntent();
        passengerName = mIntent.getStringExtra("passengername");
        tickNo = mIntent.getStringExtra("ticketnum");
        productName = mIntent.getStringExtra("productName");
        productPrice = mIntent.getStringExtra("insurancePrice");
        id = mIntent.getStringExtra("id");
    }

    /**
     * Shows a dialog with the price breakdown based on the current price_i.
     */
    public void showTicketInfo() {
        LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = inflaterDl.inflate(R.layout.service_info, null);
        final Dialog dialog = DialogShow.showDialog(
                AirportTicketNoPayActivity.this, popView, Gravity.CENTER);

        ImageView imageView = (ImageView) popView
                .findViewById(R.id.ptb_sr_popwindow_close_iv);
        TextView title_text = (TextView) popView
                .findViewById(R.id.qirport_title_text);
        title_text.setText("保险费用-费用明细");
        TextView airport_name_tv = (TextView) popView
                .findViewById(R.id.pricestyle_jp_dialog_ticket);
        airport_name_tv.setText(productName);
        TextView allprice_ordertv = (TextView) popView
                .findViewById(R.id.allprice_ordertv_dialog_ticket);
        TextView price_jp = (TextView) popView
                .findViewById(R.id.price_jp_dialog_ticket);
        // The unit line shows the multiplier only for more than one row: with price 30, price_i 2
        // shows "¥30*2" and price_i 1 shows "¥30". No checked rows shows "¥0".
        if (price_i > 1) {
            price_jp.setText("¥" + productPrice + "*" + price_i);
        } else if (price_i == 1) {
            price_jp.setText("¥" + productPrice);
        } else if (price_i < 1) {
            price_jp.setText("¥0");
        }
        // A product of exactly 0.0 is shown as "¥0" instead of "¥0.0".
        if (Double.parseDouble(productPrice) * price_i != 0.0) {
            allprice_ordertv.setText("¥"
                    + String.valueOf(Double.parseDouble(productPrice) * price_i));
        } else {
            allprice_ordertv.setText("¥0");
        }
        dialog.show();
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Despite its name it writes nothing to storage: it walks the row container in display order
     * and returns a bean for each checked row, holding only the flight number and date text as
     * currently shown.
     */
    private List<AirportTicketNoBean> saveSqlite() {
        airportCheckTicketNoList.clear();
        // The rows are read from the views rather than from airportTicketNoList, so edits the user
        // made to a flight number or date are sent.
        int count = addTicketLiner.getChildCount();
        LogUtils.d("动态布局长度##########" + count);
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                CheckBox check = (CheckBox) addTicketLiner.getChildAt(i)
                        .findViewById(R.id.airport_ticket_check_ticket);
                LogUtils.d("############选中状态" + check.isChecked());
                if (check.isChecked()) {
                    EditText edtext = (EditText) addTicketLiner.getChildAt(i)
                            .findViewById(R.id.airport_ticket_no_filg_num_edit);
                    TextView airportDateText = (TextView) addTicketLiner.getChildAt(i)
                            .findViewById(R.id.airport_ticket_no_date_text);
                    LogUtils.d("###########航班号"+ edtext.getText().toString()
                            + "航班日期" + airportDateText.getText().toString());
                    AirportTicketNoBean ticketNoBean = new AirportTicketNoBean();
                    ticketNoBean.setFlightNo(edtext.getText().toString());
                    ticketNoBean.setDepTime(airportDateText.getText().toString());
                    airportCheckTicketNoList.add(ticketNoBean);
                }
            }
        }
        return airportCheckTicketNoList;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the Umeng analytics session for this
        // screen is opened and closed with the activity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
