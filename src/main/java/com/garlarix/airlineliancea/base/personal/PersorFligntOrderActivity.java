/*
 * Lets the user enter up to serviceNum ticket numbers as rows of EditTexts and hand them on to
 * PersonSubscribeActivity. Entered numbers live in the shared static Macro.tickNoList, which also
 * restores the rows when the screen is reopened. ticketList holds the numbers restored at
 * creation. Confirming copies the non-empty rows into Macro.tickNoList, removes the restored
 * duplicates and checks that each number is 13 characters. It then opens PersonSubscribeActivity
 * with filgType "1" and closes the old instance and this screen.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.Macro;

import java.util.ArrayList;

/**
 * 航空行程单
 */
public class PersorFligntOrderActivity extends Activity implements
		View.OnClickListener {
	Button addBtn;
	Button companyBtn;
	LayoutInflater li;
	ArrayList<String> ticketList;
	LinearLayout itemGroup;
	TextView numText;
	/**
	 * Number of rows present when add is pressed; 0 whenever the group is empty and held at
	 * serviceNum once the limit is reached.
	 */
	int i = 0;
	/**
	 * Read from the "serviceNum" extra and parsed with Integer.parseInt on every add press, so it
	 * must be a decimal integer.
	 */
	String serviceNum;// 服务项次数
	boolean flag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_flight_order);
		initView();
		ticketList = new ArrayList<String>();
		// 重新进入界面时恢复之前已添加的票号
		if (Macro.tickNoList.size() > 0) {
			for (int i = 0; i < Macro.tickNoList.size(); i++) {
				itemGroup.addView(addlayout(Macro.tickNoList.get(i)));
				itemGroup.clearFocus();
				ticketList.add(Macro.tickNoList.get(i));
			}
		}
		if (ticketList.size() > 0) {
			// Remaining slots are serviceNum minus the restored numbers: "3" with 1 restored shows
			// 2.
			int num = Integer.parseInt(serviceNum) - ticketList.size();
			numText.setText("您当前可添加" + num + "个票号");
		} else {
			numText.setText("您当前可添加" + serviceNum + "个票号");
		}

	}

	private void initView() {
		Intent intent = getIntent();
		serviceNum = intent.getStringExtra("serviceNum");
		addBtn = (Button) findViewById(R.id.person_add_flight_num_btn);
		addBtn.setOnClickListener(this);
		itemGroup = (LinearLayout) findViewById(R.id.tem_group);
		li = getLayoutInflater();
		backBtn = (ImageView) findViewById(R.id.choose_round_return);
		backBtn.setOnClickListener(this);
		companyBtn = (Button) findViewById(R.id.bt_order_company);
		companyBtn.setOnClickListener(this);
		// When numbers were restored, the confirm button starts in its active style.
		if (Macro.tickNoList.size() > 0) {
			companyBtn
					.setBackgroundResource(R.drawable.dynamic_item_anniu_bj);
		}
		numText = (TextView) findViewById(R.id.service_ticket_num_text);

	}

	ImageView backBtn;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.choose_round_return:
				finish();
				break;
			// 添加此次行程全部票号
			case R.id.bt_order_company:
				if (itemGroup.getChildCount() > 0) {
					// Must run before the length check, which reads Macro.tickNoList. On a bad
					// length both lists are cleared, so a later confirm rebuilds the list from the
					// on-screen rows alone.
					saveSqlite();
					// 判断输入的票号是否是13位
					for (int i = 0; i < Macro.tickNoList.size(); i++) {
						LogUtils.d("票号####" + Macro.tickNoList.get(i).length());
						if (Macro.tickNoList.get(i).length() != 13) {
							Macro.tickNoList.clear();
							ticketList.clear();
							Toast.makeText(PersorFligntOrderActivity.this,
									"你输入的票号有误，请检查", 5000).show();
							return;
						}
					}
					intent.setClass(PersorFligntOrderActivity.this,
							PersonSubscribeActivity.class);
					intent.putExtra("filgType", "1");
					startActivity(intent);
					// Closes the PersonSubscribeActivity that is already open, so only the newly
					// started one remains.
					PersonSubscribeActivity.instance.finish();
					finish();
				} else {
					Toast.makeText(PersorFligntOrderActivity.this, "请添加票号",
							5000).show();
				}
				break;
			// 添加票号的
			case R.id.person_add_flight_num_btn:
				// i mirrors the row count. With serviceNum "2", two presses add rows, and a third
				// leaves the group unchanged and sets i to 2.
				i = itemGroup.getChildCount();
				if (itemGroup.getChildCount() == 0) {
					i = 0;
				}
				// 添加的个数不能超过所能添加的个数
				if (i < Integer.parseInt(serviceNum)) {
					companyBtn
							.setBackgroundResource(R.drawable.dynamic_item_anniu_bj);
					itemGroup.addView(addlayout(""));
					itemGroup.clearFocus();
				}else{
					i=Integer.parseInt(serviceNum);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Inflates one row without a parent and fills its EditText with str; "" gives a blank row for
	 * typing, and the row's clear button is wired to remove it.
	 */
	private View addlayout(String str) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.person_flight_no_item, null);
		EditText edtext = (EditText) view.findViewById(R.id.add_ticket_no_edit);
		edtext.setText(str);
		Button button = (Button) view.findViewById(R.id.person_clear_btn);

		listener(button, view);

		return view;

	}

	/**
	 * Appends to the shared list rather than replacing it, so the restored numbers end up in it
	 * twice before the removal loop.
	 */
	private void saveSqlite() {
		int count = itemGroup.getChildCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				EditText theme_et = (EditText) itemGroup.getChildAt(i)
						.findViewById(R.id.add_ticket_no_edit);
				String ed = theme_et.getText().toString();

				if (!ed.equals("")) {
					Macro.tickNoList.add(ed);

				}

			}
			// 筛选票号，把与之前已有票号重复的元素删除掉
			if (Macro.tickNoList.size() > 0) {
				// List.remove drops one occurrence per restored number. With restored ["A"] and
				// rows "A" and "B", the list ["A","A","B"] becomes ["A","B"].
				for (int kk = 0; kk < ticketList.size(); kk++) {
					Macro.tickNoList.remove(ticketList.get(kk));
				}
			}
		}
	}

	private void listener(final Button button, final View v_list) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removing a row only changes the screen; Macro.tickNoList is rebuilt on confirm.
				// Removing the last row greys out the confirm button.
				itemGroup.removeView(v_list);
				if (itemGroup.getChildCount() == 0) {
					companyBtn
							.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
				}
			}
		});
	}

}
