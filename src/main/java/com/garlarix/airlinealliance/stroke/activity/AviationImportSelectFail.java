/*
 * Shows a result screen whose back image closes it.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

public class AviationImportSelectFail extends Activity {

	//选择航程 标题 时间
	TextView title_tv ,time_tv;
	//航程Listview
	ListView selection;
	//返回
	private  ImageView goback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aviation_import_select_fail_layout);
		goback = (ImageView) findViewById(R.id.aviation_back_imv);
		// The listener is set in onCreate, so the back image works as soon as the layout is shown.
		goback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
	}

	
}
