/*
 * Shows the user's notices, marks them read one at a time or all at once, and switches push on or
 * off. Each server call goes through a PersonalHttpSendBiz and answers on mHandler. Message 18
 * moves the freshly filled loadingList into noticeList and the adapter, while 35 and 86 start a
 * new load, so every change to read state ends in a full reload.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonNoticeBean;
import com.garlarix.airlineliancea.personal.adapter.PersonalBaseAdapter;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;

import java.util.List;

/**
 * 消息中心：消息列表，点一条设为已读，全部已读，消息推送开关。
 * 返回个人中心时结果为 100，让它刷新未读数。
 */
public class PersonalNotificationsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	ListView noticeListView;
	View emptyView;
	CheckBox pushCheck;
	PersonalBaseAdapter noticeAdapter;
	List<PersonNoticeBean> noticeList;// 正在显示的消息
	List<PersonNoticeBean> loadingList;// 正在加载的消息，18 号消息到达后显示
	PersonalHttpSendBiz noticeBiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_notifications);
		// Set at creation rather than on return, so the result holds whether the activity ends
		// through the return button or the back key.
		setResult(100);
		noticeBiz = new PersonalHttpSendBiz(this);
		findViewById(R.id.personal_notifications_return).setOnClickListener(this);
		findViewById(R.id.personal_notifications_all_read).setOnClickListener(this);
		pushCheck = (CheckBox) findViewById(R.id.personal_notifications_push);
		pushCheck.setOnClickListener(this);
		emptyView = findViewById(R.id.personal_notifications_empty);
		noticeListView = (ListView) findViewById(R.id.personal_notifications_list);
		noticeListView.setOnItemClickListener(this);
		// The returned list is still empty here; the request fills it later, and it is shown only
		// once message 18 arrives.
		loadingList = noticeBiz.setNoticeList(mHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_notifications_return:
			finish();
			break;
		case R.id.personal_notifications_all_read:// 全部已读
			noticeBiz.setAllRead(mHandler);
			break;
		case R.id.personal_notifications_push:// 消息推送开关
			// isChecked already reflects the new state after the click, so checking the box sends
			// "1" and unchecking it sends "0".
			noticeBiz.setUserPush(pushCheck.isChecked() ? "1" : "0");
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 未读的消息点开后设为已读
		if (!noticeList.get(position).getStatus().equals("1")) {
			noticeBiz.setReadNotice(noticeList.get(position).getId(), mHandler);
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 18:// 消息列表
				noticeList = loadingList;
				// The adapter is made on the first load and kept afterwards; later loads hand it
				// the new list and refresh it.
				if (noticeAdapter == null) {
					noticeAdapter = new PersonalBaseAdapter(PersonalNotificationsActivity.this, noticeList);
					noticeListView.setAdapter(noticeAdapter);
				} else {
					noticeAdapter.setList(noticeList);
					noticeAdapter.notifyDataSetChanged();
				}
				emptyView.setVisibility(noticeList.size() == 0 ? View.VISIBLE : View.GONE);
				// arg1 carries the server's push flag, 1 when on, so the box follows the server
				// after each load.
				pushCheck.setChecked(msg.arg1 == 1);
				break;
			case 35:// 单条已读
			case 86:// 全部已读
				// Reloading returns a new list object, so the displayed noticeList stays as it was
				// until message 18 swaps the new one in.
				loadingList = noticeBiz.setNoticeList(mHandler);
				break;
			case 4099:
				// 4099 is the load failure sent by setNoticeList on a network failure or a
				// non-"1000" code; the list on screen is left unchanged.
				Toast.makeText(PersonalNotificationsActivity.this, "消息加载失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
}
