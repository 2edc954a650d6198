/*
 * Feeds a ListView with StrokeMessageInfo reminders, alternating two row layouts by position
 * parity so that even rows use dynamic_current_list and odd rows use dynamic_current_list2.
 * getView builds a new row or reuses a recycled one, keeping the looked-up child views in a holder
 * stored as the row's tag. It then fills in the schedule name, the content, and the date and time
 * pieces cut from createTime. The first row gets title_bg_ticket text colours, the naozhong
 * background and a boarding suffix on its time. Every row's button opens CheckInActivity unless
 * the title equals the boarding-reminder text.
 */
package com.garlarix.airlinealliance.dynamic.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.online.checkin.activity.CheckInActivity;
import com.garlarix.airlinealliance.stroke.bean.StrokeMessageInfo;

import java.util.List;

/**
 act :自定义提醒佩带aapter
 */
public class DynamicFlightStateAdpter extends BaseAdapter{

	private Context mContext;
	private List<StrokeMessageInfo> itemList;
	private LayoutInflater inflater;
	/**
	 * The view type values must lie in 0..TYPE_COUNT-1, because the ListView uses them to index
	 * its recycling pools.
	 */
	private final int FIRST_TYPE=0;
	private final int OTHERS_TYPE=1;
	private final int TYPE_COUNT=2;
	/**
	 * Set at the start of each getView call and read only within that same call, so it carries no
	 * state between rows.
	 */
	private int currentType;
	
	
	/**
	 * Caches the child views of an inflated dynamic_current_list row, so a reused row skips
	 * findViewById.
	 */
	class ViewHolder1{
		TextView tv_biao_imag;//方块标示
		View  tv_xian_imag;//虚线
		Button btn_zhiji;//值机
		TextView  tv_stroke_date;//日期
		TextView tv_stroke_title;//标题
		TextView tv_stroke_content;//内容
		TextView tv_stroke_time;//时间
	}
	/**
	 * Holds the same set of ids as ViewHolder1, but for rows inflated from dynamic_current_list2.
	 */
	class  ViewHolder2{
		TextView tv_biao_imag2;//方块标示
		View  tv_xian_imag2;//虚线
		Button btn_zhiji2;//值机
		TextView  tv_stroke_date2;//日期
		TextView tv_stroke_title2;//标题
		TextView tv_stroke_content2;//内容
		TextView tv_stroke_time2;//时间
	}

	
	
	
	/**
	 * The list is stored by reference and is not copied, so edits made by the caller show up after
	 * the adapter is refreshed.
	 */
	public DynamicFlightStateAdpter(Context context,List<StrokeMessageInfo> itemList){
		this.mContext = context;
		this.itemList = itemList;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// getCount and getItem treat a null list as empty.
		return itemList!=null?itemList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return itemList!=null?itemList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}
	
