package com.garlarix.airlinealliance.longteng.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlarix.airlinealliance.longteng.util.AdDomain;

import java.util.List;

/**
 * 贵宾厅详情的轮播图：第 i 页显示 imageViews 的第 i 张（图片已由 ImageLoader 加载），页码不循环
 */
public class LongTengPagerAdapter extends PagerAdapter {

	private Context mContext;
	private List<AdDomain> adList;
	private List<ImageView> imageViews;

	public LongTengPagerAdapter(Context context, List<AdDomain> adList, List<ImageView> imageViews) {
		this.mContext = context;
		this.adList = adList;
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = imageViews.get(position);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
