/*
 * Shows a fixed list of five rows with no backing data. Each row's image opens a chain of three
 * dialogs: the button in the first dialog opens the second and closes the first, and the button in
 * the second opens the third and closes the second. The three dialog fields hold the latest dialog
 * of each stage, so the next stage's click can dismiss the one before it.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

public class AviationServiceDetailAdapter extends BaseAdapter {
	
	/**
	 * Each click that opens a stage creates a new Dialog and overwrites the matching field.
	 */
	Dialog dialog;
	Dialog dialog1;
	Dialog dialog2;
	private Context mcontext;
	public AviationServiceDetailAdapter(Context context){
		mcontext=context;
		
	}

	@Override
	public int getCount() {
		// The row count is constant, whatever is shown.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		// No item object exists for any row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup vg) {
		if(view==null){
			// Only a missing recycled view is inflated; a reused row keeps its existing views.
			view=LayoutInflater.from(mcontext).inflate(R.layout.aviation_service_detail_listview, null);
		}
		TextView view1 = (TextView)view.findViewById(R.id.aviation_textview1);	
		TextView view2 = (TextView)view.findViewById(R.id.textview2);	
		ImageView detail = (ImageView)view.findViewById(R.id.aviation_imageview1);
		// Setting the listener on every bind replaces the one from the row's earlier position.
		detail.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				View dialogView=LayoutInflater.from(mcontext).inflate(R.layout.aviation_service_removeappointment_dialog, null);
				// Uses the choose_dialog style for every stage of the chain.
				dialog= new Dialog(mcontext, R.style.choose_dialog);
				dialog.setContentView(dialogView);
				dialog.show();
				Button button = (Button)dialogView.findViewById(R.id.button);
				button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						View dialogView1=LayoutInflater.from(mcontext).inflate(R.layout.aviation_service_ready_remove_dialog, null);
						dialog1= new Dialog(mcontext, R.style.choose_dialog);
						dialog1.setContentView(dialogView1);
						dialog1.show();
						// The next dialog is shown before the current one is dismissed, so at no
						// point is a stage left without a dialog on screen.
						dialog.dismiss();
						Button ready = (Button)dialogView1.findViewById(R.id.button2);
						ready.setOnClickListener(new View.OnClickListener() {
	
							@Override
							public void onClick(View v) {
								// Inflates the progress layout as the last stage; this handler
								// opens no further dialog.
								View dialogView1=LayoutInflater.from(mcontext).inflate(R.layout.aviation_service_removeappointment_progress_dialog, null);
								dialog2= new Dialog(mcontext, R.style.choose_dialog);
								dialog2.setContentView(dialogView1);
								dialog2.show();
								dialog1.dismiss();
							}
						});
					}
				});
			}
		});
		return view;
	}

}
