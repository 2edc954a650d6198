/*
 * Shows a centered confirmation dialog that can dial a fixed service number. showCallPhone
 * inflates the call layout, wraps it in a dialog from DialogShow, wires the dial and cancel text
 * views, and only then shows it. The call intent is started through the Context given to the
 * constructor, not through the Activity passed in.
 */
package com.garlarix.airlinealliance.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;

public class CallPhoneUtil {
	
	Context mContext;

	public CallPhoneUtil(Context mContext) {
		this.mContext = mContext;
	}

	// 展示呼叫电话
	public void showCallPhone(Activity mActivity) {
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popview = inflater.inflate(R.layout.airlinealliance_call_phone,
				null);
		final Dialog dialog = DialogShow.showDialog(mActivity, popview,
				Gravity.CENTER);

		TextView callTv = (TextView) popview
				.findViewById(R.id.airlinealliance_boda_tv);

		callTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// ACTION_CALL places the call directly instead of opening the dialer, so the app
				// needs the CALL_PHONE permission.
				Intent callintent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + "4000000000"));

				// Starting through mContext means the constructor's Context, not mActivity, must
				// be able to launch the call screen.
				mContext.startActivity(callintent);
				dialog.dismiss();
			}
		});

		TextView cancelTv = (TextView) popview
				.findViewById(R.id.airlinealliance_cancel_tv);
		cancelTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancel only closes the dialog; no call intent is created.
				dialog.dismiss();

			}
		});

		dialog.show();
	}
	
}
