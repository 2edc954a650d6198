/*
 * Builds flight list rows like the other list adapter, but wraps each row in a SliderView whose
 * holder view reports deletion through the OnDelItemBtnClickListener. Each call inflates a new row
 * and a new SliderView, so nothing carries over from other rows and layout defaults apply wherever
 * the code sets nothing. The follow button is hidden, leaving the delete holder as the visible
 * action this adapter wires, though the focus label and follow handler are still prepared. Date
 * labels appear only on the first row of each run of equal date prefixes, and the two section
 * methods map rows to the first character of their date string.
 */
package com.garlarix.airlinealliance.dynamic.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.activity.DynameicSeachListActivity;
import com.garlarix.airlinealliance.dynamic.activity.DynamicHasListActivity;
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.dynamic.util.DynamicCompanyLogoSet;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.garlarix.airlineliancea.personal.view.SliderView;

import java.util.ArrayList;

public class DynameicSeachListAdpter extends BaseAdapter {
    int dynamicType = 0;
    /**
     * Rows in display order; each row's date label depends on the row before it.
     */
    ArrayList<DynamicSeachListBean> dynamicList;
    Context mContext;
    private DynameicSeachListActivity.OnItemBtnClickListener listener;
    /**
     * Called with the row position when the holder is tapped; it must be non-null once a holder
     * can be tapped.
     */
    private DynamicHasListActivity.OnDelItemBtnClickListener delListener;
    int position;
    private int flag;

    public DynameicSeachListAdpter(Context context, ArrayList<DynamicSeachListBean> dynamicList, int type, DynameicSeachListActivity.OnItemBtnClickListener olistener, DynamicHasListActivity.OnDelItemBtnClickListener mListener,int flag) {
        // A null list becomes an empty one so getCount returns 0; a non-null list is kept by
        // reference, not copied.
        if (dynamicList == null) {
            this.dynamicList = new ArrayList<DynamicSeachListBean>();
        } else {
            this.dynamicList = dynamicList;
        }
        this.mContext = context;
        this.dynamicType = type;
        this.listener = olistener;
        delListener = mListener;
        this.flag = flag;
    }

    /**
     * Does not refresh the list; the caller must call notifyDataSetChanged. A null list is stored
     * as is, and getCount would then throw.
     */
    public void setList(ArrayList<DynamicSeachListBean> dynamicList) {
        this.dynamicList = dynamicList;
    }

    @Override
    public int getCount() {
        return dynamicList.size();
    }

    @Override
    public Object getItem(int postion) {
        return dynamicList.get(postion);
    }