	@Override
	public int getItemViewType(int position) {

		// Positions 0, 2 and 4 map to FIRST_TYPE, while 1, 3 and 5 map to OTHERS_TYPE.
		return position%2==0?FIRST_TYPE:OTHERS_TYPE;

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder1 holder1=null;
		ViewHolder2 holder2=null;

		// The ListView only hands back a convertView created for the same view type, so the tag
		// casts below match the holder class.
		currentType=getItemViewType(position);
		LogUtils.d("getView " +position+" "+convertView+" type = "+currentType);
		// Assumes the position is in range; unlike getItem, there is no null check here.
		final StrokeMessageInfo smi=itemList.get(position);
		if(convertView==null){

			switch (currentType) {
			case FIRST_TYPE:
				// Inflated with a null parent, so layout params on the row root are not applied.
				convertView = inflater.inflate(R.layout.dynamic_current_list, null);
				holder1=new ViewHolder1();
				holder1.tv_biao_imag =(TextView)  convertView.findViewById(R.id.dynamic_tv_image);
				holder1.tv_xian_imag =  convertView.findViewById(R.id.tv__item_xian_imag);
				holder1.tv_stroke_title =  (TextView)convertView.findViewById(R.id.tv__title);
				holder1.tv_stroke_content = (TextView)  convertView.findViewById(R.id.state_detail_one_tv);
				holder1.tv_stroke_date =(TextView) convertView.findViewById(R.id.date_tv);
				holder1.tv_stroke_time =(TextView)  convertView.findViewById(R.id.time_tv);
				holder1.btn_zhiji = (Button)  convertView.findViewById(R.id.deal_btn);
				// The tag keeps the holder so the reuse branch can fetch it without new lookups.
				convertView.setTag(holder1);
				break;
			case OTHERS_TYPE:
				convertView = inflater.inflate(R.layout.dynamic_current_list2, null);
				holder2=new ViewHolder2();
				holder2.tv_biao_imag2 = (TextView)  convertView.findViewById(R.id.dynamic_tv_image);
				holder2.tv_xian_imag2 =  convertView.findViewById(R.id.tv__item_xian_imag);
				holder2.tv_stroke_title2 =  (TextView)convertView.findViewById(R.id.tv__title);
				holder2.tv_stroke_content2 = (TextView)  convertView.findViewById(R.id.state_detail_one_tv);
				holder2.tv_stroke_date2 = (TextView) convertView.findViewById(R.id.date_tv);
				holder2.tv_stroke_time2 = (TextView)  convertView.findViewById(R.id.time_tv);
				holder2.btn_zhiji2 = (Button)  convertView.findViewById(R.id.deal_btn);
				convertView.setTag(holder2);
				break;
			default:
				break;
			}
			
		}else{
			switch (currentType) {
			case FIRST_TYPE:
				holder1=(ViewHolder1)convertView.getTag();
				break;
			case OTHERS_TYPE:
				holder2=(ViewHolder2)convertView.getTag();
				break;
			default:
				break;
			}
		}

		/**
		 * 绑定数据
		 */
		switch (currentType) {
		case FIRST_TYPE:
			// Styling is set on both branches because a recycled row could still carry the first
			// row's colours and background.
			if(position==0){
				holder1.tv_stroke_title.setTextColor(mContext.getResources().getColor(R.color.title_bg_ticket));
				holder1.tv_stroke_date.setTextColor(mContext.getResources().getColor(R.color.title_bg_ticket));
				holder1.tv_stroke_content.setTextColor(mContext.getResources().getColor(R.color.title_bg_ticket));
				holder1.tv_stroke_time.setTextColor(mContext.getResources().getColor(R.color.title_bg_ticket));
				holder1.tv_biao_imag.setBackgroundResource(R.drawable.dynamic_naozhong_item_bj);
				// substring(11, 16) takes the five characters after a 10-character date and one
				// separator, which is the HH:mm part; a createTime shorter than 16 characters
				// throws StringIndexOutOfBoundsException.
				holder1.tv_stroke_time.setText(smi.getCreateTime().substring(11, 16) + " 开始登机");
			}else{
				holder1.tv_stroke_title.setTextColor(mContext.getResources().getColor(R.color.white));
				holder1.tv_stroke_date.setTextColor(mContext.getResources().getColor(R.color.white));
				holder1.tv_stroke_content.setTextColor(mContext.getResources().getColor(R.color.white));
				holder1.tv_stroke_time.setTextColor(mContext.getResources().getColor(R.color.white));
				holder1.tv_biao_imag.setBackgroundResource(R.drawable.dynamic_yuanquan_item_bj);
				holder1.tv_stroke_time.setText(smi.getCreateTime().substring(11, 16));
			}
			holder1.tv_stroke_title.setText(smi.getScheduleName());
			holder1.tv_stroke_content.setText(smi.getScheduleContent());
			// Characters 5–6 and 8–9 of the date part are joined with "/" to form an MM/dd label.
			holder1.tv_stroke_date.setText(smi.getCreateTime().substring(5, 7) + "/"
					+ smi.getCreateTime().substring(8, 10));

			// The comparison uses the text just bound from getScheduleName; visibility is set both
			// ways so that a reused row doesn't keep a stale state.
			if(holder1.tv_stroke_title.getText().toString().equals("开始登机提醒")){
				holder1.btn_zhiji.setVisibility(View.GONE);
			} else {
				holder1.btn_zhiji.setVisibility(View.VISIBLE);
			}

			// A new listener replaces the previous one on every bind; it starts CheckInActivity
			// through the adapter's context with no extras.
			holder1.btn_zhiji.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, CheckInActivity.class);
					mContext.startActivity(intent);
				}
			});

			break;
		case OTHERS_TYPE:

			// Odd rows are bound the same way as even rows, but they set the text before the
			// colours.
			holder2.tv_stroke_title2.setText(smi.getScheduleName());
			holder2.tv_stroke_content2.setText(smi.getScheduleContent());
			holder2.tv_stroke_date2.setText(smi.getCreateTime().substring(5, 7) + "/"
					+ smi.getCreateTime().substring(8, 10));
			// The plain time set here is overwritten in both branches below.
			holder2.tv_stroke_time2.setText(smi.getCreateTime().substring(11, 16));
			if(holder2.tv_stroke_title2.getText().toString().equals("开始登机提醒")){
				holder2.btn_zhiji2.setVisibility(View.GONE);
			} else {
				holder2.btn_zhiji2.setVisibility(View.VISIBLE);
			}

			holder2.btn_zhiji2.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, CheckInActivity.class);
					mContext.startActivity(intent);
				}
			});

			// Colours and background are assigned on every bind so that recycled odd rows don't
			// keep earlier styling.
			if(position==0){
				holder2.tv_stroke_title2.setTextColor(mContext.getResources().getColor(R.color.title_bg_ticket));
				holder2.tv_stroke_date2.setTextColor(mContext.getResources().getColor(R.color.title_bg_ticket));
				holder2.tv_stroke_content2.setTextColor(mContext.getResources().getColor(R.color.title_bg_ticket));
				holder2.tv_stroke_time2.setTextColor(mContext.getResources().getColor(R.color.title_bg_ticket));
				holder2.tv_biao_imag2.setBackgroundResource(R.drawable.dynamic_naozhong_item_bj);
				holder2.tv_stroke_time2.setText(smi.getCreateTime().substring(11, 16) + " 开始登机");
			}else{
				holder2.tv_stroke_title2.setTextColor(mContext.getResources().getColor(R.color.white));
				holder2.tv_stroke_date2.setTextColor(mContext.getResources().getColor(R.color.white));
				holder2.tv_stroke_content2.setTextColor(mContext.getResources().getColor(R.color.white));
				holder2.tv_stroke_time2.setTextColor(mContext.getResources().getColor(R.color.white));
				holder2.tv_biao_imag2.setBackgroundResource(R.drawable.dynamic_yuanquan_item_bj);
				holder2.tv_stroke_time2.setText(smi.getCreateTime().substring(11, 16));
			}
			break;
		default:
			break;
		}
		return convertView;
	}

}
