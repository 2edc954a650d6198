package com.garlarix.airlinealliance.longteng.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garlarix.airlinealliance.base.widget.SideBar;

/**
 * 龙腾机场列表的字母索引条，同SideBar
 */
public class LongTengSideBar extends SideBar {

	public LongTengSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
