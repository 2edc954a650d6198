/*
 * Binds one flight search result per list row: departure and arrival times, airline icon, a flight
 * summary line, a direct-flight mark, a stop icon and a price, with extra styling for the
 * lowest-priced flight. Which of the bean's two low prices is shown depends on the static search
 * settings cost.seatclass and cost.sccabin, which are read on every bind. The inflater and context
 * come from PtbBaseAdapter, and the list kept here is the same one passed to it, so positions
 * index the same data.
 */
package com.garlarix.airlinealliance.tickets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.util.StringSplitUtil;
import com.garlarix.airlinealliance.tickets.util.TicketImagTypeImage;
import com.garlarix.airlinealliance.tickets.util.cost;

import java.util.List;

public class PtbSrListViewAdapter extends PtbBaseAdapter<PtbFlightInfoBean> {
    /**
     * Same list as given to the base class; getItemView reads beans from it by position.
     */
    private List<PtbFlightInfoBean> list;
    private BitmapUtils bitmapUtils;

    public PtbSrListViewAdapter(List<PtbFlightInfoBean> list, Context context, BitmapUtils bitmapUtils) {
        super(list, context);
        this.list = list;
        this.bitmapUtils = bitmapUtils;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, so each branch below sets the property it touches in both cases, and
        // a row never keeps styling from an earlier flight.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ptb_sr_listview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 【出发时间 ，到达时间】
        String deString = list.get(position).getTakeoffDateTime();
        String arString = list.get(position).getArrivalDateTime();
        // Keeps the text from the first space on, space included, so a value like "day time" shows
        // " time"; both values must contain a space, since indexOf would return -1 and substring
        // would throw.
        holder.ptbsrdeparttimetv.setText(deString.substring(deString.indexOf(" ")));
        holder.ptbsrarrivetimetv.setText(arString.substring(arString
                .indexOf(" ")));
        //【航线左上，航空公司类型】
        TicketImagTypeImage.setAviationTypeIamg(list.get(position));
        // The icon resource is read only after setAviationTypeIamg has processed the same bean.
        holder.ptbsrairlinecompanyiv.setImageResource(list.get(position)
                .getAviationTypeImag());
        //【航空公司名称，航班号，机型，准点率】
        holder.ptbsrflightinfotv.setText(list.get(position).getAviationTypeName() //航空公司名称，航班号
                + list.get(position).getFlightGroupNo() + "   |   "
                + list.get(position).getPlaneStyle()
                + list.get(position).getPlaneStyleDesc() + "  |  "//机型
                + "准点率"
                + StringSplitUtil.getZdl(list.get(position).getZdl())//准点率
                + "%");

        //【是否是直飞】
        if (!list.get(position).getFlightSegment().get(0).isDirect()) {
            // Direct status comes from the first flight segment only, so the segment list must not
            // be empty.
            holder.zhixiaoiv.setVisibility(View.GONE);
        } else {
            holder.zhixiaoiv.setVisibility(View.VISIBLE);
        }

        //【页面搜索】
        if (cost.seatclass.equals("2")) {
            //【商务舱全价舱位】
            if (cost.sccabin.equals("0") || cost.sccabin.equals("1")) {
                // With seatclass 2, sccabin 0 or 1 shows getLowPrice and any other sccabin shows
                // getLowPrice_sw; with any other seatclass only sccabin 2 picks getLowPrice_sw,
                // e.g. seatclass 1 with sccabin 2 shows the _sw price. Both text views always get
                // the same value.
                holder.ptbsrpricetv.setText("" + list.get(position).getLowPrice());
                holder.ptbsrcompanypricetv.setText("官网价¥" + list
                        .get(position).getLowPrice());
            } else {
                holder.ptbsrpricetv.setText("" + list.get(position).getLowPrice_sw());
                holder.ptbsrcompanypricetv.setText("官网价¥" + list
                        .get(position).getLowPrice_sw());
            }
        } else {
            if (cost.sccabin.equals("2")) {
                holder.ptbsrpricetv.setText("" + list.get(position).getLowPrice_sw());
                holder.ptbsrcompanypricetv.setText("官网价¥" + list
                        .get(position).getLowPrice_sw());
            } else {
                holder.ptbsrpricetv.setText("" + list.get(position).getLowPrice());
                holder.ptbsrcompanypricetv.setText("官网价¥" + list
                        .get(position).getLowPrice());
            }
        }

        // 中转 飞机是否直飞或者经停信息
        if (list.get(position).getStop() == 0) {
            // A stop count of 0 shows the one-way icon; any other count shows the stopover icon.
            holder.ptbsrarrivenormaliv.setImageResource(R.drawable.ticket_oneway_img);
        } else {
            holder.ptbsrarrivenormaliv.setImageResource(R.drawable.ticket_jingting_img);
        }

        //【最低价】
        if (list.get(position).isLowest()) {
            // Lowest fare: the top bar and badge are shown, on a red background with white text.
            holder.topll.setVisibility(View.VISIBLE);
            holder.ptbsrlowerpricetv.setVisibility(View.VISIBLE);
            holder.lowerpricell.setBackgroundResource(R.color.deepred);
            holder.pricetagtv.setTextColor(context.getResources().getColor(R.color.white));
            holder.ptbsrpricetv.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            // Otherwise the top bar collapses, but the badge is only INVISIBLE, so it still takes
            // its space, and the colours swap back to red text.
            holder.topll.setVisibility(View.GONE);
            holder.ptbsrlowerpricetv.setVisibility(View.INVISIBLE);
            holder.lowerpricell.setBackgroundResource(R.color.title_bg_ticket);
            holder.pricetagtv.setTextColor(context.getResources().getColor(R.color.deepred));
            holder.ptbsrpricetv.setTextColor(context.getResources().getColor(R.color.deepred));
        }
        return convertView;
    }

