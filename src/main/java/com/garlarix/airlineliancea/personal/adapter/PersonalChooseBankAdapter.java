/*
 * Lists banks for selection, showing each bank's name with a checkbox ticked from the bank's
 * getIfChoose flag. The checkbox only mirrors that flag; nothing here writes it back.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.BankBean;

import java.util.ArrayList;

public class PersonalChooseBankAdapter extends BaseAdapter {

	private ArrayList<BankBean> bankList;
	private Context mContext;

	/**
	 * The list is kept as given, without a null check, so it must be non-null before getCount
	 * runs.
	 */
	public PersonalChooseBankAdapter(Context context,
			ArrayList<BankBean> banklist) {
		mContext = context;
		bankList = banklist;
	}

	/**
	 * Replaces the list without calling notifyDataSetChanged, so the caller must do that.
	 */
	public void setList(ArrayList<BankBean> banklist) {

		bankList = banklist;

	}

	@Override
	public int getCount() {
		return bankList.size();
	}

	@Override
	public Object getItem(int position) {
		return bankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contantView, ViewGroup vg) {

		if (contantView == null) {
			contantView = LayoutInflater.from(mContext).inflate(
					R.layout.personal_choose_bank_item_layout, null);
		}

		TextView name = (TextView) contantView.findViewById(R.id.bank_name);
		name.setText(bankList.get(position).getBankName());

		CheckBox ifChoose = (CheckBox) contantView
				.findViewById(R.id.bank_if_choose);
		// Both branches set the state because a recycled row may still show the previous bank's
		// tick.
		if (bankList.get(position).getIfChoose()) {
			ifChoose.setChecked(true);
		} else {
			ifChoose.setChecked(false);
		}
		return contantView;
	}

}
