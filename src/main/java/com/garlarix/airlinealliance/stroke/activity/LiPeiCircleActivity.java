/*
 * Shows a flight-delay insurance claim screen: the delay, the payout as digit images, and an
 * animated circle view. The delay, amount, insurance id and flight details come in as Intent
 * string extras. getData must run before initView and updateDisplay, because both parse those
 * fields as integers. Tapping refresh sends a query whose reply reaches mHandler as message 72.
 * The handler overwrites delaysTime and amountOfInsurace, then redraws the digits and the circle.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.InsurePushPeopleBean;
import com.garlarix.airlinealliance.airport.util.AirportCancelDetailsHttpSendBiz;
import com.garlarix.airlinealliance.stroke.view.LipeiCircleView;

/**
 * 理赔动画界面
 * */
public class LiPeiCircleActivity extends Activity implements View.OnClickListener {
	/**
	 * Indexed by digit value 0 to 9; index 10 is the image that stands in for a suppressed leading
	 * zero.
	 */
	private int[] mNumRid = { R.drawable.rmb_0_bs, R.drawable.rmb_1_bs,
			R.drawable.rmb_2_bs, R.drawable.rmb_3_bs, R.drawable.rmb_4_bs,
			R.drawable.rmb_5_bs, R.drawable.rmb_6_bs, R.drawable.rmb_7_bs,
			R.drawable.rmb_8_bs, R.drawable.rmb_9_bs,R.drawable.rmb_0_no_bs };// 显示兑换的额度

	/**
	 * Thousands, hundreds, tens and units digits, then two decimal places.
	 */
	private ImageView mQianWImg, mBaiWImg, mShiWImg, mGeWImg, msfWImg, mbfWImg;// 保单里兑换的额度

	String insuraceId;// 保险id

	private String delaysTime, amountOfInsurace, insuraceRule, // 延误时间、额度、保额
			insuraceOrderNum, orderName, flightNo, flightDate, arrCode, deptCode;

	private LipeiCircleView mLpCircleView;

	private TextView mDelaysTimeTv, mInsuraceRuleTv; // 延误时间，理赔规则

	private LinearLayout mRefrashLy, mCircleGroupLy; // 刷新信息 圆圈区域动态添加

	private ImageView goback;// 返回

	/**
	 * Indexed directly by the parsed insuraceId in showInsuraceRuleDialog, so the id selects which
	 * rule text is shown.
	 */
	private String[] mInsuracesRule = {
			"",
			"延误0.5小时后，即得到理赔款10元\r\n延误1小时后，即得到理赔款10+20=30元\r\n延误2小时后，即得到理赔款10+20+100=130元",
			"延误1小时后，即得到理赔款8元 \r\n延误2小时后，即得到理赔款8+88=96元 \r\n延误3小时后，即得到理赔款8+88+188=284元 \r\n延误4小时后，即得到理赔款8+88+188+888=1170元"
	};

	InsurePushPeopleBean insurePeople;// 投保人信息

