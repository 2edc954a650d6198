/*
 * Supplies a fragment pager with pages from a caller-owned list that it holds by reference. A null
 * list gives zero pages.
 */
package com.garlarix.airlinealliance.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class DownViewFragmentAdapter extends FragmentPagerAdapter {

	public ArrayList<Fragment> mListViews;

	public DownViewFragmentAdapter(FragmentManager fm, ArrayList<Fragment> mListViews) {
		super(fm);
		this.mListViews = mListViews;//构造方法，参数是我们的页卡
	}

	@Override
	public Fragment getItem(int position) {
		if (mListViews==null) {
			return null;
		}
		// position is expected to lie within 0 to getCount()-1, or get throws.
		return mListViews.get(position);
	}

	@Override
	public int getCount() {
		if (mListViews==null) {
			return 0;
		}
		return mListViews.size();//返回页卡的数量
	}

}
