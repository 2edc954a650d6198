/*
 * Shows schedule entries, each with a title, content and creation time. The layout alternates by
 * position: even rows use the first layout and odd rows the second. Because getViewTypeCount and
 * getItemViewType report these two types, the list view hands getView only recycled rows of the
 * same type. That keeps the cast of the tag to ViewHolder1 or ViewHolder2 matched to the layout.
 * getView picks the holder by type and then fills it from the entry at that position.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.bean.StrokeMessageInfo;

import java.util.List;

public class AviationStrokeBaseAdapter extends BaseAdapter{
	/**
	 * Even positions use this type and odd positions use OTHERS_TYPE; TYPE_COUNT must cover both
	 * for recycling by type.
	 */
	private final int FIRST_TYPE = 0;
	private final int OTHERS_TYPE = 1;
	private final int TYPE_COUNT = 2;
	private Context mContext;
	private List<StrokeMessageInfo> itemList;
	private LayoutInflater inflater;
	/**
	 * Overwritten at the start of every getView call and read only within that same call.
	 */
	private int currentType;
	/**
	 * The inflater is created once here and reused for every new row.
	 */
	public AviationStrokeBaseAdapter(Context context,List<StrokeMessageInfo> itemList){
		this.mContext = context;
		this.itemList = itemList;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		int ret = 0;
		if (itemList != null) {
			ret = itemList.size();
		}
		return ret;
	}


	@Override
	public Object getItem(int position) {
		// Returns null for a null list instead of throwing.
		Object ret = null;
		if (itemList != null) {
			ret = itemList.get(position);
		}
		return ret;
	}


	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override  
	public int getViewTypeCount() {  
		return TYPE_COUNT; 
	}  

	@Override  
	public int getItemViewType(int position) {
		// Parity picks the type. For example, position 3 gives 3 % 2 = 1, so it uses OTHERS_TYPE
		// and the second layout.
		return position % 2 == 0 ? FIRST_TYPE : OTHERS_TYPE;  
	}  
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		currentType = getItemViewType(position);
		LogUtils.d("getView " + position + " " + convertView + " type = " + currentType);
		StrokeMessageInfo smi=itemList.get(position);
		// A new row is inflated with the layout for its type and tagged with the matching holder.
		// A recycled row already carries that holder, because the list view only recycles rows of
		// the same type.
		if (convertView == null) {
			switch (currentType) {
			
			case FIRST_TYPE:
				convertView = inflater.inflate(R.layout.aviation_stroke_layout_list, null);
				holder1 = new ViewHolder1();
				holder1.tv_stroke_title = (TextView) convertView.findViewById(R.id.tv_stroke_title);
				holder1.tv_stroke_content = (TextView) convertView.findViewById(R.id.tv_stroke_content);
				holder1.tv_stroke_right = (TextView) convertView.findViewById(R.id.tv_stroke_right);
				convertView.setTag(holder1);
				break;
			case OTHERS_TYPE:
				convertView = inflater.inflate(R.layout.aviation_stroke_layout_list2, null);
				holder2 = new ViewHolder2();
				holder2.tv_stroke_title2 = (TextView) convertView.findViewById(R.id.tv_stroke_title2);
				holder2.tv_stroke_content2 = (TextView) convertView.findViewById(R.id.tv_stroke_content2);
				holder2.tv_stroke_right2 = (TextView) convertView.findViewById(R.id.tv_stroke_right2);
				convertView.setTag(holder2);
				break;

			default:
				break;
			}
		} else {
			switch (currentType) {
			
			case FIRST_TYPE:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case OTHERS_TYPE:
				holder2 = (ViewHolder2) convertView.getTag();
				break;

			default:
				break;
			}
		}
		// Both layouts show the same three fields of the entry and differ only in their views.
		switch (currentType) {
		
		case FIRST_TYPE:
			holder1.tv_stroke_title.setText(smi.getScheduleName());
			holder1.tv_stroke_content.setText(smi.getScheduleContent());
			holder1.tv_stroke_right.setText(smi.getCreateTime());
			break;
			
		case OTHERS_TYPE:
			holder2.tv_stroke_title2.setText(smi.getScheduleName());
			holder2.tv_stroke_content2.setText(smi.getScheduleContent());
			holder2.tv_stroke_right2.setText(smi.getCreateTime());
			break;

		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Holds the views of an even-position row, stored as its tag.
	 */
	class ViewHolder1 {
		TextView tv_stroke_title;//行程标题
		TextView tv_stroke_content;//行程内容
		TextView tv_stroke_right;//日期时间
	}
	
	/**
	 * Holds the views of an odd-position row, stored as its tag.
	 */
	class ViewHolder2 {
		TextView tv_stroke_title2;//行程标题
		TextView tv_stroke_content2;//行程内容
		TextView tv_stroke_right2;//日期时间
	}

}
