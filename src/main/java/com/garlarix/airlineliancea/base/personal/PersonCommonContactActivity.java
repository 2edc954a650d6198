/*
 * Shows the user's saved contacts in a list loaded through PersonContactHttpBiz, with a progress
 * screen during loading and an empty-state layout when there are no contacts. Tapping a row, a
 * row's edit button, the add button or a picked device contact opens
 * PersonCommonAddContactActivity with request code 1. Before that, the current list is stored in
 * Macro.searchContactList for its duplicate check. Result code 1 from that screen reloads the
 * list, while RESULT_OK from the picker opens the add screen prefilled. When a contactType extra
 * is present, a confirm text appears and returns result 10002 to the caller.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.OrderWritePtbActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.adapter.PersonPassangerSidAdpter;
import com.garlarix.airlineliancea.personal.util.PersonContactHttpBiz;
import com.garlarix.airlineliancea.personal.view.SilderListView;

import java.util.List;

public class PersonCommonContactActivity extends Activity implements View.OnClickListener{
	
	private SilderListView mListView;
	
	RelativeLayout addBtn;
	PersonPassangerSidAdpter PassangerAdpter;
	
	PersonContactHttpBiz contactBiz;
	LinearLayout contactLiner;
	List<PersonSearchContactBean> searchContactList;
	String contactType;
	TextView contactOkText;
	LinearLayout listLiner;
    LinearLayout zwLiner;
    
    /**
     * Handles the load and delete outcomes that PersonContactHttpBiz posts. It relies on
     * setContactList having already set the adapter and both layouts.
     */
    private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String erroeMsg = null;
			switch (msg.what) {
			// Load finished: attach the adapter, end the progress screen, then show the
			// empty-state layout when the list is empty or the list layout otherwise.
			case Macro.SEARCHCONTACT:
				
				if (searchContactList != null) {
					mListView.setAdapter(PassangerAdpter);
				}
				// This broadcast follows every load outcome and pairs with the ProgressActivity
				// started in setContactList.
				Intent intent1 = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent1);
				if(searchContactList.size() == 0){
					zwLiner.setVisibility(View.VISIBLE);
					listLiner.setVisibility(View.GONE);
				}else{
					zwLiner.setVisibility(View.GONE);
					listLiner.setVisibility(View.VISIBLE);
				}
				break;
			// Message code 52 broadcasts, shows a network-failure toast and closes the screen.
			case 52:
				Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(inten);
				finish();
				erroeMsg = "网络不稳定，加载失败，请重试";
				cost.toast(PersonCommonContactActivity.this, erroeMsg);
				finish();
				break;
			// After a delete, the shared contactInfo is emptied and the whole list is reloaded,
			// with a new progress screen.
			case Macro.DELCONTACTSUCCESS:
				if(Contant.TicketCommonContant.contactInfo.size()>0){
					Contant.TicketCommonContant.contactInfo.clear();
				}
				setContactList();
				if(searchContactList.size() == 0){
					zwLiner.setVisibility(View.VISIBLE);
					listLiner.setVisibility(View.GONE);
				}else{
					zwLiner.setVisibility(View.GONE);
					listLiner.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_common_passanger_layout);
		contactBiz = new PersonContactHttpBiz(this);
		getIntents();
		initView();
		findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PersonCommonContactActivity.this.finish();
			}
		});
	}
	private void getIntents(){
		contactType = getIntent().getStringExtra("contactType");
	}
	
	/**
	 * Opens the progress screen and then requests the list. The returned list goes into a new
	 * adapter right away, but the adapter is attached only when SEARCHCONTACT arrives. The adapter
	 * is built with contactType, or "0" when no extra was passed.
	 */
	private void setContactList(){
		Contant.progerName="正在加载联系人";
		Intent intent = new Intent(PersonCommonContactActivity.this,ProgressActivity.class);
		startActivity(intent);
		searchContactList = contactBiz.setPersonContactList(mHandler);
		if(contactType != null){
			contactOkText.setVisibility(View.VISIBLE);
			PassangerAdpter = new PersonPassangerSidAdpter(this, searchContactList, mListener,contactType);
		}else{
			PassangerAdpter = new PersonPassangerSidAdpter(this, searchContactList, mListener,"0");
		}
		// Looked up here so the handler can toggle both layouts after any load.
		listLiner = (LinearLayout) findViewById(R.id.person_passanger_list_liner);
		zwLiner = (LinearLayout) findViewById(R.id.person_passanger_zanwu_liner);
	}
	
    private void initView(){
    	contactOkText = (TextView) findViewById(R.id.person_contact_ok_btn);
    	// Shared selection state is emptied before the first load.
    	Contant.TicketCommonContant.contactInfo.clear();
    	setContactList();
    	contactLiner = (LinearLayout) findViewById(R.id.person_common_contact_linear);
    	contactLiner.setOnClickListener(this);
    	contactOkText.setOnClickListener(this);
    	mListView = (SilderListView) findViewById(R.id.person_passanger_list);
    	addBtn = (RelativeLayout) findViewById(R.id.person_common_add_contact_btn);
    	addBtn.setOnClickListener(this);
    	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				startIntent(position);
			}
		});
    }
    
    /**
     * Opens the edit screen for one row. The phone extra is getContactPhone unless it is the
     * literal text "null", in which case the mobile is used: phone "null" with mobile "123" sends
     * "123". The id extra puts the screen into edit mode.
     */
    private void startIntent(int postion){
    	Macro.searchContactList = searchContactList;
    	LogUtils.d("ContactList====="+Macro.searchContactList.size());
    	Intent intent = new Intent(this,PersonCommonAddContactActivity.class);
    	intent.putExtra("contactName", searchContactList.get(postion).getContactName());
    	if(!searchContactList.get(postion).getContactPhone().equals("null")){
    		intent.putExtra("contactPhone", searchContactList.get(postion).getContactPhone());
    	}else{
    		intent.putExtra("contactPhone", searchContactList.get(postion).getContactMobile());
    	}
    	
    	intent.putExtra("contactId", searchContactList.get(postion).getId());
    	startActivityForResult(intent, 1);
    }
    
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.person_contact_ok_btn:
			Intent intents = new Intent(this,OrderWritePtbActivity.class);
			// Result 10002 returns to the caller without extra data.
			setResult(10002, intents);
			finish();
			break;
		case R.id.person_common_add_contact_btn:
			Macro.searchContactList = searchContactList;
			LogUtils.d("ContactList====="+Macro.searchContactList.size());
			Intent intentLog = new Intent(this,PersonCommonAddContactActivity.class);
			startActivityForResult(intentLog, 1);
			break;
			
		case R.id.person_common_contact_linear:
			Intent contactIntent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
			// Uses request code 1 like the edit screen does. The system picker returns RESULT_OK
			// rather than 1, which opens the add screen with the picked contact instead of a reload.
			startActivityForResult(contactIntent, 1);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCodte, int resultCode, Intent data) {
		// Result 1 comes from the add screen after a save or update, and triggers a reload.
		if(requestCodte==1&&resultCode==1){
			setContactList();
		}else if(requestCodte==1&&resultCode==RESULT_OK){
			// The picked contact's name and its last listed number fill the add screen.
			Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
			cursor.moveToFirst();
			Intent intent = new Intent(this,PersonCommonAddContactActivity.class);
			intent.putExtra("contactName", cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
			Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
					new String[]{cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))}, null);
			while (phone.moveToNext()) {
				intent.putExtra("contactPhone", phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
			}
			cursor.close();
			phone.close();
			// Set before opening the add screen, which reads this list for its duplicate check.
			Macro.searchContactList = searchContactList;
			startActivityForResult(intent, 1);
		}
	}
	
	
	 /**
	  * Row button callbacks handed to the adapter: edit reuses startIntent, and cancel requests a
	  * delete whose success reloads the list.
	  */
	 OnItemBtnClickListener mListener = new OnItemBtnClickListener() {
	    	@Override
	        public void onEdit(int postion) {
	    		startIntent(postion);
	        }

	        @Override
	        public void onCancle(int postion) {
	        	// The row position is sent as text, so position 2 becomes "2".
	        	contactBiz.delPersonContact(postion+"", mHandler);
	        }
	    };
	    
	    /**
	     * Implemented by mListener and given to PersonPassangerSidAdpter so row buttons can report
	     * their position.
	     */
	    public interface OnItemBtnClickListener {
	        void onEdit(int position);

	        void onCancle(int position);
	    }

}
