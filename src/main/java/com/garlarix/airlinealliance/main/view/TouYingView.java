package com.garlarix.airlinealliance.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garlarix.airlinealliance.R;

/**
 * 转盘下方的投影
 */
public class TouYingView extends ImageView {

	public TouYingView(Context context) {
		this(context, null);
	}

	public TouYingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_XY);
		setImageResource(R.drawable.tou_ying_main);
	}
}
