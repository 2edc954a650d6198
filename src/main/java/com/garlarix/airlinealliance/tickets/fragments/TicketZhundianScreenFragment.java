/*
 * Lets the user narrow a flight list by punctuality percentage, either by dragging a two-thumb
 * 0–100 seek bar or by tapping one of three preset radio buttons (0–50, 50–70, 70–100). Every
 * change writes the chosen bounds into the shared static fields cost.screenminZdl and
 * cost.screenmaxZdl, then calls dbService.screenBy() and shows the size of the returned list in
 * retv. onCreateView injects the views before initView runs. onStart later re-applies a range
 * stored in cost, so the fragment shows the same selection when it becomes visible again.
 */
package com.garlarix.airlinealliance.tickets.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.db.TicketDBService;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.RangeSeekBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @fileName TicketZhundianScreenFragment.java
 * @description 机票 按准点率筛选
 */
public class TicketZhundianScreenFragment extends BasePtbFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @ViewInject(R.id.ticket_zhundianlv_lower_tv)
    private TextView lower_tv;
    @ViewInject(R.id.ticket_zhundianlv_higher_tv)
    private TextView higher_tv;
    @ViewInject(R.id.ticket_zhundian_small_fragmenttv)
    private TextView small_tv;
    @ViewInject(R.id.ticket_zhundian_large_fragmenttv)
    private TextView large_tv;
    @ViewInject(R.id.ticket_seekbar_zhundian_ll)
    private LinearLayout seekbarlLayout;
    /**
     * Built in initView and added to seekbarlLayout at runtime rather than injected; typed to
     * Integer so the listener receives whole percentages.
     */
    private RangeSeekBar<Integer> zhundianSeekBar;
    @ViewInject(R.id.ticket_screen_reset_tv)
    private TextView resettv;
    @ViewInject(R.id.ticket_screen_zdlpoint_rl)
    private RelativeLayout screentyperl;
    @ViewInject(R.id.ticket_screen_type_tv)
    private TextView screentypetv;

    /**
     * Created in initView with the host activity; every screenBy() call in this class goes through
     * it.
     */
    TicketDBService dbService;
    TextView retv;//查询结果

    /**
     * Holds the last result of screenBy(); only its size is used here, for the result count text.
     */
    private List<PtbFlightInfoBean> liBeans;

    /**
     * Found by id rather than injected; the drag listener checks one of these only when the range
     * equals its preset pair and unchecks the others.
     */
    private RadioButton smallrb;
    private RadioButton middlerb;
    private RadioButton largerb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ticket_zhundian_screen, null);
        // Injection must happen before initView, because initView dereferences injected fields
        // such as screentypetv, screentyperl and seekbarlLayout.
        ViewUtils.inject(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-queries on each start so the count reflects the cost state at that moment, not the
        // one from initView.
        liBeans = dbService.screenBy();

        retv.setText("查询结果" + liBeans.size() + "个");
        // A minimum of -1 means no range is stored (ActivityUtil.popAllActivity writes -1), and
        // the seek bar is left as it is; otherwise a stored 60–90, for example, checks no preset
        // but moves the thumbs and labels to 60% and 90%.
        if (cost.screenminZdl != -1) {
            if (cost.screenminZdl == 0 && cost.screenmaxZdl == 50) {
                smallrb.setChecked(true);
            } else if (cost.screenminZdl == 50 && cost.screenmaxZdl == 70) {
                middlerb.setChecked(true);
            } else if (cost.screenminZdl == 70 && cost.screenmaxZdl == 100) {
                largerb.setChecked(true);
            }
            zhundianSeekBar.setSelectedMinValue(cost.screenminZdl);
            zhundianSeekBar.setSelectedMaxValue(cost.screenmaxZdl);
            small_tv.setText(cost.screenminZdl + "%");
            large_tv.setText(cost.screenmaxZdl + "%");
        }
    }

    private void initView(View view) {
        retv = (TextView) view.findViewById(R.id.ticket_screen_result_tv);

        screentypetv.setText("按准点率");
        dbService = new TicketDBService(getActivity());
        // The flights in cost.flightInfoBeans are passed to saveValue before screenBy() is first
        // called here.
        dbService.saveValue(cost.flightInfoBeans);
        liBeans = dbService.screenBy();
        retv.setText("查询结果" + liBeans.size() + "个");
        screentyperl.setVisibility(View.VISIBLE);
        // Bounds are fixed at 0 and 100 percent; the initial selection below spans the whole
        // range.
        zhundianSeekBar = new RangeSeekBar<Integer>(0, 100, getActivity());
        smallrb = (RadioButton) view.findViewById(R.id.zhundiansort_small_ticket_rb);
        middlerb = (RadioButton) view.findViewById(R.id.zhundiansort_middle_ticket_rb);
        largerb = (RadioButton) view.findViewById(R.id.zhundiansort_large_ticket_rb);

        // 设置最小值
        zhundianSeekBar.setSelectedMinValue(0);
        // 设置最大值
        zhundianSeekBar.setSelectedMaxValue(100);
        seekbarlLayout.addView(zhundianSeekBar);
        // 监听
        zhundianSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar,
                                                    Integer minValue, Integer maxValue) {
                // Dragging updates both labels and both shared bounds, re-queries, stores the
                // result in cost.screenLists, then checks each preset only on an exact match:
                // 50–70 checks the middle button, while 50–80 leaves all three unchecked.
                small_tv.setText(minValue + "%");
                large_tv.setText(maxValue + "%");
                cost.screenmaxZdl = maxValue;
                cost.screenminZdl = minValue;
                // Both cost bounds are assigned before screenBy() is called.
                liBeans = dbService.screenBy();
                cost.screenLists = liBeans;
                retv.setText("查询结果" + liBeans.size() + "个");
                if (minValue == 0 && maxValue == 50) {
                    smallrb.setChecked(true);
                } else {
                    smallrb.setChecked(false);
                }
                if (minValue == 50 && maxValue == 70) {
                    middlerb.setChecked(true);
                } else {
                    middlerb.setChecked(false);
                }
                if (minValue == 70 && maxValue == 100) {
                    largerb.setChecked(true);
                } else {
                    largerb.setChecked(false);
                }
            }
        });

        smallrb.setOnClickListener(this);
        middlerb.setOnClickListener(this);
        largerb.setOnClickListener(this);
        resettv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each preset branch sets the labels, both thumbs and both cost bounds itself, then
        // re-queries and refreshes the count.
        switch (v.getId()) {
            case R.id.ticket_screen_reset_tv:
                reset();
                break;
            case R.id.zhundiansort_small_ticket_rb:
                smallrb.setChecked(true);
                small_tv.setText("0%");
                large_tv.setText("50%");
                zhundianSeekBar.setSelectedMinValue(0);
                zhundianSeekBar.setSelectedMaxValue(50);
                cost.screenminZdl = 0;
                cost.screenmaxZdl = 50;
                liBeans = dbService.screenBy();
                retv.setText("查询结果" + liBeans.size() + "个");
                break;
            case R.id.zhundiansort_middle_ticket_rb:
                middlerb.setChecked(true);
                small_tv.setText("50%");
                large_tv.setText("70%");
                zhundianSeekBar.setSelectedMinValue(50);
                zhundianSeekBar.setSelectedMaxValue(70);
                cost.screenminZdl = 50;
                cost.screenmaxZdl = 70;
                liBeans = dbService.screenBy();
                retv.setText("查询结果" + liBeans.size() + "个");
                break;
            case R.id.zhundiansort_large_ticket_rb:
                largerb.setChecked(true);
                small_tv.setText("70%");
                large_tv.setText("100%");
                zhundianSeekBar.setSelectedMaxValue(100);
                zhundianSeekBar.setSelectedMinValue(70);
                cost.screenminZdl = 70;
                cost.screenmaxZdl = 100;
                liBeans = dbService.screenBy();
                retv.setText("查询结果" + liBeans.size() + "个");
                break;
            default:
                break;
        }
    }

    /**
     * Restores the full 0–100 range, unchecks every preset and re-queries; it stores 0 rather than
     * -1, so a later onStart still applies 0–100 and checks no preset, because 0–100 matches none
     * of the three pairs.
     */
    public void reset() {
        zhundianSeekBar.setSelectedMinValue(0);
        zhundianSeekBar.setSelectedMaxValue(100);
        cost.screenminZdl = 0;
        cost.screenmaxZdl = 100;
        small_tv.setText("0%");
        large_tv.setText("100%");
        smallrb.setChecked(false);
        middlerb.setChecked(false);
        largerb.setChecked(false);
        liBeans = dbService.screenBy();
        retv.setText("查询结果" + liBeans.size() + "个");
    }

    /**
     * The three ViewPager callbacks required by the implemented interface do nothing here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so Umeng analytics records the visible period under
        // the page name "ScreenPtbActivity".
        MobclickAgent.onPageEnd("ScreenPtbActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ScreenPtbActivity");
    }

}
