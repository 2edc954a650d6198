/*
 * Binds TalFlightOrderBean orders to rows of choose_order_layout, showing the order number, the
 * amount in whole yuan, departure and arrival cities from Util.setCity, the date and time, and for
 * RT orders the return date and time. Every getView call inflates a new row and builds a fresh
 * ViewHolder, so convertView is not used and nothing carries over between positions. Fixed label
 * texts are set in code on every bind, and the trip label and the return fields depend on the
 * order's flight type.
 */
package com.garlarix.airlinealliance.airport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.TalFlightOrderBean;
import com.garlarix.airlinealliance.util.Util;

import java.util.List;

/**
 *选择订单
 */
public class ChooseOrderAdapter extends BaseAdapter {
    private Context context;
    private List<TalFlightOrderBean> itemList;
   String price;
    /**
     * Keeps the list reference as given; a null list gives a count of zero.
     */
    public ChooseOrderAdapter(Context context,List<TalFlightOrderBean> itemList) {
        this.context = context;
        this.itemList = itemList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null root, the layout_* attributes of the layout's root element are not applied
        // to the new row.
        View view = LayoutInflater.from(context).inflate(R.layout.choose_order_layout, null);
        ViewHolder holder = new ViewHolder(view);
        TalFlightOrderBean tfo=itemList.get(position);
        LogUtils.d("--------PayStatus"+position+"------"+tfo.getPayStatus());
            holder.choose_order_odd.setText(tfo.getOrderNoFlight());

        // The amount is cut at each dot and only the first piece is parsed: "128.50" splits to
        // ["128","50"] and shows "¥128", and "300" stays one piece and shows "¥300". A null amount
        // makes split throw, and an empty or non-numeric whole part (for example ".5") makes
        // parseInt throw NumberFormatException.
        String[] strPiice = tfo.getPayAmount().split("[.]");
        int talPrice = Integer.parseInt(strPiice[0]);
        holder.choose_order_sum.setText("¥"+talPrice);
        // The departure and arrival codes pass through Util.setCity, and its result is the text
        // shown.
        holder.choose_order_Beijing.setText(Util.setCity(tfo.getDeptCode()));
        holder.choose_order_Shanghai.setText(Util.setCity(tfo.getArrCode()));
        holder.choose_order_date.setText(tfo.getDeptDate());
        holder.choose_order_seven.setText(tfo.getDeptTime());
        // These label texts are written on every bind rather than being left to the layout.
        holder.choose_applicant_number.setText("订单号");
        holder.tv_order_colon.setText(" :");
        holder.tv_order_time.setText("时     间  :");
        holder.choose_applicant_striping.setText("-");
        // equals is called on the returned type, so a null type throws NullPointerException. A
        // type that is neither OW nor RT leaves the trip label and both return fields as the fresh
        // layout inflated them.
        if(tfo.getOrderFlightType().equals("OW")){
            holder.tv_choose_round_trip.setText("单     程  :");
            // For OW, the span and time fields are still filled but are hidden.
            holder.choose_applicant_span.setText(tfo.getDeptDate()+" "+tfo.getDeptTime());
            holder.choose_applicant_span.setVisibility(View.GONE);
            holder.choose_applicant_time.setText(tfo.getDeptTime());
            holder.choose_applicant_time.setVisibility(View.GONE);
        }else if(tfo.getOrderFlightType().equals("RT")){
            holder.tv_choose_round_trip.setText("往     返  :");
            // For RT, the span shows the return date and the return time joined by one space.
            holder.choose_applicant_span.setText(tfo.getDeptDateBack()+" "+tfo.getDeptTimeBack());
            holder.choose_applicant_span.setVisibility(View.VISIBLE);
            // The time field gets the outbound time but is hidden in both branches.
            holder.choose_applicant_time.setText(tfo.getDeptTime());
            holder.choose_applicant_time.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Looks up all thirteen text views once in its constructor; getView builds one holder per new
     * row.
     */
    class ViewHolder {
        //        订单id
        TextView choose_order_odd;
        //        总金额
        TextView choose_order_sum;
        //        航班北京
        TextView choose_order_Beijing;
        //上海
        TextView choose_order_Shanghai;
        //日期
        TextView choose_order_date;
        //        时间
        TextView choose_order_seven;
        TextView tv_choose_round_trip;
        TextView choose_applicant_span;
        TextView choose_applicant_time;
        TextView choose_applicant_number;
        TextView tv_order_colon;
        TextView tv_order_time;
        TextView choose_applicant_striping;

        public ViewHolder(View v) {
            choose_order_odd = (TextView) v.findViewById(R.id.choose_order_odd);
            choose_order_sum = (TextView) v.findViewById(R.id.choose_order_sum);
            choose_order_Beijing = (TextView) v.findViewById(R.id.choose_order_Beijing);
            choose_order_Shanghai = (TextView) v.findViewById(R.id.choose_order_Shanghai);
            choose_order_date = (TextView) v.findViewById(R.id.choose_order_date);
            choose_order_seven = (TextView) v.findViewById(R.id.choose_order_seven);
            tv_choose_round_trip = (TextView) v.findViewById(R.id.tv_choose_round_trip);
            choose_applicant_span= (TextView) v.findViewById(R.id.choose_applicant_span);
            choose_applicant_time= (TextView) v.findViewById(R.id.choose_applicant_time);
            choose_applicant_number= (TextView) v.findViewById(R.id.choose_applicant_number);
            tv_order_colon= (TextView) v.findViewById(R.id.tv_order_colon);
            tv_order_time= (TextView) v.findViewById(R.id.tv_order_time);
            choose_applicant_striping= (TextView) v.findViewById(R.id.choose_applicant_striping);
        }
    }

}
