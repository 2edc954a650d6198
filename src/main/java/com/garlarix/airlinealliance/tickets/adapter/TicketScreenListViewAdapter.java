/*
 * Renders the airline filter list: each row shows an airline's name, its icon and a checkbox image
 * that follows the bean's checked flag. Rows are inflated once and reused through a ViewHolder
 * kept as the view tag, and the "不限" entry hides its logo.
 */
package com.garlarix.airlinealliance.tickets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.util.AirlineCompanyBean;

import java.util.List;

public class TicketScreenListViewAdapter extends PtbBaseAdapter<AirlineCompanyBean> {
	private List<AirlineCompanyBean> list;

	public TicketScreenListViewAdapter(List<AirlineCompanyBean> list, Context context) {
		super(list, context);
		this.list = list;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ticket_screen_airline, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null or empty list leaves the row unbound.
		if (list != null && !list.isEmpty()) {
			AirlineCompanyBean companyBean = list.get(position);
			viewHolder.nametv.setText(companyBean.getName());
			viewHolder.logoiv.setImageResource(companyBean.getIcon());
			if (list.get(position).getName().equals("不限")) {
				// INVISIBLE keeps the logo's space, so this row's name stays aligned with the
				// others.
				viewHolder.logoiv.setVisibility(View.INVISIBLE);
			} else {
				// Reset to VISIBLE explicitly because a recycled row may come from the hidden
				// entry; the checkbox background below is set on both branches for the same
				// reason.
				viewHolder.logoiv.setVisibility(View.VISIBLE);
			}
			if (list.get(position).isChecked()) {
				viewHolder.tagiv.setBackgroundResource(R.drawable.checkbox_checked_ptb);
			} else {
				viewHolder.tagiv.setBackgroundResource(R.drawable.bg_checkbox_ptb);

			}
		}
		return convertView;
	}

	private static class ViewHolder {
		private TextView nametv;
		private ImageView tagiv;
		private ImageView logoiv;

		public ViewHolder(View iteView) {
			this.nametv = (TextView) iteView.findViewById(R.id.ticket_airline_name_tv);
			this.logoiv = (ImageView) iteView.findViewById(R.id.ticket_airline_logo_iv);
			this.tagiv = (ImageView) iteView.findViewById(R.id.ticket_airline_companysortfragment_iv);
		}

	}
}
