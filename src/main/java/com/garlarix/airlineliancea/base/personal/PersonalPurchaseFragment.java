/*
 * Shows the user's purchase records in a pull-to-refresh XListView. onCreateView creates the
 * request helper and calls initpurchase, which asks it for the list with myHandler as the callback
 * and wraps the returned list in an adapter. When message 52 arrives the adapter is attached to
 * the list. Refresh and load-more both wait two seconds, then re-run initpurchase and stop the
 * list's indicators.
 */
package com.garlarix.airlineliancea.base.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonAviationBean;
import com.garlarix.airlineliancea.personal.adapter.PurchaseBaseAdapter;
import com.garlarix.airlineliancea.personal.util.PersonAviationHttpBiz;
import com.garlarix.airlineliancea.personal.view.XListView;

import java.util.List;

public class PersonalPurchaseFragment extends Fragment implements XListView.IXListViewListener{
	private XListView personal_purchase_list;
	List<PersonAviationBean> aviationList;
	PersonAviationHttpBiz aviationtBiz;
	private Handler mHandler;
	private PurchaseBaseAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View ret=inflater.inflate(R.layout.fragment_personal_purchase, container,false);
		aviationtBiz=new PersonAviationHttpBiz(getActivity());
		initpurchase();
		// The list view is looked up after initpurchase has already run, so it has to be assigned
		// before message 52 is handled.
		personal_purchase_list=(XListView) ret.findViewById(R.id.personal_purchase_list);
		personal_purchase_list.setPullLoadEnable(true);
		personal_purchase_list.setXListViewListener(this);
		mHandler = new Handler();
		return ret;
	}
	/**
	 * Replaces both the list and the adapter each time it runs; the new adapter reaches the screen
	 * only when the next message 52 arrives.
	 */
	public void initpurchase() {
		 aviationList  = aviationtBiz.setAviationList(myHandler);
		adapter=new PurchaseBaseAdapter(getActivity(), aviationList);
	}
	
	
	private Handler myHandler=new Handler(){
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 52:
				// The adapter is attached only if the helper returned a list; with null, the list
				// view keeps whatever adapter it had.
				if(aviationList!=null){
					 personal_purchase_list.setAdapter(adapter);
				}
				break;

			default:
				break;
			}
			
		};
	};

	private void onLoad() {
		personal_purchase_list.stopRefresh();
		personal_purchase_list.stopLoadMore();
		personal_purchase_list.setRefreshTime("\ufffd\u0578\ufffd");
	}

	@Override
	public void onRefresh() {
		// Waits two seconds on mHandler, then reloads through initpurchase and ends the refresh
		// animation; onLoadMore does the same.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initpurchase();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initpurchase();
				onLoad();
			}
		}, 2000);
		
	}


	/**
	 * Finishes the host activity on the first back press and ignores repeated key events. It
	 * returns false in every case, so the event is reported as not consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			getActivity().finish();
		}
		return false;
	}
	
}
