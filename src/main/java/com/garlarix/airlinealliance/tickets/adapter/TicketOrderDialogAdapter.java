/*
 * Lists price strings in an order dialog, one row per string, writing the same string into four
 * text views and adding a yuan sign in one of them. Rows reuse recycled views through a ViewHolder
 * kept in the tag, and the inflater comes from PtbBaseAdapter.
 */
package com.garlarix.airlinealliance.tickets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

import java.util.List;

public class TicketOrderDialogAdapter extends PtbBaseAdapter<String> {
    private List<String> list;

    public TicketOrderDialogAdapter(List<String> list, Context context) {
        super(list, context);
        this.list = list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_moneyinfolv_dialog_ticket, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row shows only its own string; e.g. 120 appears as 120 three times and as ¥120
        // once.
        holder.companyprice_ordertv.setText(list.get(position));
        holder.pricestyle_ordertv.setText("¥" + list.get(position));
        holder.price_ordertv.setText(list.get(position));
        holder.oldprice_ordertv.setText(list.get(position));
        return convertView;
    }

    /**
     * Caches the four text views so findViewById runs only when a row is inflated.
     */
    private static class ViewHolder {
        private TextView oldprice_ordertv, price_ordertv, pricestyle_ordertv, companyprice_ordertv;

        public ViewHolder(View iteView) {
            oldprice_ordertv = (TextView) iteView.findViewById(R.id.oldprice_ordertv_dialog_ticket);
            price_ordertv = (TextView) iteView.findViewById(R.id.price_ordertv_dialog_ticket);
            pricestyle_ordertv = (TextView) iteView.findViewById(R.id.pricestyle_ordertv_dialog_ticket);
            companyprice_ordertv = (TextView) iteView.findViewById(R.id.companyprice_ordertv_dialog_ticket);
        }
    }
}
