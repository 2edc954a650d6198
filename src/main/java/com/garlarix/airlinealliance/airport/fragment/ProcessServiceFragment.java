/*
 * Shows the process-service list in a pull-to-refresh XListView that has a header row. initservice
 * requests the list from AirportHttpSendBiz with the handler and wraps the returned list in a
 * ProcessServiceAdapter straight away, and message 17 attaches that adapter. Refresh and load-more
 * both wait 2000 ms, rerun initservice, reattach the adapter and end the loading indicators
 * through onLoad. A click maps the row back to the list with a one-row header offset and opens
 * ComboDetailsActivity.
 */
package com.garlarix.airlinealliance.airport.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.ComboDetailsActivity;
import com.garlarix.airlinealliance.airport.adapter.ProcessServiceAdapter;
import com.garlarix.airlinealliance.airport.bean.ProcessServiceBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlineliancea.personal.view.XListView;

import java.util.List;

public class ProcessServiceFragment extends Fragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
	AirportHttpSendBiz ahsb;
	private List<ProcessServiceBean> itemList;
	private XListView process_service_list;
	/**
	 * Runs the delayed refresh and load-more work; it is created in onCreateView, so those
	 * callbacks rely on onCreateView having run.
	 */
	private Handler mHandler;
	private ProcessServiceAdapter adapter;
	/**
	 * Message 17 only attaches the adapter that initservice built and never creates one, so
	 * initservice must run first.
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 17:
				if (itemList != null) {
					process_service_list.setAdapter(adapter);
				}
				break;
			default:
				break;
			}
		};
	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.fragment_process_service, container, false);
		setList(ret);
		mHandler = new Handler();
		// Runs after setList, so the list view exists before message 17 can arrive.
		initservice();
		return ret;
	}

	public int getPListviewFirstItemIndex() {
		int index = process_service_list.getFirstVisiblePosition();
		Log.d("BBBB", "ProcessServiceFragment index="+index);
		return index;
	}

	private void setList(View ret) {
		process_service_list = (XListView) ret.findViewById(R.id.process_service_list);
		process_service_list.setXListViewListener(this);
		// Pull-up load-more is enabled, but onLoadMore does the same full reload as onRefresh
		// instead of appending rows.
		process_service_list.setPullLoadEnable(true);
		process_service_list.setOnItemClickListener(this);
	}

	@SuppressWarnings("unchecked")
	public void initservice() {
		ahsb = new AirportHttpSendBiz(getActivity());
		itemList = ahsb.setProcessCodes(handler);
		// The adapter wraps the returned list object itself, so the rows show whatever that list
		// holds.
		adapter = new ProcessServiceAdapter(getActivity(), itemList);

	}

	/**
	 * Ends both the refresh and the load-more states and sets the refresh-time label to "刚刚"
	 * ("just now").
	 */
	private void onLoad() {
		process_service_list.stopRefresh();
		process_service_list.stopLoadMore();
		process_service_list.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// Waits 2000 ms on mHandler's thread, then reloads, reattaches the adapter and clears the
		// indicators.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initservice();
				process_service_list.setAdapter(adapter);
				onLoad();
			}
		}, 2000);

	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initservice();
				process_service_list.setAdapter(adapter);
				onLoad();
			}
		}, 2000);
	}

	/**
	 * Same Back handling as the airport fragment: it finishes the activity only if a host forwards
	 * the key, and always returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			getActivity().finish();
		}

		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("ProcessServiceFragment", "ProcessServiceFragment:" + position);
	
		// 列表带有头部，位置需减1
		String sid = itemList.get(position- 1).getId();
		LogUtils.d("sid==============##" + sid);
		String apServiceIds = itemList.get(position - 1).getApServiceIds();
		String apName = itemList.get(position - 1).getApName();
		String apPrice = itemList.get(position - 1).getApPrice();
		
		LogUtils.d("apServiceIds===========" + apServiceIds);

		Intent intent = new Intent();
		intent.putExtra("sid", sid);
		intent.putExtra("serviceids",apServiceIds);
		intent.putExtra("name", apName);
		intent.putExtra("price", apPrice);
		
			// Only the sid, serviceids, name and price extras are sent; no image or remark is
			// passed.
			intent.setClass(getActivity(), ComboDetailsActivity.class);
		startActivity(intent);
	}
}
