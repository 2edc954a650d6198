/*
 * Sizes a LinearLayout by a static mode string instead of by the parent's measure specs. MAX and
 * MIX use fixed sizes loaded from dimension resources, while FLING keeps whatever width and height
 * were last set through setVWidth and setVHeight. onMeasure reports that size, and onLayout then
 * writes the same size into the LayoutParams with top, horizontally centered gravity. Because
 * statu is static, every instance shares one mode, and constructing any instance resets it to MAX.
 */
package com.garlarix.airlinealliance.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.garlarix.airlinealliance.R;

public class CircleParentView extends LinearLayout {

	private int maxWidth;
	private int maxHeight;
	private int mixWidth;
	private int mixHeight;

	private int mixCircleDia;

	public static final String MAX = "MAX";
	public static final String FLING = "FLING";
	public static final String MIX = "MIX";

	// 当前宽度
	private int width = 0;
	// 当前高度
	private int height = 0;

	/**
	 * Static, so changing it affects all instances. A value other than MAX, MIX or FLING makes
	 * onMeasure and onLayout size the view 0 by 0.
	 */
	public static String statu;

	public CircleParentView(Context context) {
		super(context);
		initView();
	}

	public CircleParentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * 初始化 界面元素
	 */
	private void initView() {
		// 得到最大宽度
		this.maxWidth = (int) getResources().getDimension(R.dimen.circle_parent_view_max_width_main);
		// 得到最小状态宽度
		this.mixWidth = (int) getResources().getDimension(R.dimen.circle_parent_view_mix_width_main);
		// 得到最大状态高度
		this.maxHeight = (int) getResources().getDimension(R.dimen.circle_parent_view_max_height_main);
		// 得到最小状态高度
		this.mixHeight = (int) getResources().getDimension(R.dimen.circle_parent_view_mix_height_main);
		// 最小状态下圆的直径
		this.mixCircleDia = (int) getResources().getDimension(R.dimen.circle_view_mix_diameter_main);

		// Each new instance resets the shared mode, including for instances that already exist.
		statu = MAX;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.d("SSSS", "CircleParentView--onMeasure");

		Log.d("SSSS", "CircleParentView--onMeasure width=" + width);
		Log.d("SSSS", "CircleParentView--onMeasure height=" + height);

		// 未知状态时宽高为0
		int _width = 0;
		int _height = 0;
		// The match ignores case. With MAX the result is maxWidth by maxHeight whatever the specs
		// say. With FLING, width and height are kept unchanged.
		if (MAX.equalsIgnoreCase(statu)) {
			_width = maxWidth;
			_height = maxHeight;
		} else if (MIX.equalsIgnoreCase(statu)) {
			_width = mixWidth;
			_height = mixHeight;
		} else if (FLING.equalsIgnoreCase(statu)) {
			_width = width;
			_height = height;
		}
		width = _width;
		height = _height;

		// The parent's measure specs are not applied, so the chosen size stands even if it exceeds
		// the available space.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		Log.d("SSSS", "CircleParentView--onLayout");

		Log.d("SSSS", "CircleParentView--onLayout width=" + width);
		Log.d("SSSS", "CircleParentView--onLayout height=" + height);

		// This clamp only matters in FLING mode, because MAX and MIX overwrite height below. For
		// example, with height 10 and mixHeight 40, FLING lays out at 40.
		if (height < mixHeight) {
			height = mixHeight;
		}
		LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) getLayoutParams();

		int _width = 0;
		int _height = 0;
		if (MAX.equalsIgnoreCase(statu)) {
			_width = maxWidth;
			_height = maxHeight;
		} else if (MIX.equalsIgnoreCase(statu)) {
			_width = mixWidth;
			_height = mixHeight;
		} else if (FLING.equalsIgnoreCase(statu)) {
			_width = width;
			_height = height;
		}
		width = _width;
		height = _height;

		Log.d("SSSS", "CircleParentView--onLayout2 width=" + width);
		Log.d("SSSS", "CircleParentView--onLayout2 height=" + height);

		// Setting the params requests another layout pass with the same size, so the params match
		// what onMeasure reported.
		rlp.width = width;
		rlp.height = height;
		rlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		setLayoutParams(rlp);

	}

	public int getVWidth() {
		return width;
	}

	/**
	 * The value takes effect only while statu is FLING. In MAX or MIX mode the next measure
	 * overwrites it.
	 */
	public void setVWidth(int width) {
		this.width = width;
	}

	public int getVHeight() {
		return height;
	}

	public void setVHeight(int height) {
		this.height = height;
	}

}