	AirportCancelDetailsHttpSendBiz cancelDetailHttp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lipei_circle_layout);
		getData();
		cancelDetailHttp = new AirportCancelDetailsHttpSendBiz(this);
		initView();
		updateDisplay();// 更新数据显示
	}

	/**
	 * 取数据
	 * */
	private void getData() {
		Intent intent = this.getIntent();
		this.delaysTime = intent.getStringExtra("delaysTime");
		this.amountOfInsurace = intent.getStringExtra("amountOfInsurace");
		this.insuraceRule = intent.getStringExtra("insuraceRule");
		this.insuraceId = intent.getStringExtra("insuraceId");
		this.insuraceOrderNum = intent.getStringExtra("insuraceOrderNum");
		this.orderName = intent.getStringExtra("orderName");
		this.flightNo = intent.getStringExtra("flightNo");
		this.flightDate = intent.getStringExtra("flightDate");
		this.arrCode = intent.getStringExtra("arrCode");
		this.deptCode = intent.getStringExtra("deptCode");
	}

	/**
	 * 根据ui文件设置相关控件
	 * */
	private void initView() {
		this.goback = (ImageView) this.findViewById(R.id.return_back_pre_img_lp);
		this.mInsuraceRuleTv = (TextView) this
				.findViewById(R.id.insurace_rule_tv_lp);
		this.mDelaysTimeTv = (TextView) this
				.findViewById(R.id.delays_time_tv_lp);
		this.mRefrashLy = (LinearLayout) this
				.findViewById(R.id.refresh_info_ly_lp);
		this.mQianWImg = (ImageView) this.findViewById(R.id.qian_wei_img_lp);
		this.mBaiWImg = (ImageView) this.findViewById(R.id.bai_wei_img_lp);
		this.mShiWImg = (ImageView) this.findViewById(R.id.shi_wei_img_lp);
		this.mGeWImg = (ImageView) this.findViewById(R.id.ge_wei_img_lp);
		this.msfWImg = (ImageView) this.findViewById(R.id.shi_fen_wei_img_lp);
		this.mbfWImg = (ImageView) this.findViewById(R.id.bai_fen_wei_img_lp);
		this.mCircleGroupLy = (LinearLayout) this
				.findViewById(R.id.circle_group_ly_bs);
		// Both extras must be numeric strings, or parseInt throws during onCreate.
		this.mLpCircleView = new LipeiCircleView(this,
				Integer.parseInt(this.insuraceId),
				Integer.parseInt(this.delaysTime));
		// Clears any children from the layout so the circle view is the only one shown.
		this.mCircleGroupLy.removeAllViews();
		this.mCircleGroupLy.addView(mLpCircleView);// 添加圆圈动态图像

		this.goback.setOnClickListener(this);// 返回
		this.mInsuraceRuleTv.setOnClickListener(this);// 理赔规则
		this.mRefrashLy.setOnClickListener(this);// 刷新信息
	}

	/**
	 * 给控件设置相关数据
	 * 
	 * */
	private void updateDisplay() {
		// 计算延误时间;
		int time = Integer.parseInt(this.delaysTime);

		// delaysTime is in minutes, for example 135 gives h=2 and m=15, displayed as "02:15:00";
		// seconds are always 00.
		int h = time / 60;
		int m = time - h * 60;

		String hh;
		String mm;
		// Pads to two digits only; 100 hours or more prints three digits.
		if (h < 10) {
			hh = "0" + h;
		} else {
			hh = "" + h;
		}
		if (m < 10) {
			mm = "0" + m;
		} else {
			mm = "" + m;
		}

		mDelaysTimeTv.setText(hh + ":" + mm + ":00");

		// Keeps only the whole-yuan part before the decimal point, for example "130.00" becomes
		// 130.
		int amount = Integer.parseInt(this.amountOfInsurace.split("[.]")[0]);// 保单金额（整数元）
		// 判断是否有保额

		if (amount != 0) {
			int qw, bw, sw, gw;
			// Splits the amount into decimal digits, for example 130 gives qw=0, bw=1, sw=3 and
			// gw=0.
			qw = amount / 1000;
			bw = (amount - qw * 1000) / 100;
			sw = (amount - qw * 1000 - bw * 100) / 10;
			gw = amount - qw * 1000 - bw * 100 - sw * 10;
			if (qw != 0) {
				this.mQianWImg.setBackgroundResource(this.mNumRid[qw]);
			} else {
				this.mQianWImg.setBackgroundResource(this.mNumRid[10]);
			}

			// A zero digit is shown blank only when every higher digit is also zero, so 130 shows
			// a blank thousands place, then 1 and 3.
			if (bw == 0) {
				if (qw == 0) {
					this.mBaiWImg.setBackgroundResource(this.mNumRid[10]);
				} else {
					this.mBaiWImg.setBackgroundResource(this.mNumRid[0]);
				}
			} else {
				this.mBaiWImg.setBackgroundResource(this.mNumRid[bw]);
			}
			if (sw == 0) {
				if (qw == 0 && bw == 0) {
					this.mShiWImg.setBackgroundResource(this.mNumRid[10]);
				} else {
					this.mShiWImg.setBackgroundResource(this.mNumRid[0]);
				}
			} else {
				this.mShiWImg.setBackgroundResource(this.mNumRid[sw]);
			}
			// The units digit is always drawn, including 0, so 130 ends in a visible 0.
			this.mGeWImg.setBackgroundResource(this.mNumRid[gw]);
			// The fraction was dropped above, so both decimal places are always shown as 0.
			this.msfWImg.setBackgroundResource(this.mNumRid[0]);
			this.mbfWImg.setBackgroundResource(this.mNumRid[0]);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back_pre_img_lp:
			this.finish();
			break;
		case R.id.insurace_rule_tv_lp://保险规则dialog
			showInsuraceRuleDialog();
			break;
		case R.id.refresh_info_ly_lp:
			// Runs asynchronously; the result comes back through mHandler rather than as a return
			// value.
			cancelDetailHttp.queryInsurePush(flightNo, flightDate, arrCode, deptCode, this.mHandler);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示理赔规则
	 * */
	public void showInsuraceRuleDialog() {
		final Dialog dialog = new Dialog(this, R.style.choose_dialog);
		LayoutInflater inflater_p = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater_p.inflate(R.layout.insurace_rule_dialog_layout, null);// 得到加载view
		TextView rule_tv = (TextView) v
				.findViewById(R.id.tv_rule__insurace);
		// Uses the insurance id as an array index, so only ids 0 to 2 are valid here.
		rule_tv.setText(this.mInsuracesRule[Integer.parseInt(this.insuraceId)]);
		final ImageView easy_close = (ImageView) v
				.findViewById(R.id.airport_close_insurace);
		easy_close.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The dialog closes on a touch outside it or on the close icon.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(v);
		dialog.show();
	}

	/**
	 * Created as a field initializer of the Activity, so it binds to the main thread's looper and
	 * handleMessage may update views.
	 */
	private Handler mHandler = new Handler() {// 消息处理中心
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 72:
				// Message 72 carries an InsurePushPeopleBean in its data bundle under the key
				// "data".
				InsurePushPeopleBean insurePeople = (InsurePushPeopleBean) msg.getData()
						.getSerializable("data");
				LiPeiCircleActivity.this.delaysTime = insurePeople.delayTime;
				String[] ss = insurePeople.amount.split("[.]");
				// Falls back to "0" when splitting the amount yields no parts.
				if (ss.length > 0) {
					LiPeiCircleActivity.this.amountOfInsurace = ss[0];
				} else {
					LiPeiCircleActivity.this.amountOfInsurace = "0";
				}
				// updateDisplay re-parses the refreshed fields; the amount is already whole, so
				// its split is harmless.
				LiPeiCircleActivity.this.updateDisplay();// 更新界面
				LiPeiCircleActivity.this.mLpCircleView.setmMinutes(Integer
						.parseInt(LiPeiCircleActivity.this.delaysTime));
				// The circle view keeps its own minute count, so it is given the new value first
				// and then asked to redraw.
				LiPeiCircleActivity.this.mLpCircleView.postInvalidate();// 刷新圆圈图
				break;

			default:
				break;
			}
		}
	};
}
