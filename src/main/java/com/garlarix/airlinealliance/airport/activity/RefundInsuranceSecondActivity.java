/*
 * Second step of the refund. It receives the ticked passengers under "airportSeacherList" and
 * shows them in the same adapter class as the first step, passing no listener. The list is sized
 * to fit all rows. The back icon reports result code 1001 and closes the screen.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.adapter.RefundInsuranceFirstAdapter;
import com.garlarix.airlinealliance.personal.bean.PersonAirportDetailsInfo;
import com.garlarix.airlineliancea.base.personal.PersonAirportDetailsActivity;

import java.util.ArrayList;

public class RefundInsuranceSecondActivity extends Activity implements View.OnClickListener {
	private ImageView goback;
	private TextView peopleName;
	private TextView peoplePhone;
	private ListView peopleList;
	private RefundInsuranceFirstAdapter peopleAdapter;
	private ArrayList<PersonAirportDetailsInfo> searchList;
	private TextView refundzh;
	private TextView refundMoney;
	private TextView refundTime;
	private TextView poundage;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.airport_refund_insurance_second);
		getIntetns();
		initView();
	}

	private void getIntetns() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The Bundle must be present. The list can be empty when nothing was ticked in the first
		// step.
		searchList = (ArrayList<PersonAirportDetailsInfo>) bundle
				.getSerializable("airportSeacherList");
	}

	private void initView() {
		goback = (ImageView) findViewById(R.id.airport_back_btn);
		goback.setOnClickListener(this);

		peopleList = (ListView) findViewById(R.id.airport_choose_insuranced_list);
		// Built with a null listener, unlike the first step, which passes mListener.
		peopleAdapter = new RefundInsuranceFirstAdapter(this, searchList, null,1);
		peopleList.setAdapter(peopleAdapter);
		setListViewHeight(peopleList);

		peopleName = (TextView) findViewById(R.id.airport_choose_insuranced_name);
		peoplePhone = (TextView) findViewById(R.id.airport_choose_insuranced_phone);
		poundage = (TextView) findViewById(R.id.airport_refund_shouxu_tv);
		refundMoney = (TextView) findViewById(R.id.airport_refund_money_tv);
		refundzh = (TextView) findViewById(R.id.airport_refund_money_tv);
		refundTime = (TextView) findViewById(R.id.airport_refund_dztime_tv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.airport_back_btn:
			Intent intent = new Intent(this,PersonAirportDetailsActivity.class);
			// Result code 1001 reaches whichever activity started this one for a result.
			setResult(1001, intent);
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Example: two rows of 120 px and a 1 px divider give 241. An empty adapter gives minus the
	 * divider height.
	 */
	public void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}
}
