/*
 * Lets the user choose, for each flight segment of an existing ticket order, which passengers to
 * carry forward: either as insured people for an insurance add-on (type "1") or as passengers for
 * a standalone booking (type "0"). onCreate reads the order details from the launching Intent,
 * fills the header, opens a progress screen and starts one or two asynchronous queries through
 * AirportHttpSendBiz, whose answers arrive in the Handler. Once every expected answer is in,
 * deletePassengers flags passengers who already hold the product and binds ExpandableAdapter,
 * which lists passengers under segments by matching flight type. Checkbox changes add or remove
 * AirportContactBean entries in contactInfos, and the finish button hands that list to the next
 * screen.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.AirportContactBean;
import com.garlarix.airlinealliance.airport.bean.AirportMacro;
import com.garlarix.airlinealliance.airport.bean.RecognizeeBean;
import com.garlarix.airlinealliance.airport.bean.TalFlightLeavetBean;
import com.garlarix.airlinealliance.airport.bean.TalFlightPassengerBean;
import com.garlarix.airlinealliance.airport.bean.TalFlightSegmentBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonServiceUseBean;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.base.personal.PersonSubscribeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择被保人
 */
public class ChooseRecognizeeActivity extends Activity implements View.OnClickListener {
    protected static final String TAG = null;
    private TextView choose_recognizee_odd, choose_recognizee_sum, choose_recognizee_Beijing, choose_title,
            choose_recognizee_Shanghai, choose_recognizee_date, choose_recognizee_seven, choose_applicant_one_way,
            choose_applicant_span, choose_applicant_time;
    private ImageView choose_recognizee_return;
    private Button choose_recognizee_fulfill;
    private RecognizeeBean recognizeeBean;
    private ExpandableListView expandableListView;
    Intent intent;
    String orderNoFlight, totalAmount, deptCode, arrCode, deptDate, deptTime, tv_one, deptDate2, deptTime2,
            productPrice, id, productId, productRule, productInfo, productName,
            productType;
    String order;
    private String serviseNum;
    private TalFlightLeavetBean mTalFlightLeavetBean;
    private TalFlightSegmentBean mTalFlightSegmentBean;
    AirportHttpSendBiz ahsb;
    private List<TalFlightSegmentBean> groupDataList;
    private List<TalFlightPassengerBean> childDataList;
    String filgNo, contact, contactName, contactTel, name;
    /**
     * Compared with "0" in initDate, onClick and the checkbox listener; any value other than "0"
     * takes the insurance path in onClick and needs the already-bought query in onCreate only when
     * it is exactly "1".
     */
    private String type;// 0：机票单独预订被保人，1：机票保险预订被保人
    /**
     * The current selection, one entry per passenger per segment; onClick requires it to be
     * non-empty and publishes it, and the uncheck branch removes entries by passenger name plus
     * flight number.
     */
    private ArrayList<AirportContactBean> contactInfos;
    private ExpandableAdapter adapter;
    /**
     * Passengers returned by the already-bought query; stays null for type "0" orders or when that
     * query fails, in which case deletePassengers changes no flags.
     */
    private ArrayList<TalFlightPassengerBean> buyedInsuracePassengers;
    /**
     * Together with mGetBuyedDataResult this acts as a two-flag join: each Handler branch sets its
     * own flag and only the branch that sees the other flag already true finishes loading, so the
     * work happens once, whichever reply comes second.
     */
    private boolean mGetChildDataResult = false;
    private boolean mGetBuyedDataResult = false;    // 查询被保人已购信息返回值，true,出现返回结果
    /**
     * Starts as an empty string so a single-segment order passes "" rather than null as the second
     * flight number in onClick.
     */
    String leave_filgNo = "";
    String trip_filgNo;
    int temp = 0;
    /**
     * Written by getGroupView with the position of the group view most recently bound, whether
     * expanded or not.
     */
    int groupPotion = 0;

