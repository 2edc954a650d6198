/*
 * Turns a list of flight entries into list rows, each showing the airline logo, flight number,
 * departure and arrival airports with terminals, planned times, a status label and an add button.
 * The constructor turns a null list into an empty one, so getCount and getItem also work with no
 * data. getView reuses a recycled row through the ViewHolder kept in its tag, or inflates a new
 * one, then fills every widget from the entry at that position. Clicking the add area either shows
 * a toast, if the row is already added, or passes the position and "0" to the listener the caller
 * supplied. The type given at construction decides whether the add button or the date text is
 * hidden.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.dynamic.util.DynamicCompanyLogoSet;
import com.garlarix.airlinealliance.stroke.activity.AviationImportSelectSuccess;
import com.garlarix.airlinealliance.tickets.util.cost;

import java.util.ArrayList;

/**
 * 导入成功适配器
 */
public class AviationImportSuccessAdapter extends BaseAdapter {
    Context mContext;
    /**
     * A value of 0 keeps the add button and hides the date text; any other value hides the add
     * button instead.
     */
    int dynamicType = 0;
    /**
     * Called with the row position and "0" when the add area of a row that is not yet added is
     * clicked.
     */
    private AviationImportSelectSuccess.OnItemBtnClickListener listener;
    /**
     * Kept by reference, so entries the caller changes in this list appear once the list view
     * redraws.
     */
    ArrayList<DynamicSeachListBean> dynamicList;
    
    
    /**
     * A null list becomes an empty list, so getCount returns 0 instead of throwing.
     */
    public AviationImportSuccessAdapter(Context context,ArrayList<DynamicSeachListBean> dList, int type, AviationImportSelectSuccess.OnItemBtnClickListener listener2){
    	
    	if(dList == null)
    		this.dynamicList = new ArrayList<DynamicSeachListBean>();
    	else
        this.dynamicList = dList;
        this.mContext = context;
        this.dynamicType = type;
        this.listener = listener2;

        
    }

    @Override
    public int getCount() {
        
        // Logs the size on every call, and the list view calls this often.
        LogUtils.d("dynamicList.size()============"+dynamicList.size());
        return dynamicList.size();
    }

    @Override
    public Object getItem(int postion) {
        return dynamicList.get(postion);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A non-null convertView is a recycled row whose tag already holds the ViewHolder set
        // below, so only new rows pay for inflation and the view lookups.
        View view = convertView;
        ViewHolder holder1;
        if (view == null) {
            // Inflated with no parent, so the root view gets no layout params from the list.
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.dynameic_seach_list_item, null);
            holder1 = new ViewHolder();
            holder1.dynamic_item_linear = (LinearLayout) view
                    .findViewById(R.id.dynamic_item_linear);
            holder1.dafeiji = (ImageView) view.findViewById(R.id.dafeiji);
            holder1.filnum_text = (TextView) view
                    .findViewById(R.id.dynamic_filnum_text);
            holder1.arr_time_text = (TextView) view
                    .findViewById(R.id.dynamic_arr_time_text);
            holder1.arr_city_text = (TextView) view
                    .findViewById(R.id.dynamic_arr_city_text);
            holder1.dateTimeText = (TextView) view
                    .findViewById(R.id.dynamic_date_time_tv);
            holder1.dep_time_text = (TextView) view
                    .findViewById(R.id.dynamic_dep_time_text);
            holder1.dep_city_text = (TextView) view
                    .findViewById(R.id.deynamic_dep_city_text);
            holder1.jiahao = (ImageView) view.findViewById(R.id.dynamic_jiahao_btn);
            holder1.add_layout = (RelativeLayout) view.findViewById(R.id.deynamic_g_btn);
            holder1.add_btn = (TextView) view.findViewById(R.id.dynamic_name_btn);
            holder1.iconImageView = (ImageView) view.findViewById(R.id.dynamic_company_logo_ima);
            holder1.dynamic_item_flistate_tv = (TextView) view.findViewById(R.id.dynamic_item_flistate_tv);
            view.setTag(holder1);
        } else {
            holder1 = (ViewHolder) view.getTag();
        }
        
        // A null focus flag is shown as not yet added, like "0"; any other value shows the added
        // state, so a recycled view never keeps the previous row's label.
            if(dynamicList.get(position).getIsFocus() == null || dynamicList.get(position).getIsFocus().equals("0")){
                holder1.add_btn.setText("添加航班");
                holder1.jiahao.setVisibility(View.VISIBLE);
                holder1.add_btn.setTextColor(Color.parseColor("#5ad2c8"));
                holder1.add_layout.setBackgroundResource(R.drawable.dynamic_focus_btn_back);
            }else{
                holder1.add_btn.setText("已添加");
                holder1.jiahao.setVisibility(View.GONE);
                holder1.add_btn.setTextColor(Color.parseColor("#ffffff"));
                holder1.add_layout.setBackgroundResource(R.drawable.dynamic_cancel_focus_btnback);
            }
        