    /**
     * Looks up the row's views once per inflated row; the holder lives in the row's tag.
     */
    private static class ViewHolder {
        private TextView ptbsrdeparttimetv, ptbsrarrivetimetv,
                ptbsryouhuipricetv, ptbsryouhuitv, ptbsrlowerpricetv, pricetagtv, ptbsrpricetv, ptbsrcompanypricetv, ptbsrflightinfotv;
        private ImageView ptbsrarrivechangeiv, ptbsrarrivenormaliv,
                ptbsrarrivewaitiv, ptbsrairlinecompanyiv, zhixiaoiv;

        private LinearLayout lowerpricell, topll;

        public ViewHolder(View iteView) {
            ptbsrdeparttimetv = (TextView) iteView
                    .findViewById(R.id.ptb_sr_departtime_tv);
            ptbsrarrivetimetv = (TextView) iteView
                    .findViewById(R.id.ptb_sr_arrivetime_tv);
            ptbsrarrivechangeiv = (ImageView) iteView
                    .findViewById(R.id.ptb_sr_arrivechange_iv);
            ptbsrarrivenormaliv = (ImageView) iteView
                    .findViewById(R.id.ptb_sr_arrivenormal_iv);
            ptbsrarrivewaitiv = (ImageView) iteView
                    .findViewById(R.id.ptb_sr_arrivewait_iv);
            ptbsrairlinecompanyiv = (ImageView) iteView
                    .findViewById(R.id.ptb_sr_airlinecompany_iv);
            zhixiaoiv = (ImageView) iteView
                    .findViewById(R.id.ticket_sr_zhixio_iv);
            ptbsrflightinfotv = (TextView) iteView
                    .findViewById(R.id.ptb_sr_flightinfo_tv);
            ptbsryouhuipricetv = (TextView) iteView
                    .findViewById(R.id.ptb_sr_youhui_pricetv);
            ptbsryouhuitv = (TextView) iteView
                    .findViewById(R.id.ptb_sr_youhui_tv);
            ptbsrlowerpricetv = (TextView) iteView
                    .findViewById(R.id.ptb_sr_lowerprice_tv);
            pricetagtv = (TextView) iteView.findViewById(R.id.ptb_sr_pricetag_tv);
            ptbsrpricetv = (TextView) iteView
                    .findViewById(R.id.ptb_sr_price_tv);
            ptbsrcompanypricetv = (TextView) iteView.findViewById(R.id.ptb_sr_companyprice_tv);
            lowerpricell = (LinearLayout) iteView.findViewById(R.id.ptb_sr_lowerprice_ll);
            topll = (LinearLayout) iteView.findViewById(R.id.ptb_sr_listviewtop_ll);
        }

    }
}
