/*
 * Shows passengers from a TalFlightPassengerBean list as rows with a name and a check box, and
 * records the checked passengers by first name in listString. Checking a box adds the name once
 * and unchecking removes it, with a short toast showing the current count each time. A recycled
 * row gets its checked state back from listString, and callers read the selection through getList
 * or the public field.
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
 * 选择乘机人
 * 
 */
public class ChooseWanFfanBaseAdapter extends BaseAdapter {
	private Context context;
	private List<TalFlightPassengerBean> itemList;
	/**
	 * Selected first names. Rows whose passengers share a first name share one entry, so after the
	 * next bind they show checked or unchecked together.
	 */
	public ArrayList<String> listString;
	public ChooseWanFfanBaseAdapter(Context context, List<TalFlightPassengerBean> itemList) {
		this.context = context;
		this.itemList = itemList;
		listString=new ArrayList<String>();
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
			// Inflated with a null root, so the root's layout_* attributes are not applied.
			ret = LayoutInflater.from(context).inflate(R.layout.choose_recognizee_layout_item, null);
		}
		// A recycled row keeps its holder in the tag, so the two lookups run once per inflated
		// row.
		ViewHolder holder = (ViewHolder) ret.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.choose_flight_name = (TextView) ret.findViewById(R.id.choose_flight_name); // 名字TV
			holder.choose_recognizee_box = (CheckBox) ret.findViewById(R.id.choose_recognizee_box);
			ret.setTag(holder);
		}
		holder.choose_flight_name.setText(tfpb.getFirstName());// 名字
		// The listener is set again on every bind, so a recycled row reports for its current
		// position. The box's checked state is reset from listString before the listener is set.
		holder.choose_recognizee_box.setOnCheckedChangeListener(null);
		holder.choose_recognizee_box.setChecked(listString.contains(tfpb.getFirstName()));
		holder.choose_recognizee_box.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// The contains check keeps a name from being added twice, for example when two
					// rows share a first name and both are checked.
					if(!listString.contains(itemList.get(position).getFirstName())){
						listString.add(itemList.get(position).getFirstName());
					}
					Toast.makeText(context, listString.size()+"aa", Toast.LENGTH_SHORT).show();
				}else{
					// List.remove(Object) drops the first matching name; if there is no match, the
					// list is unchanged.
					listString.remove(itemList.get(position).getFirstName());
					Toast.makeText(context, listString.size()+"aa", Toast.LENGTH_SHORT).show();
				}
			}
		});
		return ret;
	}
	@Override
	 public void notifyDataSetChanged() {
	  super.notifyDataSetChanged();
	  getList();
	 }
	/**
	 * Returns the live list rather than a copy, so later checks show up in a list a caller already
	 * holds.
	 */
	public ArrayList<String> getList(){
		return listString;
	}
	class ViewHolder {
		TextView choose_flight_name;
		CheckBox choose_recognizee_box;
	}

}