        // The click listener reads the label through this final copy of the holder.
        final ViewHolder holder = holder1;
        // The listener is replaced on every bind, so the captured position always belongs to the
        // row now shown. It decides by the button text set just above, so the label and the action
        // always agree.
        holder1.add_layout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(holder.add_btn.getText().toString().equals("已添加")){
                  cost.toast(mContext, "该航班已添加");
                  
              }else{
                  listener.onHas(position,"0");
              }
            }
        });
        
        
        // A non-empty boarding state takes priority over the flight state and is always drawn in
        // the planned style (green text, plan background and arrow).
        if(dynamicList.get(position).getBoardState() != null && !dynamicList.get(position).getBoardState().equals("")){
            holder1.dynamic_item_flistate_tv.setText(dynamicList.get(position).getBoardState());
            holder1.dynamic_item_flistate_tv.setTextColor(Color.parseColor("#77b200"));
            holder1.dynamic_item_linear.setBackgroundResource(R.drawable.dynamic_plan_item_back);
            holder1.dafeiji.setImageResource(R.drawable.dynamic_plan_jiantou_ima);
        }else{
            // The status word picks one of four styles. Any other value only changes the text, so
            // the color, background and arrow stay as last set on this view.
            holder1.dynamic_item_flistate_tv.setText(dynamicList.get(position).getFlightState());
            // Takeoff, alternate landing and return all use the blue departure style.
            if(dynamicList.get(position).getFlightState().equals("起飞") || dynamicList.get(position).getFlightState().equals("备降") || dynamicList.get(position).getFlightState().equals("返航")){
                holder1.dynamic_item_flistate_tv.setTextColor(Color.parseColor("#00a0e9"));
                holder1.dynamic_item_linear.setBackgroundResource(R.drawable.dynamic_dep_item_back);
                holder1.dafeiji.setImageResource(R.drawable.dynamic_dep_jiantou_ima);
            }else if(dynamicList.get(position).getFlightState().equals("计划")){
                holder1.dynamic_item_flistate_tv.setTextColor(Color.parseColor("#77b200"));
                holder1.dynamic_item_linear.setBackgroundResource(R.drawable.dynamic_plan_item_back);
                holder1.dafeiji.setImageResource(R.drawable.dynamic_plan_jiantou_ima);
            }else if(dynamicList.get(position).getFlightState().equals("到达")){
                holder1.dynamic_item_flistate_tv.setTextColor(Color.parseColor("#999999"));
                holder1.dynamic_item_linear.setBackgroundResource(R.drawable.dynamic_arr_item_back);
                holder1.dafeiji.setImageResource(R.drawable.dynamic_arr_jiantou_ima);
            }else if(dynamicList.get(position).getFlightState().equals("取消") || dynamicList.get(position).getFlightState().equals("延误")){
                holder1.dynamic_item_flistate_tv.setTextColor(Color.parseColor("#e8383d"));
                holder1.dynamic_item_linear.setBackgroundResource(R.drawable.dynamic_yanwu_back);
                holder1.dafeiji.setImageResource(R.drawable.dynamic_yanwu_jiantou_ima);
            }
            
        }
        // The logo drawable is chosen from the airline company code.
        holder1.iconImageView.setBackgroundResource(DynamicCompanyLogoSet.setCompanyLogo(dynamicList.get(position).getFlightCompanyCode()));
        holder1.filnum_text.setText(dynamicList.get(position).getShortName()+""+dynamicList.get(position).getFlightNo());
        
        // The literal text "null" counts as no terminal, the same as a null value, so it is never
        // shown after the airport name.
        if(dynamicList.get(position).getFlightTerminal() != null && !dynamicList.get(position).getFlightTerminal().equals("null")){
            holder1.arr_city_text.setText(dynamicList.get(position).getFlightArrAirport()+""+dynamicList.get(position).getFlightTerminal());
        }else{
            holder1.arr_city_text.setText(dynamicList.get(position).getFlightArrAirport());
        }
        
        
        // The planned time is split at the space, and the first five characters of the time part
        // give hours and minutes. For example, "yyyy-MM-dd 08:35:00" shows "08:35". The value
        // needs a space followed by at least five characters.
        String[] arrTimeStr = dynamicList.get(position).getFlightArrtimePlanDate().split(" ");
        holder1.arr_time_text.setText(arrTimeStr[1].substring(0,5));
        
        // The departure terminal follows the same rule as the arrival terminal: null or "null"
        // shows the airport alone.
        if(dynamicList.get(position).getFlightHTerminal() != null && !dynamicList.get(position).getFlightHTerminal().equals("null")){
            holder1.dep_city_text.setText(dynamicList.get(position).getFlightDepAirport()+""+dynamicList.get(position).getFlightHTerminal());
        }else{
            holder1.dep_city_text.setText(dynamicList.get(position).getFlightDepAirport());
        }
        
        String[] depTimeStr = dynamicList.get(position).getFlightDeptimePlanDate().split(" ");
        if(depTimeStr.length > 0){
            holder1.dep_time_text.setText(depTimeStr[1].substring(0,5));
        }
        
        LogUtils.d("航班哈============"+dynamicList.get(position).getFlightNo());
        
        // For a "yyyy-MM-dd HH:mm:ss" value, the first 11 characters are the date plus the
        // trailing space.
        holder1.dateTimeText.setText(dynamicList.get(position).getFlightDeptimePlanDate().substring(0,11));
        
        
        // Only one of the two controls is hidden here, and nothing in this method sets either one
        // back to visible.
        if(dynamicType != 0){
        	
        	holder1.add_btn.setVisibility(View.GONE);
        	
        }
        else{
        	
        	holder1.dateTimeText.setVisibility(View.GONE);
        }
        
        
        return view;
    }

    /**
     * Holds the looked-up child views of one row. It is stored as the row's tag so that recycled
     * rows can skip findViewById.
     */
    static class ViewHolder {
        private LinearLayout dynamic_item_linear;
        private ImageView dafeiji;
        private TextView filnum_text;
        private TextView arr_time_text;
        private TextView dep_city_text;
        private TextView dataText;
        private TextView cancel_text;
        private TextView arr_city_text;
        private TextView dep_time_text;
        private ImageView iconImageView;
        private TextView dateTimeText;
        private TextView dynamic_item_flistate_tv;
        private TextView add_btn;
        private ImageView jiahao;
        private RelativeLayout add_layout;
    }
    
    
    

}
