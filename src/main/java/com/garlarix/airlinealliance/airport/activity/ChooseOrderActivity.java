/*
 * Lists the user's flight orders so that one can be picked for an insurance product passed in by
 * the caller. onCreate reads the product extras, binds the list and starts ProgressActivity with a
 * loading text set in Contant. It then asks AirportHttpSendBiz for the orders, which returns the
 * list the adapter wraps and later reports through handler. Message 56 shows the list or a dialog,
 * 52 reports failure and closes, and 4120 forwards to the ticket-number screen. Tapping an order
 * forwards its flight data and the product extras to ChooseRecognizeeActivity.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.adapter.ChooseOrderAdapter;
import com.garlarix.airlinealliance.airport.bean.TalFlightOrderBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.airport.util.SystemStatusManager;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.view.XListView;
import com.garlarix.airlineliancea.personal.view.XListView.IXListViewListener;

import java.util.List;

public class ChooseOrderActivity extends Activity implements IXListViewListener,
		OnClickListener, OnItemClickListener {
	private XListView choose_order_list;
	private ImageView choose_round_return;// 返回
	/**
	 * Set to the newest instance in onCreate and not reset in this class.
	 */
	public static ChooseOrderActivity instance = null;

	/**
	 * Created in onCreate and used only to delay the pull-to-refresh and load-more callbacks.
	 */
	private Handler mHandler;
	AirportHttpSendBiz ahsb;
	/**
	 * Created during construction on the activity's thread, so its cases run there and can touch
	 * views and finish the screen.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 56: // 返回数据
				// itemList is whatever setTalFlightOrder returned. A null list leads to the
				// dialog, whose button closes the screen.
				if (itemList != null) {
					Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(inten);
					choose_order_list.setAdapter(adapter);
				}else {
					showDialog();
				}
				break;
			case 52:
				cost.toast(ChooseOrderActivity.this, "很抱歉，连接失败，请重新查询！");
				finish();
				break;
			// Passes the insurance price, id, productId and name on, then finishes so that back
			// navigation skips this list.
			case 4120:
				Intent intent_ticket = new Intent(ChooseOrderActivity.this,
						AirportChooseTicketNoActivity.class);
				intent_ticket.putExtra("insurancePrice", productPrice);
				intent_ticket.putExtra("id", id);
				intent_ticket.putExtra("productId", productId);
				intent_ticket.putExtra("productName", productName);
				startActivity(intent_ticket);
				finish();
				break;
			}
		}
	};

	private ChooseOrderAdapter adapter;
	private List<TalFlightOrderBean> itemList;
	String noFlight;// 机票订单编号
	String amount;// 总金额
	String deptCode;// 出发城市
	String arrCode;
	String deptDate;
	String deptTime;
	String contactName;// 联系人姓名
	String contactTel;// 联系人电话
	String tv_one_way;// 单程
	String deptDate2;// 出发日期
	String deptTime2;// 出发时间
	// 用来判断进入此界面的类型
	String type;

	// 服务的产品
	String serviseNum;
	String productPrice;// 保险价格
	String id;// 保险ID
	String productId;
	String productRule;
	String productInfo;// 产品详情
	String productName;// 产品名称
	String productType;// 产品类型
	Button ticketBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_order);
		instance = this;
		setChoose();
		// Set before ProgressActivity is started. It is a static shared field, not an extra.
		Contant.progerName = "正在加载机票订单";
		Intent intents = new Intent(ChooseOrderActivity.this,ProgressActivity.class);
		startActivity(intents);
		mHandler = new Handler();
		// Runs after setChoose because the request uses the type extra read there.
		initchooseorder();

	}

	/*
	 * 初始化
	 */

	private void setChoose() {
		// Reads every product extra once. Missing keys leave the fields null, and they are
		// forwarded as null.
		Intent inten = getIntent();
		type = inten.getStringExtra("type");
		LogUtils.d("type=======" + type);
		serviseNum = inten.getStringExtra("serviseNum");
		productPrice = inten.getStringExtra("insurancePrice");
		id = inten.getStringExtra("id");
		productId = inten.getStringExtra("productId");
		productRule = inten.getStringExtra("productRule");
		productInfo = inten.getStringExtra("pductInfo");
		productName = inten.getStringExtra("productName");
		productType = inten.getStringExtra("productType");
		choose_order_list = (XListView) findViewById(R.id.choose_order_list);
		choose_order_list.setXListViewListener(this);
		choose_order_list.setPullLoadEnable(true);
		choose_order_list.setOnItemClickListener(this);
		choose_round_return = (ImageView) findViewById(R.id.choose_round_return);
		choose_round_return.setOnClickListener(this);
		ticketBtn = (Button) findViewById(R.id.airport_ticket_no_btn);
		ticketBtn.setOnClickListener(this);
	}

	/*
	 * 机票订单
	 */
	public void initchooseorder() {
		ahsb = new AirportHttpSendBiz(this);
		// The returned list is kept and wrapped by the adapter here, while the outcome arrives at
		// handler as message 56 or 52.
		itemList = ahsb.setTalFlightOrder(handler, type);
		LogUtils.d("itemList===========");
		adapter = new ChooseOrderAdapter(this, itemList);
	}

	/**
	 * 停止下拉刷新
	 */
	private void onLoad() {
		// Stops both the refresh and load-more indicators and sets the label shown as the last
		// refresh time.
		choose_order_list.stopRefresh();
		choose_order_list.stopLoadMore();
		choose_order_list.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// After two seconds the same adapter is set again and the refresh header is stopped; no
		// new request is made.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				choose_order_list.setAdapter(adapter);
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.choose_round_return:
			finish();
			break;
		case R.id.airport_ticket_no_btn:
			intent.setClass(ChooseOrderActivity.this,
					AirportChooseTicketNoActivity.class);
			// Sends the same extras as handler case 4120, but this screen stays open, so back
			// returns to the order list.
			intent.putExtra("insurancePrice", productPrice);
			intent.putExtra("id", id);
			intent.putExtra("productId", productId);
			intent.putExtra("productName", productName);
			startActivity(intent);
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		Log.d("ListPisition", "ListPosition:" + position);
		// List position 1 is treated as itemList index 0, so tapping position 3 reads
		// itemList.get(2), and position 0 would ask for index -1.
		noFlight = itemList.get(position - 1).getOrderNoFlight();
		amount = itemList.get(position - 1).getTotalAmount();
		deptCode = itemList.get(position - 1).getDeptCode();
		arrCode = itemList.get(position - 1).getArrCode();
		deptDate = itemList.get(position - 1).getDeptDate();
		deptTime = itemList.get(position - 1).getDeptTime();
		contactName = itemList.get(position - 1).getContactName();
		contactTel = itemList.get(position - 1).getContactTel();
		tv_one_way = itemList.get(position - 1).getOrderFlightType();
		// deptDate2 and deptTime2 use the same getters as deptDate and deptTime, so both pairs
		// carry equal values.
		deptDate2 = itemList.get(position - 1).getDeptDate();
		deptTime2 = itemList.get(position - 1).getDeptTime();
		// 跳转的数据
		Intent intent = new Intent();
		// Keys such as "ount", "tiem", "tactName" and "tactTal" are sent exactly as written, and
		// the receiving screen must use the same spelling.
		intent.putExtra("flight", noFlight);
		intent.putExtra("ount", amount);
		intent.putExtra("Code", deptCode);
		intent.putExtra("arr", arrCode);
		intent.putExtra("date", deptDate);
		intent.putExtra("tiem", deptTime);
		intent.putExtra("tactName", contactName);
		intent.putExtra("tactTal", contactTel);
		intent.putExtra("tvOne", tv_one_way);
		intent.putExtra("deptDate2", deptDate2);
		intent.putExtra("deptTime2", deptTime2);
		intent.putExtra("type", type);
		// 服务的产品
		intent.putExtra("serviseNum", serviseNum);
		intent.putExtra("insurancePrice", productPrice);
		intent.putExtra("productId", productId);
		intent.putExtra("id", id);
		intent.putExtra("productRule", productRule);
		// The product info travels under "pductInfo", the same key setChoose reads it from.
		intent.putExtra("pductInfo", productInfo);
		intent.putExtra("productType", productType);
		intent.putExtra("productName", productName);
		intent.setClass(this, ChooseRecognizeeActivity.class);
		startActivity(intent);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus() {
		// FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19), so the flag is ORed into the window
		// only there. The tint manager is set up on every version.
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
	 * 弹出提示对话框，确认后关闭页面
	 */
	@SuppressLint("InflateParams")
	public void showDialog() {
		// Outside touches can't dismiss the dialog, but a Dialog is cancelable by default, so the
		// back key still closes it without finishing the screen.
		final Dialog dialog = new Dialog(this, R.style.choose_dialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.canon_dialog, null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		Button bt_tickets_affirm = (Button) view
				.findViewById(R.id.bt_tickets_affirm);
		bt_tickets_affirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing and then dismissing closes both the screen and the dialog.
				ChooseOrderActivity.this.finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
