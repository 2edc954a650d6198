/*
 * Lets the user enter a contact's name and mobile number, either creating a new contact or editing
 * one whose name, phone and id arrive as intent extras. Both text fields share one watcher that
 * shows or hides each field's clear icon, and the device contact picker can fill both fields. On
 * the complete button the input is checked. PersonContactHttpBiz is then asked to update the
 * contact when an id was passed, or to save it after a duplicate check against the list held in
 * Macro.searchContactList. The business object reports back through mHandler, which returns result
 * code 1 and closes the screen.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.util.StringUtil;
import com.garlarix.airlineliancea.personal.util.PersonContactHttpBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PersonCommonAddContactActivity extends Activity implements View.OnClickListener{
	TextView cancelBtn;
	TextView comBtn;
	EditText nameEdit;
	EditText phoneEdit;
	Button contantBtn;
	String username;
	String usernumber;
	PersonContactHttpBiz contactBiz;
	
	/**
	 * Replaced in initView by the "contactId" extra, which is null when absent; null marks add
	 * mode and non-null marks edit mode.
	 */
	String contactId="";
	TextView titleText ;
	/**
	 * Receives the outcome from PersonContactHttpBiz. Both success codes return result code 1,
	 * which PersonCommonContactActivity.onActivityResult treats as a reload signal.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Intent intent = null;
			switch (msg.what) {
			case Macro.SAVECONTACTSUCCESS:
				intent = new Intent(PersonCommonAddContactActivity.this,
						PersonCommonContactActivity.class);
				setResult(1, intent);
				PersonCommonAddContactActivity.this.finish();
				break;
			case Macro.UPDATECONTACTSUCCESS:
				Intent intents = new Intent(PersonCommonAddContactActivity.this,
						PersonCommonContactActivity.class);
				setResult(1, intents);
				PersonCommonAddContactActivity.this.finish();
				break;
			}
		}
	};
	
	
	ImageView contactNameCleanImag;
	ImageView phoneCleanImag;
	
	String contactName;
	String contactPhone;
	
	
	/**
	 * Existing contacts, used only for the duplicate check in add mode.
	 */
	List<PersonSearchContactBean> searchContactList ;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_common_add_contact_layout);
        contactBiz = new PersonContactHttpBiz(this);
        initView();
        hint();
        searchContactList = new ArrayList<>();
        // The list is taken from Macro.searchContactList, which the list screen assigns before
        // opening this one; the log line below needs it to be non-null.
        searchContactList = Macro.searchContactList;
        LogUtils.d("Macro.searchContactList.size======="+Macro.searchContactList.size());
    }
    /**
     * The fields are filled before the watcher is attached, so prefilled text does not change the
     * clear icons' visibility.
     */
    private void initView(){
    	Intent intent = getIntent();
    	contactName = intent.getStringExtra("contactName");
    	contactPhone = intent.getStringExtra("contactPhone");
    	contactId = intent.getStringExtra("contactId");
    	nameEdit = (EditText) findViewById(R.id.contact_name_edit);
    	nameEdit.setText(contactName);
    	nameEdit.addTextChangedListener(textWatcher);
    	
    	phoneEdit = (EditText) findViewById(R.id.contact_phone_edit);
    	phoneEdit.setText(contactPhone);
    	phoneEdit.addTextChangedListener(textWatcher);
    	cancelBtn = (TextView) findViewById(R.id.contact_cancel_btn);
    	cancelBtn.setOnClickListener(this);
    	
    	comBtn = (TextView) findViewById(R.id.contact_complet_btn);
    	comBtn.setOnClickListener(this);
    	
    	contantBtn = (Button) findViewById(R.id.person_contact_btn);
    	contantBtn.setOnClickListener(this);
    	contactNameCleanImag = (ImageView) findViewById(R.id.person_contact_clean_imag);
    	contactNameCleanImag.setOnClickListener(this);
    	phoneCleanImag = (ImageView) findViewById(R.id.person_contact_phone_clean_imag);
    	phoneCleanImag.setOnClickListener(this);
    	
    	titleText =(TextView) findViewById(R.id.person_add_contact_title_text);
    	// A non-null id switches the title to edit mode; onClick uses the same test to choose
    	// update over save.
    	if(contactId != null){
    		titleText.setText("编辑联系人");
    	}
    }
    
	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.contact_cancel_btn:
			finish();
			break;
		case R.id.contact_complet_btn:
			// StringUtil.validMobileNumber decides validity; an invalid number shows a toast and
			// nothing is sent.
			if(!StringUtil.validMobileNumber(phoneEdit.getText().toString())){
            	Toast.makeText(this, "请填写正确的手机号码", 5000).show();
            	return;
            }
			if(phoneEdit.length()>11&&phoneEdit.length()<11){
        		Toast.makeText(this,"请填写正确的手机号码",5000).show();
        		return ;	
        	}
			// Exact comparison with "", so a name of only spaces passes this check.
			if(nameEdit.getText().toString().equals("")||phoneEdit.getText().toString().equals("")){
				Toast.makeText(this,"请输入联系人或则手机号码",5000).show();
				return ;
			}
			if(contactId != null){
				contactBiz.updatePersonContact(mHandler,nameEdit,phoneEdit,contactId);
			}else{
				// In add mode, an entry with an equal name, or else an equal mobile, blocks the
				// save. Matching is exact: "Li" and "Li " count as different names.
				for(int i=0;i<searchContactList.size();i++){
					if(searchContactList.get(i).getContactName().equals(nameEdit.getText().toString())){
						Toast.makeText(this, "已经存在此联系人", 5000).show();
						return ;
					}else if(searchContactList.get(i).getContactMobile().equals(phoneEdit.getText().toString())){
						Toast.makeText(this, "已经存在此联系电话", 5000).show();
						return ;
					}
				}
				
				// Reached only when no entry matched; the outcome arrives later through mHandler.
				contactBiz.savePersonContact(mHandler, nameEdit, phoneEdit);
			}
			
			break;
		case R.id.person_contact_clean_imag:
			nameEdit.setText("");
			break;
		case R.id.person_contact_btn:
			// Request code 1; the picked contact is read in onActivityResult.
			Intent contactIntent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(contactIntent, 1);
			break;
		case R.id.person_contact_phone_clean_imag:
			phoneEdit.setText("");
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled pick leaves both fields unchanged.
		if(resultCode==RESULT_OK){
			
			ContentResolver reContentResolverol = getContentResolver();  
            Uri contactData = data.getData();  
            @SuppressWarnings("deprecation")  
            Cursor cursor = managedQuery(contactData, null, null, null, null);  
            // The picked URI names one contact, so its first row gives the display name and id.
            cursor.moveToFirst();  
            username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));  
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));  
            // Every phone row for that contact id is read. Each row overwrites both fields, so the
            // last listed number is the one that stays.
            Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);  
            while (phone.moveToNext()) {  
                    usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));  
                    nameEdit.setText(username);
            		phoneEdit.setText(usernumber);
            } 
		}
	}
	
	 /**
	  * Shared by both fields. On any change it re-reads both fields and shows each clear icon only
	  * when that field is non-empty.
	  */
	 private TextWatcher textWatcher = new TextWatcher() {

	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {
	        }

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before,
	                int count) {
	            final String nameStr = nameEdit.getText().toString();
	            final String phoneStr = phoneEdit.getText().toString();
	           
	            if(nameStr.equals("")){
	            	contactNameCleanImag.setVisibility(View.GONE);
	            }else{
	            	contactNameCleanImag.setVisibility(View.VISIBLE);
	            }
	            if(phoneStr.equals("")){
	            	phoneCleanImag.setVisibility(View.GONE);
	            }else{
	            	phoneCleanImag.setVisibility(View.VISIBLE);
	            }
	           
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	        }
	    };
	    
	    
	   
	    // Focuses the name field and shows the soft keyboard after a short delay.
	    private void hint() {
			nameEdit.setFocusable(true);
			nameEdit.setFocusableInTouchMode(true);

			// The keyboard request runs on the Timer's own thread after 300 ms.
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) nameEdit
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(nameEdit, 0);
				}
			}, 300);
		}
}
