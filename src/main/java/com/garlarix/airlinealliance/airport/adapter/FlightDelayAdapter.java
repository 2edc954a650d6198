/*
 * Feeds an ExpandableListView from two parallel lists. groupArrayList holds one string per group,
 * and childArrayList holds, at the same index, that group's child strings. Group and child rows
 * are inflated from two layouts, and their views are cached in a holder kept in the row's tag.
 * Each row is then filled with its matching string. After every data refresh the adapter expands
 * the first group through the ExpandableListView it was given, so that list view should be the one
 * showing this adapter.
 */
package com.garlarix.airlinealliance.airport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlightDelayAdapter extends BaseExpandableListAdapter {

	/**
	 * Entry i holds the children of group i. The outer list needs at least as many entries as
	 * groupArrayList, or getChildrenCount and getChild throw IndexOutOfBoundsException for the
	 * groups that have no entry.
	 */
	private ArrayList<List<String>> childArrayList = new ArrayList<List<String>>();
	private ArrayList<String> groupArrayList = new ArrayList<String>();

	
	private static final String C_CB = "C_CB";
	private static final String G_CB = "G_CB";
	
	private List<List<Map<String, Boolean>>> childCheckBox;

	private Context mContext;
	ExpandableListView listView;

	/**
	 * Both lists are kept by reference, so the caller's later edits show once notifyDataSetChanged
	 * is called.
	 */
	public FlightDelayAdapter(ArrayList<List<String>> childArrayList,
			ArrayList<String> groupArrayList, Context mContext,
			ExpandableListView listView) {
		super();
		this.groupArrayList = groupArrayList;
		this.childArrayList = childArrayList;
		this.mContext = mContext;
		this.listView = listView;

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childArrayList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique only within one group; for example, the first child of every group
		// gets 0.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewChildHolder cHolder;
		// A recycled row already carries its ViewChildHolder in the tag, so the findViewById
		// lookups run once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.flight_delay_layout_item2, null);
			cHolder = new ViewChildHolder(convertView);
			convertView.setTag(cHolder);
		} else {
			cHolder = (ViewChildHolder) convertView.getTag();
		}
		// The same child string is written into both text views of the row.
		String cstr = childArrayList.get(groupPosition).get(childPosition);
		cHolder.recognizee.setText(cstr);
		cHolder.name.setText(cstr);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childArrayList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupArrayList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupArrayList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Every refresh also expands group 0 when at least one group exists.
	 */
	@Override
	public void notifyDataSetChanged() {
		// Expanding after the base notification means group 0 is taken from the refreshed lists.
		super.notifyDataSetChanged();
		if (!groupArrayList.isEmpty()) {
			listView.expandGroup(0);
		}
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewGroupHolder gHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.flight_delay_layout_item1, null);
			gHolder = new ViewGroupHolder(convertView);
			convertView.setTag(gHolder);
		} else {
			gHolder = (ViewGroupHolder) convertView.getTag();
		}

		String gString = groupArrayList.get(groupPosition);
		gHolder.outward.setText(gString);
		gHolder.order.setText(gString);

		// The arrow is set to the down drawable whether or not the group is expanded.
		gHolder.shrink.setImageResource(R.drawable.ticket_order_down);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holds the three views of a group row so getGroupView can reuse them from the tag instead of
	 * looking them up again.
	 */
	public final class ViewGroupHolder {

		private TextView outward;
		private TextView order;
		private ImageView shrink;

		public ViewGroupHolder(View v) {
			outward = (TextView) v.findViewById(R.id.choose_delay_outward);
			order = (TextView) v.findViewById(R.id.choose_delay_order);
			shrink = (ImageView) v.findViewById(R.id.choose_delay_shrink);
		}

	}

	/**
	 * Holds the two text views of a child row for reuse through the tag.
	 */
	public final class ViewChildHolder {

		private TextView recognizee;
		private TextView name;

		public ViewChildHolder(View v) {
			recognizee = (TextView) v.findViewById(R.id.choose_delay_recognizee);
			name = (TextView) v.findViewById(R.id.choose_delay_name);
		}

	}
}
