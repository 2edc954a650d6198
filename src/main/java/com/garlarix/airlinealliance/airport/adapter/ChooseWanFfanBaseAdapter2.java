/*
 * Shows contacts from a TalFlightPassengerBean list as rows with a name and a check box, and keeps
 * the checked first names in the private listString2. Checking a box appends the name and
 * unchecking removes one copy, with a short toast showing the current count each time. A recycled
 * row gets its checked state back from the list, and callers read the selection through getList.
 */
package com.garlarix.airlinealliance.airport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.TalFlightPassengerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人
 * 
 */
public class ChooseWanFfanBaseAdapter2 extends BaseAdapter {
	private Context context;
	private List<TalFlightPassengerBean> itemList;
	/**
	 * Checked first names; because the field is private, callers reach it only through getList.
	 */
	private ArrayList<String> listString2;

	public ChooseWanFfanBaseAdapter2(Context context, List<TalFlightPassengerBean> itemList) {
		this.context = context;
		this.itemList = itemList;
		listString2 = new ArrayList<String>();
	}

	@Override
	public int getCount() {
		int ret = 0;
		if (itemList != null) {
			ret = itemList.size();
		}
		return ret;
	}

	/**
	 * Unlike getCount, there is no null check, so this needs a non-null list.
	 */
	@Override
	public TalFlightPassengerBean getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TalFlightPassengerBean tfpb = itemList.get(position);
		View ret;
		if (convertView != null) {
			ret = convertView;
		} else {
			ret = LayoutInflater.from(context).inflate(R.layout.choose_recognizee_layout_item, null);
		}
		// A recycled row keeps its holder in the tag, so the two findViewById lookups run once per
		// inflated row.
		ViewHolder holder = (ViewHolder) ret.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.choose_flight_name = (TextView) ret.findViewById(R.id.choose_flight_name); // 名字TV
			holder.choose_recognizee_box = (CheckBox) ret.findViewById(R.id.choose_recognizee_box);
			ret.setTag(holder);
		}
		holder.choose_flight_name.setText(tfpb.getFirstName());// 名字
		// The listener is rebound for each position, and the checked state of a recycled box is
		// restored from the selection list first.
		holder.choose_recognizee_box.setOnCheckedChangeListener(null);
		holder.choose_recognizee_box.setChecked(listString2.contains(tfpb.getFirstName()));
		holder.choose_recognizee_box.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Nothing checks for an existing entry here. Two rows with the same first name
					// that are both checked add the name twice, and unchecking one removes only
					// one copy, so the other row still shows checked on its next bind.
					listString2.add(itemList.get(position).getFirstName());
					Toast.makeText(context, listString2.size()+"aa", Toast.LENGTH_SHORT).show();
				}else{
					listString2.remove(itemList.get(position).getFirstName());
					Toast.makeText(context, listString2.size()+"aa", Toast.LENGTH_SHORT).show();
				}
			}
		});
		return ret;
	}

	class ViewHolder {
		TextView choose_flight_name;
		CheckBox choose_recognizee_box;
	}

	@Override
	 public void notifyDataSetChanged() {
	  super.notifyDataSetChanged();
	  getList();
	 }
	/**
	 * Returns the live list rather than a copy.
	 */
	public ArrayList<String> getList(){
		return listString2;
	}
}
