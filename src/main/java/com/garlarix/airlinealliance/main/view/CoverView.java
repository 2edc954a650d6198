/*
 * A TextView whose background has the fixed RGB 0x5A, 0xD2, 0xC8 and an alpha chosen from the
 * static CircleParentView.statu: 0 for "MAX", 255 for "MIX", the stored alfa for "FLING", and 0
 * for anything else. Measuring, layout, getAlfa and setAlfa all repeat that choice, so the status
 * current at the last such call decides the colour.
 */
package com.garlarix.airlinealliance.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class CoverView extends TextView {
	
	public static final int RED = 0x5A;
	public static final int GREEN = 0xD2;
	public static final int BLUE = 0xC8;

	/**
	 * Survives only while the status is "FLING"; for example, setAlfa(128) during "MIX" stores
	 * 255.
	 */
	private int alfa;// 背景透明度
	
	public CoverView(Context context) {
		super(context);
	}
	
	public CoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int _alfa = 0;
		if("MAX".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = 0;
		}else if("MIX".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = 255;
		}else if("FLING".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = alfa;
		}
		alfa = _alfa;
		// The background is reapplied on every measure, so a status change shows up once the view
		// is measured or laid out.
		super.setBackgroundColor(Color.argb(alfa, RED, GREEN, BLUE));
		
		// This keeps the width and height measured by the superclass.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int _alfa = 0;
		if("MAX".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = 0;
		}else if("MIX".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = 255;
		}else if("FLING".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = alfa;
		}
		alfa = _alfa;
		super.setBackgroundColor(Color.argb(alfa, RED, GREEN, BLUE));	
	}

	/**
	 * Reading also overwrites alfa with the value the current status gives.
	 */
	public int getAlfa() {
Log.d("SSSS", "CoverView--setAlfa1: alfa = "+alfa);
		int _alfa = 0;
		if("MAX".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = 0;
		}else if("MIX".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = 255;
		}else if("FLING".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = alfa;
		}
		alfa = _alfa;
Log.d("SSSS", "CoverView--setAlfa1: alfa = "+alfa);
		return alfa;
	}

	/**
	 * Passed to Color.argb, so values are expected in 0–255.
	 */
	public void setAlfa(int alfa_) {
Log.d("SSSS", "CoverView--setAlfa0: alfa_ = "+alfa_);
		alfa = alfa_;
		
Log.d("SSSS", "CoverView--setAlfa1: alfa = "+alfa);
		int _alfa = 0;
		if("MAX".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = 0;
		}else if("MIX".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = 255;
		}else if("FLING".equalsIgnoreCase(CircleParentView.statu))
		{
			_alfa = alfa;
		}
		alfa = _alfa;
Log.d("SSSS", "CoverView--setAlfa2: alfa = "+alfa);
		super.setBackgroundColor(Color.argb(alfa, RED, GREEN, BLUE));
	}

}
