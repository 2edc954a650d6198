/*
 * Shows a punctuality rate from the intent on a round progress bar beside a histogram of fixed
 * values; tapping the back image finishes the screen.
 */
package com.garlarix.airlinealliance.dynamic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.view.RoundProgressBar;
import com.garlarix.airlinealliance.tickets.widget.HistogramView;

public class DynamicProgressActivity extends Activity  implements View.OnClickListener {

	RoundProgressBar mRoundProgressBar1;
	
	private HistogramView histogramView;
    private int progress = 0;
    /**
     * Seven fixed values passed to the histogram; the intent does not change them.
     */
    private int[] data = {4000,1000,1000,2000,3000,5000,8000};
    private int []text= new int [7];
    
	ImageView back;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	        setContentView(R.layout.dynamic_punctuality_rate);	
	        initView();
		}
	
	
	private void initView() {
		back=(ImageView) findViewById(R.id.back_ima);
		back.setOnClickListener(this);
		
		// The "zhudian" extra loses its last character before parsing, so "85%" becomes "85" and
		// the bar is set to 85.
		String zhun=getIntent().getStringExtra("zhudian").substring(0, getIntent().getStringExtra("zhudian").length()-1);//准点率;
    	mRoundProgressBar1 = (RoundProgressBar) findViewById(R.id.roundProgressBar1);
    	// An empty remainder, such as from a one-character extra, leaves the bar unset.
    	if (zhun != null ){
    		if(zhun.length() > 0){
    			mRoundProgressBar1.setProgress(Integer.parseInt(zhun)); 
    		}
    		 
    	}
       
        
        histogramView = (HistogramView) findViewById(R.id.ticket_calendar_tu);
        histogramView.setProgress(data);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_ima:
			this.finish();
			break;

		default:
			break;
		}
	}


	
	
}
