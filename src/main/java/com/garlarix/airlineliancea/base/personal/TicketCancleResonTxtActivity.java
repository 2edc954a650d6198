/*
 * Lets the user type a refund reason and returns it to the caller. xUtils annotations set the
 * layout and inject the three views. onCreate prefills the text from the "cancle_ticket_reson"
 * extra unless it holds the "必填" placeholder. Saving returns the trimmed text under "reson" with
 * RESULT_OK only when it is 10 to 80 characters long.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlarix.airlinealliance.R;

@ContentView(R.layout.ticket_cancle_reson_txt_layout)
public class TicketCancleResonTxtActivity extends Activity implements View.OnClickListener {
	@ViewInject(R.id.back_cancal_ticket_img)
	private ImageView mBackPre;
	
	@ViewInject(R.id.cancle_ticket_reson_txt_et)
	private EditText mEditResonEt;
	
	@ViewInject(R.id.save_cancle_ticket_reson_tv)
	private TextView mSaveResonTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection sets the content view and fills the annotated fields, which onCreate uses
		// below.
		ViewUtils.inject(this); 
		super.onCreate(savedInstanceState);
		Intent it = getIntent();
		if(it != null){
			String preReson = it.getStringExtra("cancle_ticket_reson");
			if(!"必填".equals(preReson)){
				mEditResonEt.setText(preReson);
			}
		}
		mBackPre.setOnClickListener(this);
		mSaveResonTv.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_cancal_ticket_img:
			finish();
			break;
			case R.id.save_cancle_ticket_reson_tv:
					
				String reson = mEditResonEt.getText().toString().trim();
				// Length is counted after trimming, so 9 characters are rejected and 10 accepted.
				// On rejection the screen stays open.
				if(reson == null || reson.length() < 10 || reson.length() > 80){
					Toast.makeText(getApplicationContext(), "填写的退票说明不得少于10字不多于80字", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent();					
					intent.putExtra("reson", reson);					
					setResult(Activity.RESULT_OK,intent);  
					finish();
				}
				break;

		default:
			break;
		}
	}
	
	
}
