/*
 * Shows the user's saved passengers and lets them be searched, added, edited and deleted. Loading
 * and deleting go through PersonContactHttpBiz, which reports back as mHandler messages; a
 * finished load builds the adapter, publishes the list to Macro.passList and shows either the list
 * or the empty layout. Row taps, edits and both add buttons open PersonCommonAddPassangerActivity
 * with request code 1, and a result code of 1 reloads the list. Typing in the search box filters
 * the loaded list by first name, and clearing it reloads through passBiz.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.view.ClearEditText;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.OrderWritePtbActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.adapter.PersonContactSideAdpter;
import com.garlarix.airlineliancea.personal.util.PersonContactHttpBiz;
import com.garlarix.airlineliancea.personal.view.SilderListView;

import java.util.ArrayList;
import java.util.List;

public class PersonCommonPassangerActivity extends Activity implements
		View.OnClickListener {

	private SilderListView mListView;
	LinearLayout zwLiner, listLiner;
	TextView okText;
	private ClearEditText seacherEdit;
	List<PersonSearchPassangerBean> passList;
	PersonContactSideAdpter contactAdpter;
	Button addSeacher;
	View viewOne;
	RelativeLayout addPassBtn;
	PersonContactHttpBiz passBiz;
	String firstName, lastName, gender, Type, cardType, cardId, id;
	/**
	 * Value of the "passType" intent extra. When it is present it is handed to the adapter and the
	 * confirm button is shown; when it is absent the adapter gets "0".
	 */
	String passType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_common_contact_layout);
		// passBiz must exist before initView runs, because initView starts the first load through
		// setpassengerList.
		passBiz=new PersonContactHttpBiz(this);
		getIntents();
		initView();
		findViewById(R.id.iv_common_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// Both add buttons use request code 1, so onActivityResult reloads the list when the add
		// screen returns result code 1.
		findViewById(R.id.person_add_pass_btna).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(PersonCommonPassangerActivity.this,
								PersonCommonAddPassangerActivity.class);
						startActivityForResult(intent, 1);
					}
				});
		findViewById(R.id.xin).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(PersonCommonPassangerActivity.this,
								PersonCommonAddPassangerActivity.class);
						startActivityForResult(intent, 1);
					}
				});
	}

	private void getIntents() {
			passType=getIntent().getStringExtra("passType");
	}

	private void initView() {
		okText = (TextView) findViewById(R.id.person_passenger_ok_btn);
		setpassengerList();
		okText.setOnClickListener(this);
		mListView = (SilderListView) findViewById(R.id.person_contact_list);
		addPassBtn = (RelativeLayout) findViewById(R.id.person_add_pass_btn);
		addPassBtn.setOnClickListener(this);
		seacherEdit = (ClearEditText) findViewById(R.id.person_common_passanger_et_search);
		viewOne = findViewById(R.id.person_view_one);
		addSeacher = (Button) findViewById(R.id.person_add_seacher_btn);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion,
					long id) {
				startIntents(postion);
			}

		});
		
		// Wires the search box; filtering needs passList, which is filled by the load started
		// above.
		searchCity();
	}

	private void setpassengerList() {
		// Sets the shared progress text and opens ProgressActivity; the handler later sends the
		// Contant.BRODCASE_SEND_CANCEL broadcast once the load finishes or fails.
		Contant.progerName = "正在加载常旅客";
		Intent intent = new Intent(this, ProgressActivity.class);
		startActivity(intent);
		// The returned list is kept in passList, which the handler and the search filter read
		// after SEARCHPASSANGER arrives.
		passList=passBiz.setPersonPassangerList(mHandler);
	}

	private void setContactAdpterList() {
		// The adapter mode is passType when the caller supplied one and "0" otherwise; the search
		// filter repeats this same choice.
		if(passType!=null){
			LogUtils.d("passType===="+passType);
			okText.setVisibility(View.VISIBLE);
			contactAdpter = new PersonContactSideAdpter(this, passList, mLister,
					passType);
		}else{
			contactAdpter = new PersonContactSideAdpter(this, passList, mLister,
					"0");
		}
		// The empty and list containers are looked up here, so they exist only after the first
		// load message has been handled.
		listLiner = (LinearLayout) findViewById(R.id.person_passanger_list_liner);
		zwLiner = (LinearLayout) findViewById(R.id.person_passanger_zanwu_liner);
	}

	/**
	 * Position indexes the list the current adapter shows, so after filtering a tap opens the
	 * passenger shown in that row.
	 */
	private void startIntents(int postion) {
		LogUtils.d("passanger====="+Macro.passList.size());
		PersonSearchPassangerBean passanger = (PersonSearchPassangerBean) contactAdpter.getItem(postion);
		Intent intent = new Intent(this, PersonCommonAddPassangerActivity.class);
		// The first name travels under the key "contactName", while the other fields use keys that
		// match their names.
		intent.putExtra("contactName", passanger.getFirstName());
		intent.putExtra("lastName", passanger.getLastName());
		intent.putExtra("gender", passanger.getGender());
		intent.putExtra("Type", passanger.getType());
		intent.putExtra("cardType", passanger.getCardType());
		intent.putExtra("cardId", passanger.getCardId());
		intent.putExtra("id", passanger.getId());
		intent.putExtra("birthday", passanger.getBirthday());
		startActivityForResult(intent, 1);
	}
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Load finished: build and attach the adapter, close the progress screen, share the
			// list through Macro.passList, then show the empty layout when there are no
			// passengers.
			case Macro.SEARCHPASSANGER:
				if (passList != null) {
					setContactAdpterList();
				}
				mListView.setAdapter(contactAdpter);
				Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
				Macro.passList = passList;
				if (passList.size() == 0) {
					zwLiner.setVisibility(View.VISIBLE);
					listLiner.setVisibility(View.GONE);
				} else {
					zwLiner.setVisibility(View.GONE);
					listLiner.setVisibility(View.VISIBLE);
				}
				break;
			// After a delete, entries in the shared ticket passenger list whose card id equals
			// cost.cardId are dropped. For example, with cards A and B held and cost.cardId equal
			// to B, only A stays. The list is then reloaded.
			case Macro.DELPASSANGERTSUCCESS:
				if (Contant.TicketCommonContant.passangerInfo.size() > 0) {
					for (int i = 0; i < Contant.TicketCommonContant.passangerInfo
							.size(); i++) {
						String cardIdString = Contant.TicketCommonContant.passangerInfo
								.get(i).getCardId();
						if (cardIdString.equals(cost.cardId)) {
							Contant.TicketCommonContant.passangerInfo.remove(i);
						}
					}
				}
				// This starts a fresh load. The visibility check below uses passList as it is at
				// this moment, and the SEARCHPASSANGER message sets the layouts again when the
				// load completes.
				setpassengerList();
				LogUtils.d("passList.size===="+passList.size());
				if (passList.size() == 0) {
					zwLiner.setVisibility(View.VISIBLE);
					listLiner.setVisibility(View.GONE);
				} else {
					zwLiner.setVisibility(View.GONE);
					listLiner.setVisibility(View.VISIBLE);
				}
				break;

			// Message 52 closes the progress screen, shows a failure toast asking the user to
			// retry, and ends this screen.
			case 52:
				Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(inten);
				finish();
				cost.toast(PersonCommonPassangerActivity.this, "网络不稳定，加载失败，请重试");
				finish();
				break;
			}
			
		}
	};

	// 点击事件：删除、编辑
	onPassangerItemClickLister mLister = new onPassangerItemClickLister() {

		@Override
		public void onCancle(int id) {
		   // The numeric id is turned into a string by concatenation, so 42 is sent as "42";
		   // success comes back as DELPASSANGERTSUCCESS.
		   passBiz.delPersonPassanger(id+"", mHandler);
		}

		@Override
		public void onEdit(int postion) {
			// Editing reuses the row-tap path, so both open the same pre-filled form.
			startIntents(postion);
		}
	};

	/**
	 * Callbacks the adapter fires for its delete and edit actions; mLister implements them.
	 */
	public interface onPassangerItemClickLister {
		// 删除的点击事件接口
		void onCancle(int id);

		// 修改的点击事件接口
		void onEdit(int postion);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.person_passenger_ok_btn:
			// Confirm returns result code 10001 to the caller and closes this screen; the caller
			// acts on that code.
			Intent intents=new Intent(PersonCommonPassangerActivity.this, OrderWritePtbActivity.class);
			setResult(10001, intents);
			finish();
			break;
		case R.id.person_add_pass_btn:
			intent.setClass(this, PersonCommonAddPassangerActivity.class);
			startActivityForResult(intent, 1);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCodte, int resultCode, Intent data) {
		// Only a result code of 1 from the add/edit screen triggers a reload; any other result,
		// such as backing out, leaves the list as it is.
		if (requestCodte == 1 && resultCode == 1) {
			 setpassengerList();
		}
	}
	private void searchCity() {
		seacherEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				seacherEdit.setCursorVisible(true);
			}
		});
		// 为编辑框添加文本改变监听器
		seacherEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int arg3) {
				// Non-empty text hides the add-search row and keeps passengers whose first name
				// contains the trimmed text. String.contains is case-sensitive, so "Li" matches
				// "Lily" but not "lily".
				if (s.length() > 0) {
					viewOne.setVisibility(View.GONE);
					addSeacher.setVisibility(View.GONE);
					String seacherNameStr = seacherEdit.getText().toString()
							.trim();
					List<PersonSearchPassangerBean> passListInfos = new ArrayList<PersonSearchPassangerBean>();
					for (PersonSearchPassangerBean passangerBean : passList) {
						String fistName = passangerBean.getFirstName();
						if (fistName.contains(seacherNameStr)) {
							passListInfos.add(passangerBean);
						}
						if(passType!=null){
							LogUtils.d("passType===="+passType);
							okText.setVisibility(View.VISIBLE);
							// The adapter is rebuilt over the filtered list, so row positions and
							// edit callbacks refer to filtered entries.
							contactAdpter = new PersonContactSideAdpter(
									PersonCommonPassangerActivity.this, passListInfos, mLister,
									passType);
						}else{
							contactAdpter = new PersonContactSideAdpter(PersonCommonPassangerActivity.this,
									passListInfos, mLister, "0");
						}
						mListView.setAdapter(contactAdpter);
					}

				} else {
					// Cleared text restores the hidden views and reloads the full list, which
					// shows the progress screen again.
					viewOne.setVisibility(View.VISIBLE);
					addSeacher.setVisibility(View.VISIBLE);
					setpassengerList();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	
	
}
