/*
 * Shows a simple screen with a back icon, which closes it, and a row that opens
 * PersonalAddVoucherActivity. Both are wired in initView to the shared onClick, which tells them
 * apart by view id.
 */
package com.garlarix.airlinealliance.tickets.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlineliancea.base.personal.PersonalAddVoucherActivity;

@ContentView(R.layout.activity_ticket_archcenter_layout)
public class TicketArchCenterActivity extends FragmentActivity implements
		View.OnClickListener {
	@ViewInject(R.id.archcenter_cancle_ticket_iv)
	private ImageView titlebackiv;

	@ViewInject(R.id.archcenter_next_ticket_ll)
	private LinearLayout nextll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection binds the layout and both views before initView attaches listeners to them.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		titlebackiv.setOnClickListener(this);
		nextll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.archcenter_cancle_ticket_iv:
			finish();
			break;
		case R.id.archcenter_next_ticket_ll:
			// Started without waiting for a result, so this screen stays beneath the voucher
			// screen and is shown again when the user comes back.
			Intent intent = new Intent(
					TicketArchCenterActivity.this,
					PersonalAddVoucherActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}


}