    /**
     * Static reference to the live screen, set in onCreate, in the same way this class reaches
     * ChooseOrderActivity.instance and PersonSubscribeActivity.instance.
     */
    public static ChooseRecognizeeActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_recognizee);
        instance = this;
        // 把数据存入变量
        getIntents();
        // 初始化控件
        initDate();
        // The helper takes the Activity as context; the Handler field is passed to each query so
        // that replies arrive on the main thread.
        ahsb = new AirportHttpSendBiz(this);
        contactInfos = new ArrayList<AirportContactBean>();
        // 根据订单号查询机票订单信息获取被保人集合

        Contant.progerName = "正在请求数据";
        // The progress screen is opened before the queries start; the Handler later sends the
        // Contant.BRODCASE_SEND_CANCEL broadcast once loading is complete or the segment query
        // reports an error.
        Intent intents = new Intent(ChooseRecognizeeActivity.this, ProgressActivity.class);
        startActivity(intents);

        //机票保险订单需要查询被保人购买信息，单独购买机票的订单就不需要
        if ("1".equals(type)) {
            // For insurance orders both replies must arrive, so this flag starts false and is set
            // by the Handler.
            mGetBuyedDataResult = false;
            ahsb.queryBuyInsures(handler, orderNoFlight, id);
        } else {
            // Pre-setting the flag means the segment reply alone completes loading for standalone
            // orders.
            mGetBuyedDataResult = true;
        }
        // Whatever this call returns is replaced when the Handler receives the segment result,
        // which also supplies childDataList.
        groupDataList = ahsb.setTalFTalFlightSegment(handler, orderNoFlight, "1", "");
        // The list view is looked up after the queries start, which still works because replies
        // are delivered through the main-thread Handler only after onCreate returns.
        expandableListView = (ExpandableListView)findViewById(R.id.lv_voyage_list);
        // 取消系统默认的小箭头
        expandableListView.setGroupIndicator(null);

    }

    // 初始化传递的数据
    private void getIntents() {
        // Must run before initDate, which reads these fields; several extras use short or
        // misspelled keys ("ount", "tiem", "tactTal", "pductInfo"), and callers must send exactly
        // these keys.
        intent = this.getIntent();
        orderNoFlight = intent.getStringExtra("flight");
        totalAmount = intent.getStringExtra("ount");
        deptCode = intent.getStringExtra("Code");
        arrCode = intent.getStringExtra("arr");
        deptDate = intent.getStringExtra("date");
        deptTime = intent.getStringExtra("tiem");
        contactName = intent.getStringExtra("tactName");
        contactTel = intent.getStringExtra("tactTal");
        tv_one = intent.getStringExtra("tvOne");
        deptDate2 = intent.getStringExtra("deptDate2");
        deptTime2 = intent.getStringExtra("deptTime2");
        type = intent.getStringExtra("type");
        productPrice = intent.getStringExtra("insurancePrice");
        serviseNum = intent.getStringExtra("serviseNum");
        id = intent.getStringExtra("id");
        productId = intent.getStringExtra("productId");
        productRule = intent.getStringExtra("productRule");
        productInfo = intent.getStringExtra("pductInfo");
        productName = intent.getStringExtra("productName");
        productType = intent.getStringExtra("productType");
    }

    // 初始化控件的数据
    private void initDate() {
        choose_recognizee_odd = (TextView)findViewById(R.id.choose_recognizee_odd);
        choose_recognizee_odd.setText(orderNoFlight);
        choose_recognizee_sum = (TextView)findViewById(R.id.choose_recognizee_sum);
        // The regex "[.]" matches a literal dot, so only the integer part is shown: "1280.50"
        // splits into "1280" and "50" and displays "¥1280", while "1280" with no dot displays
        // "¥1280". A null or non-numeric amount throws here.
        String[] strPiice = totalAmount.split("[.]");
        int talPrice = Integer.parseInt(strPiice[0]);
        choose_recognizee_sum.setText("¥" + talPrice);
        choose_title = (TextView)findViewById(R.id.choosereconice_title_tv);
        // Only the title changes for standalone orders; the layout's default title is kept for
        // every other type. A null type throws here.
        if (type.equals("0")) {
            choose_title.setText("选择乘机人");
        }
        choose_recognizee_Beijing = (TextView)findViewById(R.id.choose_recognizee_Beijing);
        choose_recognizee_Beijing.setText(Util.setCity(deptCode));
        choose_recognizee_Shanghai = (TextView)findViewById(R.id.choose_recognizee_Shanghai);
        choose_recognizee_Shanghai.setText(Util.setCity(arrCode));
        choose_recognizee_date = (TextView)findViewById(R.id.choose_recognizee_date);
        choose_recognizee_date.setText(deptDate);
        choose_recognizee_seven = (TextView)findViewById(R.id.choose_recognizee_seven);
        choose_recognizee_seven.setText(deptTime);
        choose_recognizee_return = (ImageView)findViewById(R.id.choose_recognizee_return);
        choose_recognizee_return.setOnClickListener(this);
        choose_recognizee_fulfill = (Button)findViewById(R.id.choose_recognizee_fulfill);
        choose_recognizee_fulfill.setOnClickListener(this);
        // The finish button starts with the unchecked background and switches to the active one
        // after the first selection, then back when the selection becomes empty.
        choose_recognizee_fulfill.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
        choose_applicant_one_way = (TextView)findViewById(R.id.choose_applicant_one_way);
        choose_applicant_span = (TextView)findViewById(R.id.choose_applicant_span);
        choose_applicant_time = (TextView)findViewById(R.id.choose_applicant_time);

        // "OW" shows the one-way label only; "RT" also reveals the second date and time views,
        // which the layout keeps hidden otherwise.
        if (tv_one.equals("OW")) {
            choose_applicant_one_way.setText("单      程  :");
        } else if (tv_one.equals("RT")) {
            choose_applicant_one_way.setText("往      返  :");
            choose_applicant_span.setText(deptDate2);
            choose_applicant_span.setVisibility(View.VISIBLE);
            choose_applicant_time.setText(deptTime2);
            choose_applicant_time.setVisibility(View.VISIBLE);
        }

    }
    // 设置控件的点击事件

    @Override
    public void onClick(View v) {
        // Handles the back arrow and the finish button; every other view id is ignored.
        switch (v.getId()) {
        // 返回
            case R.id.choose_recognizee_return:
                finish();
                break;
            // 完成
            case R.id.choose_recognizee_fulfill:
                // Nothing is sent on without at least one selected passenger.
                if (contactInfos.size() > 0) {
                    // The selection is published through a static field so later screens can read
                    // it without an Intent extra.
                    AirportMacro.contactInfo = contactInfos;

                    // 获取单程往返
                    Intent intent = getIntent();
                    orderNoFlight = intent.getStringExtra("flight");
                    totalAmount = intent.getStringExtra("ount");
                    tv_one = intent.getStringExtra("tvOne");
                    deptCode = intent.getStringExtra("Code");
                    arrCode = intent.getStringExtra("arr");
                    deptDate = intent.getStringExtra("date");
                    deptTime = intent.getStringExtra("tiem");
                    deptDate2 = intent.getStringExtra("deptDate2");
                    deptTime2 = intent.getStringExtra("deptTime2");

                    // Builds a record of the chosen passengers, order and route and appends it to
                    // the shared static Macro.serviceUseList; each completed press appends one
                    // more record.
                    PersonServiceUseBean serviceUseBen = new PersonServiceUseBean();
                    serviceUseBen.setContactInfo(contactInfos);
                    serviceUseBen.setOvderNum(orderNoFlight);
                    serviceUseBen.setArrCity(arrCode);
                    serviceUseBen.setDepCity(deptCode);
                    serviceUseBen.setArrDate(deptDate);
                    serviceUseBen.setDepDate(deptDate);
                    serviceUseBen.setGoFilghType(tv_one);
                    // trip_filgNo and leave_filgNo are the first and second segment flight numbers
                    // taken from the segment reply in the Handler.
                    serviceUseBen.setGoFilghNum(trip_filgNo);
                    serviceUseBen.setBackFilghNum(leave_filgNo);
                    Macro.serviceUseList.add(serviceUseBen);

                    intent.putExtra("trip_filgNo", trip_filgNo);
                    intent.putExtra("leave_filgNo", leave_filgNo);
                    intent.putExtra("filgType", "0");
                    intent.putExtra("tvOne", tv_one);
                    intent.putExtra("productName", productName);

                    // 单独购买机票
                    if (type.equals("0")) {
                        intent.setClass(this, PersonSubscribeActivity.class);
                    } else {
                        // 机票加保险
                        // 传递保险价格
                        intent.putExtra("insurancePrice", productPrice);
                        intent.putExtra("productId", productId);
                        intent.putExtra("id", id);
                        intent.putExtra("productRule", productRule);
                        intent.putExtra("pductInfo", productInfo);
                        intent.setClass(this, FlightDelayActivity.class);
                    }
                    startActivity(intent);
                    // Only the standalone path closes the order list, the earlier subscribe screen
                    // instance and this screen after starting the new subscribe screen; the
                    // insurance path leaves this screen on the back stack.
                    if (type.equals("0")) {
                        ChooseOrderActivity.instance.finish();
                        PersonSubscribeActivity.instance.finish();
                        finish();
                    }
                } else {
                    // The duration argument is an int passed straight to Toast.makeText.
                    Toast.makeText(this, "请选择被保人", 5000).show();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Receives the replies of the queries started in onCreate; each case is named only by the
     * numeric code the query helper sends, and the comments in each case describe what it handles.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // 获取子类数据
                case 36:
                    // The segment reply: it fills both the group list (segments) and the child
                    // list (passengers) and marks the segment side as complete.
                    recognizeeBean = (RecognizeeBean)msg.obj;
                    mGetChildDataResult = true;
                    // The first segment's flight number becomes the outbound number; the second,
                    // when present, becomes the other number, so a two-segment round trip fills
                    // both.
                    trip_filgNo = recognizeeBean.getSegmentListInfo().get(0).getFlightNo();
                    if (recognizeeBean.getSegmentListInfo().size() > 1) {
                        leave_filgNo = recognizeeBean.getSegmentListInfo().get(1).getFlightNo();

                    }
                    groupDataList = recognizeeBean.getSegmentListInfo();
                    childDataList = recognizeeBean.getTalFlightPassengerListInfo();
                    // Loading completes here only when the already-bought side is also done, which
                    // is always true for type "0".
                    if (mGetBuyedDataResult) {
                        deletePassengers();
                        Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
                        sendBroadcast(inten);
                    }
                    break;
                case 83:
                    // A segment error still counts as a reply so the progress screen can close,
                    // but no list is bound; the message is shown as a toast.
                    mGetChildDataResult = true;
                    if (mGetBuyedDataResult) {
                        Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
                        sendBroadcast(inten);
                    }
                    String errorInfo = (String)msg.obj;
                    cost.toast(ChooseRecognizeeActivity.this, errorInfo);

                    break;
                //查询被保人已购买产品信息成功
                case 84:
                    // Stores the passengers who already bought a product and completes loading if
                    // the segment side arrived first.
                    mGetBuyedDataResult = true;
                    buyedInsuracePassengers = (ArrayList<TalFlightPassengerBean>)msg.obj;
                    if (mGetChildDataResult) {
                        deletePassengers();
                        Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
                        sendBroadcast(inten);
                    }
                    break;
                // 查询被保人已购买产品信息失败
                case 85:
                    // A failure of the already-bought query still counts as a reply; no passenger
                    // is flagged, so every passenger stays selectable.
                    mGetBuyedDataResult = true;
                    if (mGetChildDataResult) {
                        deletePassengers();
                        Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
                        sendBroadcast(inten);
                    }
                    String obj = (String)msg.obj;
                    break;
                // This case sets neither flag: it shows a connection error and closes the screen.
                case 56:
                    cost.toast(ChooseRecognizeeActivity.this, "很抱歉，连接失败，请重新查询！");
                    finish();
                    break;
                case 86:
                    // Handled like the already-bought failure, except that the message in msg.obj
                    // is shown to the user.
                    mGetBuyedDataResult = true;
                    if (mGetChildDataResult) {
                        deletePassengers();
                        Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
                        sendBroadcast(inten);
                    }
                    // 返回用来提示用户的异常信息
                    String errorInfo3 = (String)msg.obj;
                    cost.toast(ChooseRecognizeeActivity.this, errorInfo3);

                    break;
            }

        }

    };

    /**
     * Despite its name, it removes nobody: it copies the bought flag onto matching passengers, so
     * getChildView hides their checkbox, then binds the adapter. It requires childDataList to be
     * set, which only the segment-success case does.
     */
    private void deletePassengers() {
        Log.d("asdasd", "deletePassengers 1  childDataList.size()=" + childDataList.size());
        // Flagging is skipped entirely when nothing was bought or when no productType extra was
        // given.
        if (buyedInsuracePassengers != null && buyedInsuracePassengers.size() > 0) {
            if (productType != null) {
                for (int j = 0; j < buyedInsuracePassengers.size(); j++) {
                    TalFlightPassengerBean bean1 = buyedInsuracePassengers.get(j);
                    String thno1 = bean1.getTktNo();
                    Log.d("asdasd", " ad  j=" + j + " ; thno1=" + thno1);
                    // Ticket numbers are compared with dashes stripped, so "781-2345678901" and
                    // "7812345678901" count as the same ticket.
                    if (thno1 != null) {
                        if (thno1.contains("-")) {

                            thno1 = thno1.replace("-", "");
                        }
                        Log.d("asdasd", " ad 2  j=" + j + " ; thno1=" + thno1);
                        // Only bought records for the same product type as the one being ordered
                        // affect the list; the case-insensitive match ignores records of other
                        // products.
                        if (productType.equalsIgnoreCase(bean1.getProductType())) {
                            for (int i = 0; i < childDataList.size(); i++) {
                                TalFlightPassengerBean bean2 = childDataList.get(i);
                                String thno2 = bean2.getTktNo();
                                Log.d("asdasd", " ds1  j=" + j + " ; i=" + i + " ; thno2=" + thno2);
                                if (thno2.contains("-")) {

                                    thno2 = thno2.replace("-", "");
                                }
                                Log.d("asdasd", " ds2  j=" + j + " ; i=" + i + " ; thno2=" + thno2);
                                Log.d("asdasd", " ds2  j=" + j + " ; i=" + i + " ; bean2.isBuySomeInsurace()="
                                        + bean2.isBuySomeInsurace());

                                // Every passenger row with the same ticket number is updated, so
                                // one bought record can flag the same passenger under several
                                // segments.
                                if (thno1.equalsIgnoreCase(thno2)) {
                                    bean2.setBuySomeInsurace(bean1.isBuySomeInsurace());
                                    Log.d("asdasd", " as  j=" + j + " ; i=" + i + " ; 相同");

                                }
                                Log.d("asdasd", " ds2  j=" + j + " ; i=" + i + " ; childDataList.get(i).isBuySomeInsurace()="
                                        + childDataList.get(i).isBuySomeInsurace());

                            }
                        }
                    }
                }
                Log.d("asdasd", " 2  childDataList.size()=" + childDataList.size());
            }
        }
        Log.d("asdasd", " 3  childDataList.size()=" + childDataList.size());
        // An empty passenger list gets a message instead of an adapter, and the list view stays
        // empty.
        if (childDataList.size() == 0) {
            cost.toast(this, "此机票订单未出票或所有乘客都已购买此产品！");
        } else {

            // The adapter reads groupDataList and childDataList directly each time, so it sees
            // whatever those fields hold whenever the list asks.
            if (groupDataList != null) {
                adapter = new ExpandableAdapter();
                expandableListView.setAdapter(adapter);
            }

            // 全部展开ExpandableListView
            int groupCount = expandableListView.getCount();
            // getCount counts the visible rows, which on a freshly set adapter with nothing
            // expanded are just the groups; the bound is read once, so rows added by expanding do
            // not extend the loop.
            for (int i = 0; i < groupCount; i++) {
                expandableListView.expandGroup(i);
            }
        }
    }

    /**
     * Groups are flight segments; the children of a group are the passengers whose flight type
     * equals the segment's, compared case-insensitively, so one flat passenger list is split per
     * segment on every call.
     */
    private class ExpandableAdapter extends BaseExpandableListAdapter {

        @Override
        // 获取组的个数
        public int getGroupCount() {
            return groupDataList.size();
        }

        @Override
        // 获取每个组中子节点的数量
        public int getChildrenCount(int groupPosition) {
            // Counts the passengers with matching flight type; for segments typed "1" and "3" with
            // two passengers each, every group reports 2. A segment with a null flight type
            // reports 0.
            int count = 0;

            Log.d("ChooseRecognizeeActivity", "getChildrenCount: groupPosition=" + groupPosition);
            String flightType = groupDataList.get(groupPosition).getFlightType();
            Log.d("ChooseRecognizeeActivity", "getChildrenCount: flightType=" + flightType);
            if (flightType != null) {
                for (int i = 0; i < childDataList.size(); i++) {
                    TalFlightPassengerBean cb = childDataList.get(i);
                    Log.d("ChooseRecognizeeActivity", "getChildrenCount: i=" + i);
                    Log.d("ChooseRecognizeeActivity", "getChildrenCount: cb.getFlightType()=" + cb.getFlightType());
                    if (flightType.equalsIgnoreCase(cb.getFlightType())) {
                        count = count + 1;
                    }
                }
            }

            Log.d("ChooseRecognizeeActivity", "getChildrenCount: count=" + count);
            return count;
        }

        @Override
        // 获取组的数据
        public Object getGroup(int groupPosition) {
            return groupDataList.get(groupPosition);
        }

        @Override
        // 获取每个组中子节点的数据
        public Object getChild(int groupPosition, int childPosition) {
            // Rebuilds the filtered list on each call and indexes into it, so childPosition counts
            // only matching passengers, in their order in childDataList; it must agree with
            // getChildrenCount.
            List<TalFlightPassengerBean> cplist = new ArrayList<TalFlightPassengerBean>();
            String flightType = groupDataList.get(groupPosition).getFlightType();
            if (flightType != null) {
                for (int i = 0; i < childDataList.size(); i++) {
                    TalFlightPassengerBean cb = childDataList.get(i);
                    if (flightType.equalsIgnoreCase(cb.getFlightType())) {
                        cplist.add(cb);
                    }
                }
            }
            Log.d("ChooseRecognizeeActivity", "getChild: groupPosition=" + groupPosition);
            Log.d("ChooseRecognizeeActivity", "getChild: cplist.size()=" + cplist.size());
            return cplist.get(childPosition);
        }

        @Override
        // 获取组的id
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds returns false, so ids carry no identity
            // across data changes.
            return groupPosition;
        }

        @Override
        // 获取节点的id
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        // 给组添加数据
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Log.d(TAG, "getGroupView");
            ViewHolderGroud groud = null;
            // Standard view-holder reuse: a recycled row keeps its holder in the view tag, saving
            // the findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(ChooseRecognizeeActivity.this, R.layout.choose_recognizee_layout, null);
                groud = new ViewHolderGroud();
                groud.choose_flight_order = (TextView)convertView.findViewById(R.id.choose_flight_order);
                groud.choose_recognizee_shrink = (ImageView)convertView.findViewById(R.id.choose_recognizee_shrink);
                groud.choose_recognizee_outward = (TextView)convertView.findViewById(R.id.choose_recognizee_outward);
                convertView.setTag(groud);
            } else {
                groud = (ViewHolderGroud)convertView.getTag();
            }

            // 数据展示
            final TalFlightSegmentBean passenger = groupDataList.get(groupPosition);
            Log.d("ChooseRecognizeeActivity", "第" + groupPosition + "组" + "passenger.getDeptDate()=" + passenger.getDeptDate());
            Log.d("ChooseRecognizeeActivity", "第" + groupPosition + "组" + "passenger.getDeptTime()=" + passenger.getDeptTime());

            groud.choose_flight_order.setText(passenger.getFlightNo());
            groud.choose_flight_order.setTextColor(Color.parseColor("#808080"));
            // Flight type "1" is labelled outbound, "3" return, "2" outbound connection and "4"
            // return connection; any other value leaves whatever text the recycled view already
            // had.
            if ("1".equalsIgnoreCase(passenger.getFlightType())) {
                groud.choose_recognizee_outward.setText("去    程:");
            } else if ("3".equalsIgnoreCase(passenger.getFlightType())) {
                groud.choose_recognizee_outward.setText("返    程:");
            } else if ("2".equalsIgnoreCase(passenger.getFlightType())) {
                groud.choose_recognizee_outward.setText("去程的中转:");
            } else if ("4".equalsIgnoreCase(passenger.getFlightType())) {
                groud.choose_recognizee_outward.setText("回程中转:");
            }
            // The arrow image reflects the expanded state; both branches record the group
            // position.
            if (isExpanded) {
                groupPotion = groupPosition;
                LogUtils.d("groupPotion===========" + groupPotion);
                groud.choose_recognizee_shrink.setBackgroundResource(R.drawable.choose_up);
            } else {
                groupPotion = groupPosition;
                groud.choose_recognizee_shrink.setBackgroundResource(R.drawable.choose_next);
            }

            return convertView;
        }

        @Override
        // 给节点添加数据
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
            // Rows are recycled like the group rows; the checkbox listener is attached fresh on
            // each bind so it refers to the passenger and segment of the current row.
            ViewHolderChild child = null;
            // 给列表展示view对象
            if (convertView == null) {
                convertView = View.inflate(ChooseRecognizeeActivity.this, R.layout.choose_recognizee_layout_item, null);
                child = new ViewHolderChild();
                child.choose_flight_name = (TextView)convertView.findViewById(R.id.choose_flight_name);
                child.choose_recognizee_box = (CheckBox)convertView.findViewById(R.id.choose_recognizee_box);
                child.buyed_bao_xian = (TextView)convertView.findViewById(R.id.buyed_tv);
                convertView.setTag(child);

            } else {
                child = (ViewHolderChild)convertView.getTag();
            }
            // 数据展示
            final TalFlightPassengerBean cstr = (TalFlightPassengerBean)getChild(groupPosition, childPosition);
            // The passenger is found through getChild, so the same type filtering decides which
            // passenger this row shows.
            Log.d("ChooseRecognizeeActivity", "第" + groupPosition + "组" + "第" + childPosition + "个" + " cstr.getTktNo()=" + cstr.getTktNo());

            child.choose_flight_name.setText(cstr.getFirstName());
            // Passengers flagged by deletePassengers show the bought label instead of a checkbox
            // and cannot be selected.
            if (!cstr.isBuySomeInsurace()) {
                child.choose_flight_name.setTextColor(Color.parseColor("#808080"));
                child.buyed_bao_xian.setVisibility(View.GONE);
                child.choose_recognizee_box.setVisibility(View.VISIBLE);
                // 选择复选框事件监听
                child.choose_recognizee_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking removes every entry for this passenger name on this segment's
                        // flight number; walking the list backwards keeps removal from shifting
                        // indexes that have not yet been visited.
                        if (!isChecked) {
                            // 只去掉该乘客在本航段上的选择；倒序删除，不跳过元素
                            for (int i = contactInfos.size() - 1; i >= 0; i--) {
                                if (cstr.getFirstName().equals(contactInfos.get(i).getContactName())
                                        && groupDataList.get(groupPosition).getFlightNo().equals(contactInfos.get(i).getFilgNo())) {
                                    contactInfos.remove(i);
                                }
                            }
                            // An empty selection returns the finish button to its inactive
                            // background.
                            if (contactInfos.size() == 0) {
                                choose_recognizee_fulfill.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                            }
                        } else {
	                    // 机票单独预订时，已选人数不能超过可用服务数
	                    if (type.equals("0") && contactInfos.size() == Integer.parseInt(serviseNum)) {
                            // With serviseNum "2" and two entries already selected, a third check
                            // is reverted; setChecked(false) re-enters this listener on the
                            // unchecked branch, which normally finds nothing to remove because
                            // nothing was added. serviseNum must parse as an int for standalone
                            // orders.
                            cost.toast(ChooseRecognizeeActivity.this, "服务数目不足!");
	                        buttonView.setChecked(false);
	                        return;
	                    }
                            // Each checked passenger adds one entry for this segment, so selecting
                            // one person on both legs of a round trip adds two entries.
                            AirportContactBean contactInfo = new AirportContactBean();
                            contactInfo.setContactName(cstr.getFirstName());
                            contactInfo.setFilgNo(groupDataList.get(groupPosition).getFlightNo());
                            // The first group is tagged segment type "1" and every later group
                            // "3", whatever the segment's own flight type is.
                            contactInfo.setFlightSegmentType(groupPosition == 0 ? "1" : "3");
                            contactInfo.setFlightDate(groupDataList.get(groupPosition).getDeptDate());
                            contactInfo.setTktNo(cstr.getTktNo());
                            LogUtils.d("------groupDataList.get(groupPosition).getDeptCode()---"
                                    + groupDataList.get(groupPosition).getDeptCode() + groupDataList.get(groupPosition).getArrCode());
                            contactInfo.setDeptCode(groupDataList.get(groupPosition).getDeptCode());
                            contactInfo.setArrCode(groupDataList.get(groupPosition).getArrCode());
                            contactInfo.setFlightNo(groupDataList.get(groupPosition).getFlightNo());
                            // Adding an entry always switches the finish button to the active
                            // background, even if it already was.
                            contactInfos.add(contactInfo);
                            choose_recognizee_fulfill.setBackgroundResource(R.drawable.dynamic_item_anniu_bj);

                        }
                    }

                });
            } else {
                // No listener is set on this branch; the checkbox is only hidden.
                child.buyed_bao_xian.setVisibility(View.VISIBLE);
                child.choose_recognizee_box.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        // 判断是否设置子节点可以选择的
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows report as selectable; choosing a passenger is done through the row's
            // checkbox.
            return true;
        }

    }

    /**
     * Holds the group row's views so recycled group rows skip the lookups.
     */
    private class ViewHolderGroud {
        TextView choose_flight_order, choose_recognizee_outward;
        ImageView choose_recognizee_shrink;
    }

    /**
     * Holds the passenger row's name text, bought label and checkbox for recycled rows.
     */
    private class ViewHolderChild {
        TextView choose_flight_name, buyed_bao_xian;
        CheckBox choose_recognizee_box;
    }
}
