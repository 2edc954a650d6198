package com.garlarix.airlinealliance.tickets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the ticket list adapters: keeps the list, the context and an inflater, and has the
 * subclass build each row in getItemView.
 */
public abstract class PtbBaseAdapter<T> extends BaseAdapter {

	protected List<T> list;
	protected Context context;
	protected LayoutInflater inflater;

	public PtbBaseAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
		// The inflater is made once from the constructor's context and reused for every row.
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem still expects a non-null list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it does not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row building, including any reuse of convertView, is left entirely to getItemView.
		return getItemView(position, convertView, parent);
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