    /**
     * Every row reports id 0; rows are told apart only by position.
     */
    @Override
    public long getItemId(int postion) {
        return 0;
    }

    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        if (view == null) {
            SliderView recycledView = (SliderView) view;
        }
        // A fresh slider row is built on every call; the convert view is not reused
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.dynameic_seach_list_item, null);
        // The inflated row becomes the slider's content, and all lookups below go through
        // slideView, which reaches the row's views after setContentView.
        SliderView slideView = new SliderView(mContext);
        slideView.setContentView(itemView);
        // The delete-time label is shown here and again in both date branches, so it is visible on
        // every row.
        slideView.findViewById(R.id.dynamic_detel_time_tv).setVisibility(View.VISIBLE);
        TextView nameText = null;
        TextView timeText = null;
        TextView cityText = null;
        TextView timeArITxt = null;
        TextView cityATxt = null;
        TextView datedayText = null;
        TextView dynamic_flistate_tv = null;
        timeArITxt = (TextView) slideView.findViewById(R.id.dynamic_arr_time_text);
        nameText = (TextView) slideView.findViewById(R.id.dynamic_filnum_text);
        LogUtils.d("--------------" + dynamicList.get(postion).getShortName());
        nameText.setText(dynamicList.get(postion).getShortName() + dynamicList.get(postion).getFlightNo());
        timeText = (TextView) slideView.findViewById(R.id.dynamic_dep_time_text);
        // The time is the part after the first space cut to five characters, e.g. "08:30:00" gives
        // "08:30"; a string without a space or with a shorter time part throws.
        timeText.setText(dynamicList.get(postion).getFlightDeptimePlanDate().split(" ")[1].substring(0, 5));
        cityText = (TextView) slideView.findViewById(R.id.deynamic_dep_city_text);
        cityText.setText(dynamicList.get(postion).getFlightDepAirport() + dynamicList.get(postion).getFlightHTerminal());
        timeArITxt.setText(dynamicList.get(postion).getFlightArrtimePlanDate().split(" ")[1].substring(0, 5));
        dynamic_flistate_tv = (TextView) slideView.findViewById(R.id.dynamic_item_flistate_tv);
        // A non-empty boarding state wins over the flight state for the text, and the same test
        // picks the color and icon below.
        if (dynamicList.get(postion).getBoardState() != null && !dynamicList.get(postion).getBoardState().equals("")) {
            dynamic_flistate_tv.setText(dynamicList.get(postion).getBoardState());
        } else {
            dynamic_flistate_tv.setText(dynamicList.get(postion).getFlightState());
        }
        cityATxt = (TextView) slideView.findViewById(R.id.dynamic_arr_city_text);
        cityATxt.setText(dynamicList.get(postion).getFlightArrAirport() + dynamicList.get(postion).getFlightTerminal());
        datedayText = (TextView) slideView.findViewById(R.id.dynamic_date_time_tv);
        // Show the date header only when the date differs from the previous row
        String currentStr = dynamicList.get(postion).getFlightDeptimePlanDate().substring(0, 11);
        // The first 11 characters are the date key; row 0 compares against a single space, which
        // never equals an 11-character key, so the first row always shows its date.
        String previewStr = "";
        if ((postion - 1) >= 0) {
            previewStr = dynamicList.get(postion - 1).getFlightDeptimePlanDate().substring(0, 11);
        } else {
            previewStr = " ";
        }
        // Logs both keys to trace why a date label was shown or hidden.
        LogUtils.d("================currentStr"+currentStr+"==========previewStr"+previewStr);
        if (!previewStr.equals(currentStr)) {
            slideView.findViewById(R.id.dynamic_detel_time_tv).setVisibility(View.VISIBLE);
            datedayText.setVisibility(View.VISIBLE);
            datedayText.setText(dynamicList.get(postion).getFlightDeptimePlanDate().substring(0, 11));
        } else {
            slideView.findViewById(R.id.dynamic_detel_time_tv).setVisibility(View.VISIBLE);
            // INVISIBLE keeps the label's space while hiding the repeated date.
            datedayText.setVisibility(View.INVISIBLE);
        }

        ImageView logoIma = (ImageView) slideView.findViewById(R.id.dynamic_company_logo_ima);
        logoIma.setImageResource(DynamicCompanyLogoSet.setCompanyLogo(dynamicList.get(postion).getFlightCompanyCode()));
        ImageView flistateIma = (ImageView) slideView.findViewById(R.id.dafeiji);


        LinearLayout hintLinear = (LinearLayout) slideView.findViewById(R.id.dynamic_hint_linear);
        LinearLayout itemLinear = (LinearLayout) slideView.findViewById(R.id.dynamic_item_linear);
        TextView hitText = (TextView) slideView.findViewById(R.id.dynamic_hint_num_tv);

        ImageView addImg = (ImageView) slideView.findViewById(R.id.dynamic_jiahao_btn);

        // When no listed state matches, color and icon stay at the layout's defaults, since the
        // row was just inflated; a null flight state with an empty board state throws here.
        if (dynamicList.get(postion).getBoardState() != null && !dynamicList.get(postion).getBoardState().equals("")) {
            dynamic_flistate_tv.setTextColor(Color.parseColor("#77b200"));
            flistateIma.setImageResource(R.drawable.dynamic_jihua_new_bj);
        } else {
            if (dynamicList.get(postion).getFlightState().equals("起飞") || dynamicList.get(postion).getFlightState().equals("备降") || dynamicList.get(postion).getFlightState().equals("返航")) {
                dynamic_flistate_tv.setTextColor(Color.parseColor("#00a0e9"));
                flistateIma.setImageResource(R.drawable.dynamic_qifei_new_bj);
            } else if (dynamicList.get(postion).getFlightState().equals("计划")) {
                dynamic_flistate_tv.setTextColor(Color.parseColor("#77b200"));
                flistateIma.setImageResource(R.drawable.dynamic_jihua_new_bj);
            } else if (dynamicList.get(postion).getFlightState().equals("到达")) {
                dynamic_flistate_tv.setTextColor(Color.parseColor("#999999"));
                flistateIma.setImageResource(R.drawable.dynamic_daoda_new_bj);
            } else if (dynamicList.get(postion).getFlightState().equals("取消") || dynamicList.get(postion).getFlightState().equals("延误")) {
                dynamic_flistate_tv.setTextColor(Color.parseColor("#e8383d"));
                flistateIma.setImageResource(R.drawable.dynamic_quxiao_new_bj);
            }
        }

        final RelativeLayout gBtn = (RelativeLayout) slideView.findViewById(R.id.deynamic_g_btn);
        // The followed list passes no follow listener, so its rows hide the follow button, as DynamicHasAdpter does.
        gBtn.setVisibility(View.GONE);
        // The tap passes only the captured position to the delete listener; this adapter removes
        // nothing itself.
        ViewGroup deleteHolder = (ViewGroup) slideView.findViewById(R.id.holder);
        deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delListener.onDel(postion);
            }
        });
        final TextView nameBtn = (TextView) slideView.findViewById(R.id.dynamic_name_btn);


        // A null focus flag leaves the label, plus sign, tick image and background at their layout
        // defaults; "0" picks the follow style and any other value the unfollow style.
        if (dynamicList.get(postion).getIsFocus() != null) {
            if (dynamicList.get(postion).getIsFocus().equals("0")) {
                slideView.findViewById(R.id.dynamic_yiguanzhu_tishi_imag).setVisibility(View.GONE);
                nameBtn.setText("关注该航班");
                addImg.setVisibility(View.VISIBLE);
                nameBtn.setTextColor(Color.parseColor("#5ad2c8"));

                gBtn.setBackgroundResource(R.drawable.dynamic_focus_btn_back);
            } else {
                slideView.findViewById(R.id.dynamic_yiguanzhu_tishi_imag).setVisibility(View.VISIBLE);
                nameBtn.setText("取消关注");
                addImg.setVisibility(View.GONE);
                nameBtn.setTextColor(Color.parseColor("#ffffff"));
                gBtn.setBackgroundResource(R.drawable.dynamic_cancel_focus_btnback);

            }
        }

        // The handler sits on the view hidden above, so it receives no taps unless gBtn is made
        // visible again; it reads the label chosen from the focus flag.
        gBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Contant.userCode.equals("")) {
                    if (nameBtn.getText().toString().equals("关注该航班")) {
                        listener.onHas(postion, "1");
                    } else {
                        listener.onHas(postion, "0");
                    }
                } else {
                    Intent itent = new Intent(mContext, PersonalLoginActivity.class);
                    itent.putExtra("dynamictype", "0");
                    mContext.startActivity(itent);
                }
            }
        });
        // The slider is returned rather than the inflated row, so the list shows the slidable
        // wrapper with its holder.
        return slideView;
    }

    /**
     * The section is the char code of the first character of the row's date string, e.g. '2' gives
     * 50.
     */
    public int getSectionForPosition(int position) {
        return dynamicList.get(position).getFlightDeptimePlanDate().substring(0, 11).charAt(0);
    }

    /**
     * Scans rows in order and returns the first whose date string starts with the char whose code
     * equals section, or -1 when none does.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = dynamicList.get(i).getFlightDeptimePlanDate().substring(0, 11);
            char firstChar = sortStr.charAt(0);
            LogUtils.d("===" + firstChar);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }
}
