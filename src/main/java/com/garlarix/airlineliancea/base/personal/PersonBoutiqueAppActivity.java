/*
 * Shows an XListView with pull-to-refresh and load-more, backed by PersonBoutiqueAdpter. Both
 * gestures post a task that waits two seconds on a main-thread Handler, sets the same adapter
 * again and then stops the list's loading indicators through onLoad. No new data is fetched in
 * this code, so the list shows whatever the adapter already holds.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlineliancea.personal.adapter.PersonBoutiqueAdpter;
import com.garlarix.airlineliancea.personal.view.XListView;

public class PersonBoutiqueAppActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {
    private XListView personal_app_list;
    PersonBoutiqueAdpter boutiqueAdpter;
    private Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_boutique_layout);
        // Created in onCreate on the main thread, so the posted runnables run where view calls are
        // allowed; it must exist before initView registers the listener that uses it.
        mHandler = new Handler();
        initView();
        findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void initView() {
        boutiqueAdpter = new PersonBoutiqueAdpter(this);
        personal_app_list = (XListView) findViewById(R.id.personal_boutique_list);
        // Turns on the load-more footer; without it the list would not call onLoadMore.
        personal_app_list.setPullLoadEnable(true);//设置加载更多
        personal_app_list.setAdapter(boutiqueAdpter);
        personal_app_list.setXListViewListener(this);//设置监听器

    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Stops both indicators whichever gesture started, since only one of them is active at a time,
     * then sets the list's refresh time text to a fixed string.
     */
    private void onLoad() {
        personal_app_list.stopRefresh();
        personal_app_list.stopLoadMore();
        personal_app_list.setRefreshTime("\ufffd\u0578\ufffd");
    }
    @Override
    public void onRefresh() {
        // The 2000 ms delay only holds the refresh indicator on screen; setting the same adapter
        // again makes the list rebind its current items.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                personal_app_list.setAdapter(boutiqueAdpter);
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                personal_app_list.setAdapter(boutiqueAdpter);
                onLoad();
            }
        }, 2000);
    }
}
