/*
 * Shows the user's airline cards in an XListView inside a fragment. onCreateView creates
 * PersonAviationHttpBiz and calls initaviation. initaviation stores the list returned by
 * setMyCardList and wraps it in a new AviationBaseAdapter. The adapter is attached to the list
 * view only when mHandlers receives a 53 message. Pull-to-refresh and load-more both rerun
 * initaviation after two seconds, and tapping the information row opens PersonConsumptionActivity.
 */
package com.garlarix.airlineliancea.base.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.base.model.My_HangLian;
import com.garlarix.airlinealliance.personal.bean.PersonMyCardBean;
import com.garlarix.airlineliancea.personal.adapter.AviationBaseAdapter;
import com.garlarix.airlineliancea.personal.util.PersonAviationHttpBiz;
import com.garlarix.airlineliancea.personal.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class PersonalaviationsubclassFragment extends Fragment implements
		XListView.IXListViewListener {
	private XListView personal_aviation_list;
	private ArrayList<My_HangLian> itemList = new ArrayList<My_HangLian>();
	private AviationBaseAdapter adapter;
	private Handler mHandler;
	PersonAviationHttpBiz aviationBiz;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View ret = inflater.inflate(R.layout.fragment_personal_aviation_subclss,
				container, false);
		aviationBiz = new PersonAviationHttpBiz(getActivity());
		// The request is sent before personal_aviation_list is assigned, and the 53 handler uses
		// that field. This works only if the reply is handled after onCreateView returns.
		initaviation();
		personal_aviation_list = (XListView) ret.findViewById(R.id.personal_aviation_list);
		personal_aviation_list.setPullLoadEnable(true);
		personal_aviation_list.setXListViewListener(this);
		mHandler = new Handler();
		ret.findViewById(R.id.person_acuation_information_liner)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent = new Intent(getActivity(),
								PersonConsumptionActivity.class);
						startActivity(intent);
					}
				});
		return ret;
	}

	/**
	 * Each call replaces both aviationList and adapter, so the next 53 message attaches the newest
	 * adapter.
	 */
	public void initaviation() {
		aviationList = aviationBiz.setMyCardList(mHandlers);
		adapter = new AviationBaseAdapter(getActivity(), aviationList);
	}

	List<PersonMyCardBean> aviationList;

	/**
	 * Only what 53 acts: it attaches the adapter when aviationList is non-null. Any other value
	 * leaves the list unchanged.
	 */
	private Handler mHandlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 53:
					// app请求数据成功的时候
					if (aviationList != null)
						personal_aviation_list.setAdapter(adapter);
					break;
				default:
					break;
			}
		};
	};

	/**
	 * Stops both pull indicators and sets the refresh-time text.
	 */
	private void onLoad() {
		personal_aviation_list.stopRefresh();
		personal_aviation_list.stopLoadMore();
		personal_aviation_list.setRefreshTime("\ufffd\u0578\ufffd");
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// onLoad runs straight after the request is resent, so the indicator stops before
				// the reply arrives.
				initaviation();
				onLoad();
			}
		}, 2000);

	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initaviation();
				onLoad();
			}
		}, 2000);

	}
	/**
	 * Fragment has no onKeyDown to override, so this runs only if the host calls it. A first Back
	 * press finishes the host activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			getActivity().finish();
		}
		return false;
	}
}
