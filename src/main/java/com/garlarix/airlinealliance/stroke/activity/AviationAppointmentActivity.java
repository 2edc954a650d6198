/*
 * Booking detail screen: lists the order through AviationAppointmentOrderAdapter and lets the user
 * add passenger rows and fold sections. Clicks on the two arrow images show or hide the order list
 * and the passenger area, and the add image appends a numbered passenger view. The ready button
 * only opens a loading dialog.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.adapter.AviationAppointmentOrderAdapter;
import com.garlarix.airlinealliance.stroke.bean.SetListViewHeightTool;

// 机票预约详情界面
public class AviationAppointmentActivity extends Activity implements
		View.OnClickListener {
	ImageView choose_order_return;
	ImageView choose_ticket_return;
	ImageView add_ticket_view;
	LinearLayout linearlayout;
	TextView ticketNum;
	Button ready;
	ListView order_detail;
	AviationAppointmentOrderAdapter myadapter;
	/**
	 * Passed with post-increment, so the first added passenger is labelled 2, the next 3, and so
	 * on.
	 */
	Integer flag_ticket = 2; // 下一个乘机人的序号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aviation_appointment_detail);
		initView();

		goBack(); // 回退
	}

	private void goBack() {
		ImageView back = (ImageView) findViewById(R.id.aviation_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();

			}
		});
	}

	private void initView() {
		order_detail = (ListView) findViewById(R.id.aviation_order_list);
		myadapter = new AviationAppointmentOrderAdapter(this);
		order_detail.setAdapter(myadapter);
		// 根据条目重新设置listview的高度
		SetListViewHeightTool.setListViewHeight(order_detail);
		ready = (Button) findViewById(R.id.button);
		ready.setOnClickListener(this);
		choose_order_return = (ImageView) findViewById(R.id.aviation_select_order_ima);
		choose_order_return.setOnClickListener(this);
		choose_ticket_return = (ImageView) findViewById(R.id.aviation_add_ticket_ima);
		choose_ticket_return.setOnClickListener(this);
		add_ticket_view = (ImageView) findViewById(R.id.aviation_add_ticket_num_ima);
		add_ticket_view.setOnClickListener(this);
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aviation_select_order_ima:
			mySetVisibility(order_detail, v);
			break;
		case R.id.aviation_add_ticket_ima:
			mySetVisibility(linearlayout, v);
			break;
		case R.id.aviation_add_ticket_num_ima:
			// Inflated with no parent, so a fresh view is made per click and later added to the
			// layout in addTicket.
			View ticket_view = LayoutInflater.from(this).inflate(
					R.layout.aviation_appointment_add_tickets, null);
			LinearLayout ticket_layout = (LinearLayout) findViewById(R.id.linearlayout);
			addTicket(ticket_layout, ticket_view, flag_ticket++);
			break;
		case R.id.button:
			View view = LayoutInflater.from(this).inflate(
					R.layout.aviation_appointment_progress_dialog, null);
			// Uses the loading_dialog style with the progress layout as its only content.
			Dialog dialog = new Dialog(this, R.style.loading_dialog);
			dialog.setContentView(view);
			dialog.show();
			break;
		default:
			break;
		}
	}

	// 添加乘机人
	private void addTicket(LinearLayout ticket_layout, View ticket_view,
			Integer flag_ticket) {
		TextView text = (TextView) ticket_view
				.findViewById(R.id.aviation_what_ticket_tv);
		text.setText(flag_ticket.toString()); // 乘机人序号
		// Each call appends one more row at the end of the layout; earlier rows stay.
		ticket_layout.addView(ticket_view);
	}

	// 控制listview与linearlayout的隐藏和显示
	private void mySetVisibility(View name, View v) {
		// Any state other than GONE, including INVISIBLE, is treated as shown and is hidden on
		// click.
		if (name.getVisibility() == View.GONE) {
			name.setVisibility(View.VISIBLE);
		} else {
			name.setVisibility(View.GONE);
		}
	}

}
