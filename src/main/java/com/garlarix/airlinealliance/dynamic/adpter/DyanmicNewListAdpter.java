/*
 * Fills each row of a flight list from a DynamicSeachListBean: flight number, planned departure
 * and arrival times, airports with terminals, a status text with matching color and icon, the
 * airline logo and a follow button. A row whose date prefix matches the row above hides its date
 * label, so a list ordered by date reads as day groups. A follow tap either reports the row
 * position and the wanted focus value to the OnItemBtnClickListener or, when Contant holds no user
 * code, opens the login screen. Convert views are recycled, so each bind must overwrite what the
 * previous row set.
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

import java.util.ArrayList;

public class DyanmicNewListAdpter extends BaseAdapter {
    int dynamicType = 0;
    /**
     * Rows in display order; getView compares each row with the one before it, so this order
     * decides where date labels appear.
     */
    ArrayList<DynamicSeachListBean> dynamicList;
    Context mContext;
    /**
     * Receives follow and unfollow taps; it must be non-null whenever a logged-in user can tap the
     * follow button.
     */
    private DynameicSeachListActivity.OnItemBtnClickListener listener;
    private DynamicHasListActivity.OnDelItemBtnClickListener delListener;
    int position;
    private int flag;

    public DyanmicNewListAdpter(Context context, ArrayList<DynamicSeachListBean> dynamicList, int type, DynameicSeachListActivity.OnItemBtnClickListener olistener, DynamicHasListActivity.OnDelItemBtnClickListener mListener,int flag) {
        // A null list becomes an empty one so getCount returns 0 instead of throwing; a non-null
        // list is kept by reference, so later changes to it show up after notifyDataSetChanged.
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
     * Swaps the backing list without refreshing, so the caller must call notifyDataSetChanged.
     * Unlike the constructor, null is stored as is, and getCount would then throw.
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
     * Every row reports id 0, so ids cannot tell rows apart; the click handler identifies rows by
     * position instead.
     */
    @Override
    public long getItemId(int postion) {
        return 0;
    }

    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        // Inflates only when there is nothing to recycle; a recycled view still carries the
        // previous row's texts, colors and visibilities, which is why each one is set again below.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dynameic_seach_list_item, null);
        }
        TextView nameText = null;
        TextView timeText = null;
        TextView cityText = null;
        TextView timeArITxt = null;
        TextView cityATxt = null;
        TextView datedayText = null;
        TextView dynamic_flistate_tv = null;
        timeArITxt = (TextView) view.findViewById(R.id.dynamic_arr_time_text);

        nameText = (TextView) view.findViewById(R.id.dynamic_filnum_text);
        LogUtils.d("--------------" + dynamicList.get(postion).getShortName());
        nameText.setText(dynamicList.get(postion).getShortName() + dynamicList.get(postion).getFlightNo());
        timeText = (TextView) view.findViewById(R.id.dynamic_dep_time_text);
        // Departure time is the part after the first space cut to five characters, e.g. a time
        // part "08:30:00" gives "08:30"; the string must contain a space with at least five
        // characters after it, or this throws.
        timeText.setText(dynamicList.get(postion).getFlightDeptimePlanDate().split(" ")[1].substring(0, 5));
        cityText = (TextView) view.findViewById(R.id.deynamic_dep_city_text);
        cityText.setText(dynamicList.get(postion).getFlightDepAirport() + dynamicList.get(postion).getFlightHTerminal());
        timeArITxt.setText(dynamicList.get(postion).getFlightArrtimePlanDate().split(" ")[1].substring(0, 5));
        dynamic_flistate_tv = (TextView) view.findViewById(R.id.dynamic_item_flistate_tv);
        // A non-empty boarding state takes priority over the flight state for the status text; the
        // same test is repeated below to choose color and icon, so the two checks must stay in
        // step.
        if (dynamicList.get(postion).getBoardState() != null && !dynamicList.get(postion).getBoardState().equals("")) {
            dynamic_flistate_tv.setText(dynamicList.get(postion).getBoardState());
        } else {
            dynamic_flistate_tv.setText(dynamicList.get(postion).getFlightState());
        }
        cityATxt = (TextView) view.findViewById(R.id.dynamic_arr_city_text);
        cityATxt.setText(dynamicList.get(postion).getFlightArrAirport() + dynamicList.get(postion).getFlightTerminal());
        datedayText = (TextView) view.findViewById(R.id.dynamic_date_time_tv);

        // Show the date header only when the date differs from the previous row
        String currentStr = dynamicList.get(postion).getFlightDeptimePlanDate().substring(0, 11);
        // The date key is the first 11 characters. Row 0 compares against a single space, which
        // can never equal an 11-character key, so the first row always shows its date; a date
        // string shorter than 11 characters throws.
        String previewStr = "";
        if ((postion - 1) >= 0) {
            previewStr = dynamicList.get(postion - 1).getFlightDeptimePlanDate().substring(0, 11);
        } else {
            previewStr = " ";
        }
        if (!previewStr.equals(currentStr)) {
            datedayText.setVisibility(View.VISIBLE);
            datedayText.setText(dynamicList.get(postion).getFlightDeptimePlanDate().substring(0, 11));
        } else {
            // INVISIBLE rather than GONE keeps the space the label takes up while hiding the
            // repeated date.
            datedayText.setVisibility(View.INVISIBLE);
        }

        ImageView logoIma = (ImageView) view.findViewById(R.id.dynamic_company_logo_ima);
        logoIma.setImageResource(DynamicCompanyLogoSet.setCompanyLogo(dynamicList.get(postion).getFlightCompanyCode()));
        ImageView flistateIma = (ImageView) view.findViewById(R.id.dafeiji);


        LinearLayout hintLinear = (LinearLayout) view.findViewById(R.id.dynamic_hint_linear);
        LinearLayout itemLinear = (LinearLayout) view.findViewById(R.id.dynamic_item_linear);
        TextView hitText = (TextView) view.findViewById(R.id.dynamic_hint_num_tv);

        ImageView addImg = (ImageView) view.findViewById(R.id.dynamic_jiahao_btn);

        // Board-state rows share the plan state's green and icon. When neither a board state nor a
        // listed flight state matches, color and icon are not set, so a recycled view keeps the
        // previous row's; a null flight state with an empty board state throws here.
        if (dynamicList.get(postion).getBoardState() != null && !dynamicList.get(postion).getBoardState().equals("")) {
            dynamic_flistate_tv.setTextColor(Color.parseColor("#77b200"));
            flistateIma.setImageResource(R.drawable.dynamic_jihua_new_bj);
        } else {
            // States are matched by exact text, and these three share the blue style.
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

        final RelativeLayout gBtn = (RelativeLayout) view.findViewById(R.id.deynamic_g_btn);
        final TextView nameBtn = (TextView) view.findViewById(R.id.dynamic_name_btn);


        // A null focus flag is shown as not focused, so a recycled view never keeps the previous
        // row's label for the click below to act on.
            if (dynamicList.get(postion).getIsFocus() == null || dynamicList.get(postion).getIsFocus().equals("0")) {
                view.findViewById(R.id.dynamic_yiguanzhu_tishi_imag).setVisibility(View.GONE);
                nameBtn.setText("关注该航班");
                addImg.setVisibility(View.VISIBLE);
                nameBtn.setTextColor(Color.parseColor("#5ad2c8"));

                gBtn.setBackgroundResource(R.drawable.dynamic_focus_btn_back);
            } else {
                view.findViewById(R.id.dynamic_yiguanzhu_tishi_imag).setVisibility(View.VISIBLE);
                nameBtn.setText("取消关注");
                addImg.setVisibility(View.GONE);
                nameBtn.setTextColor(Color.parseColor("#ffffff"));
                gBtn.setBackgroundResource(R.drawable.dynamic_cancel_focus_btnback);

            }
        // The listener is replaced on each bind, so a recycled view always acts on the position
        // captured for its current row.
        gBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With an empty user code the listener is not called; the login screen opens with
                // extra dynamictype "0" instead.
                if (!Contant.userCode.equals("")) {
                    // The wanted focus value comes from the label set at bind time: the "关注该航班"
                    // label asks for "1", any other label asks for "0".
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
        return view;
    }

    /**
     * The section is the char code of the first character of the departure date string, e.g. a
     * string starting with '2' gives 50.
     */
    public int getSectionForPosition(int position) {
        return dynamicList.get(position).getFlightDeptimePlanDate().substring(0, 11).charAt(0);
    }

    /**
     * Linear scan for the first row whose date string starts with the char whose code equals
     * section; it returns -1 when no row matches or the list is empty.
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
