/*
 * Binds the passenger rows of the order-entry screen: each row shows a passenger's first name,
 * card number and card-type label, and carries a nested ListView and a delete button. The
 * constructor builds one five-row SimpleAdapter, and every row's nested list shares it.
 * getItemView reuses rows through a ViewHolder stored as the view tag. The delete button removes
 * the matching entry from Contant.TicketCommonContant.passangerInfo by index, then reports through
 * the activity's onDelPassanger callback; refreshListViewHeigh sizes a nested list to fit its
 * content.
 */
package com.garlarix.airlinealliance.tickets.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;
import com.garlarix.airlinealliance.tickets.view.OrderWritePtbActivity;
import com.garlarix.airlinealliance.util.Contant;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 *@description: 下单界面选择乘机人列表
 */
public class TicketOrderLinkmanAdapter extends PtbBaseAdapter<PersonSearchPassangerBean> {
	private int groupHeight;
	/**
	 * Caches one row's child views so a recycled row is rebound without new findViewById lookups.
	 */
	private static class ViewHolder {
		private TextView ticket_past_return_name;
		private TextView ticket_past_back_return_figure;
		private TextView ticket_past_back_return_card;
		private ImageButton clearPassangerBtn;
		private LinearLayout ticket_insure_ll;
		private RadioButton ticket_past_back_return_Leave;
		private RadioButton ticket_past_back_return_trip;
		private RadioGroup order_write_group;
		private ListView listView;
		private ImageButton imgbtn;

		public ViewHolder(View iteView) {
			ticket_past_return_name = (TextView) iteView.findViewById(R.id.ticket_past_return_name);
			ticket_past_back_return_card = (TextView) iteView.findViewById(R.id.ticket_past_back_return_card);
			ticket_past_back_return_figure = (TextView) iteView.findViewById(R.id.ticket_past_back_return_figure);
			clearPassangerBtn = (ImageButton) iteView.findViewById(R.id.dropdown_btn_passenger_orderwrite);
			ticket_insure_ll = (LinearLayout) iteView.findViewById(R.id.passenger_childview);
			order_write_group = (RadioGroup) iteView.findViewById(R.id.order_write_group);
			ticket_past_back_return_trip = (RadioButton) iteView.findViewById(R.id.ticket_past_back_return_trip);
			ticket_past_back_return_Leave = (RadioButton) iteView.findViewById(R.id.ticket_past_back_return_Leave);
			listView = (ListView) iteView.findViewById(R.id.ticket_order_write_servicelist);
		}
	}
	
	private ArrayList<PersonSearchPassangerBean> list;
	private Context context;
	SimpleAdapter listItemAdapter;
	private Intent intent;
	private ViewGroup.LayoutParams params;
	private int totalHeight = 0;
	OrderWritePtbActivity.onPassangerItemClickLister itemClickLister;
	public TicketOrderLinkmanAdapter(ArrayList<PersonSearchPassangerBean> list,Context context,OrderWritePtbActivity.onPassangerItemClickLister itemClickLister) {
		super(list, context);
		this.list = list;
		this.context =context;
		this.itemClickLister = itemClickLister;
		//生成适配器的Item和动态数组对应的元素  
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();    
		   // SimpleAdapter matches keys to view ids by their positions in the two arrays below, so
		   // ItemImage fills ticket_order_danger, ItemTitle (the index 0 to 4) fills
		   // ticket_order_twenty and ItemText fills ticket_order_Sixty.
		   for(int i=0 ;i<5 ;i++){
		    HashMap<String, Object> map = new HashMap<String, Object>();  
		    map.put("ItemImage", R.drawable.ticket_order_nsure_selector);//添加图像资源的ID  
		    map.put("ItemTitle", i);//添加标题   
		    map.put("ItemText", "60元");//添加文本内容   
		    listItem.add(map);  
		 }  
		 listItemAdapter = new SimpleAdapter(context,listItem,//数据源    
		     R.layout.order_write_ptb_layout,//显示布局   
		     new String[] {"ItemImage","ItemTitle", "ItemText"},   
		     //动态数组与ImageItem对应的子项          
		     new int[] {R.id.ticket_order_danger,R.id.ticket_order_twenty,R.id.ticket_order_Sixty}
		 );
		 
	}

	//重写view,列表界面
	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;	
		if (convertView == null) {
			// inflater comes from the base adapter; with a null parent, the layout root's own
			// layout params are not applied.
			convertView = inflater.inflate(R.layout.tickets_passenger_info_layout, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (list.size()>0) {
			viewHolder.ticket_past_return_name.setText(list.get(position).getFirstName());
			viewHolder.ticket_past_back_return_figure.setText(list.get(position).getCardId());
			// Only the exact string "1" gets the ID-card label; any other card type shows the
			// passport label.
			if(list.get(position).getCardType().equals("1")){
				viewHolder.ticket_past_back_return_card.setText("身份证");
			}else{
				viewHolder.ticket_past_back_return_card.setText("护照");
			}
			viewHolder.listView.setAdapter(listItemAdapter);
			viewHolder.clearPassangerBtn.setOnClickListener(new View.OnClickListener() {
				@Override  
				public void onClick(View v) {
					
					/*遍历list,找到与当前list.get(position)相同的对象,然后删除局Contant里对应的乘机人信息*/
					for (int i = 0; i < list.size(); i++) {
						// Compares references, not equals(), so the loop stops at the first slot
						// holding this very object; if that object appears once, i equals
						// position.
						if (list.get(i) == list.get(position)) {
							// Removes by index i from the shared passenger store and stops; the
							// indices line up only while both lists hold the same entries in the
							// same order.
							Contant.TicketCommonContant.passangerInfo.remove(i);
							// No notifyDataSetChanged call happens here; refreshing the list after
							// a deletion is left to this callback.
							itemClickLister.onDelPassanger();
							break;
						}
					}
				}
			});
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	/**
	 * Fixes the nested ListView's height to the sum of its rows' measured heights plus the
	 * dividers between them, so every row shows without the nested list scrolling; measure(0, 0)
	 * passes an unspecified size both ways, so each row reports its natural height.
	 */
	public void refreshListViewHeigh(ViewHolder holder) {
        /* 遍历adapter中的所有子view */  
        for (int i = 0; i < listItemAdapter.getCount(); i++) { 
        	View listItem = listItemAdapter.getView(i, null, holder.listView);  
            listItem.measure(0, 0);  
            /* 累加view的高度 */ 
            totalHeight += listItem.getMeasuredHeight();  
       }  
         
        params = holder.listView.getLayoutParams();  
        // There is one fewer divider than rows: with totalHeight at 0 before the loop, five
        // 40-pixel rows and a 2-pixel divider give 200 + 2 × 4 = 208.
        params.height = totalHeight+holder.listView.getDividerHeight()*(listItemAdapter.getCount()-1);
        
        holder.listView.setLayoutParams(params); 
	}

}
