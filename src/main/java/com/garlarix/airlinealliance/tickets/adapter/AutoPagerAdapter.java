package com.garlarix.airlinealliance.tickets.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Banner pages of the booking page. With more than one banner the pager counts endlessly and page
 * n shows banner n % size, so it can be swiped (and scrolled automatically) in circles.
 */
public class AutoPagerAdapter extends PagerAdapter {

	private List<FrameLayout> list;

	public AutoPagerAdapter(List<FrameLayout> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// With more than one banner, position n shows banner n % size. For example, with 3
		// banners, position 7 shows banner 1. One banner gives one page, and an empty list gives
		// none.
		return list.size() > 1 ? Integer.MAX_VALUE : list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The modulo runs only when the count is above zero, so an empty list never reaches it.
		FrameLayout page = list.get(position % list.size());
		// With few banners one page can still sit at a neighbouring position.
		if (page.getParent() != null) {
			((ViewGroup) page.getParent()).removeView(page);
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view may already have been moved to another position, so it is removed only while it
		// is still a child of this container.
		if (((View) object).getParent() == container) {
			container.removeView((View) object);
		}
	}
}
