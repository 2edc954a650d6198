/*
 * Shows a list of contacts, each row wrapped in a SliderView that carries delete and edit controls
 * and reports them to the PersonCommonContactActivity listener. When the details string is not
 * "0", every row shows a checkbox. Checking a row adds a copy of its name and number to the static
 * shared list Contant.TicketCommonContant.contactInfo. It also marks only that row selected in the
 * backing list and redraws. Unchecking removes shared entries with the same name. When drawn, a
 * row's checkbox starts from its select flag, but the last shared entry overrides that flag
 * whenever the shared list is non-empty.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonCommonContactActivity;
import com.garlarix.airlineliancea.personal.util.PersonContactHttpBiz;
import com.garlarix.airlineliancea.personal.view.SliderView;

import java.util.ArrayList;
import java.util.List;

public class PersonPassangerSidAdpter extends BaseAdapter {
    List<PersonSearchContactBean> searchContactList;
    Context mContext;
    private PersonCommonContactActivity.OnItemBtnClickListener listener;
    PersonContactHttpBiz contactBiz;
    /**
     * "0" keeps the row checkboxes at their layout default; any other value, taken from the
     * constructor's details argument, makes them visible.
     */
    String contactType="0";

    public PersonPassangerSidAdpter(Context context, List<PersonSearchContactBean> searchContactList,
                                    PersonCommonContactActivity.OnItemBtnClickListener listener,String details) {
        // A null list becomes an empty one, so getCount returns 0; a non-null list is kept by
        // reference, so the selection flags set below are written into the caller's beans.
        if (searchContactList == null) {
            this.searchContactList = new ArrayList<PersonSearchContactBean>();
        } else {
            this.searchContactList = searchContactList;
        }
        this.mContext = context;
        this.listener = listener;
        contactBiz = new PersonContactHttpBiz(context);
        this.contactType=details;
    }

    public int getCount() {
        return searchContactList.size();
    }

    public Object getItem(int postion) {
        return postion;
    }

    public long getItemId(int postion) {
        return 0;
    }

    /**
     * Each call inflates a fresh row and wraps it in a new SliderView, ignoring contentView, so
     * every row starts with no listeners; the slider, not the inflated layout, is returned.
     */
    public View getView(final int postion, View contentView, ViewGroup parent) {
        ViewHolder holder;
        // 初始化界面
        contentView = LayoutInflater.from(mContext).inflate(R.layout.person_common_contact_list_item, null);
        SliderView slideView = new SliderView(mContext);
        slideView.setContentView(contentView);

        // 初始化数据
        holder = new ViewHolder(slideView);
        holder.nameTextView.setText(searchContactList.get(postion).getContactName());
        // A phone equal to the text "null" counts as no phone, and the mobile number is shown
        // instead; the check handler below makes the same choice when it saves the contact.
        if (!searchContactList.get(postion).getContactPhone().equals("null")) {
            holder.carNutTextView.setText(searchContactList.get(postion).getContactPhone());
        } else {
            holder.carNutTextView.setText(searchContactList.get(postion).getContactMobile());
        }

        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row's id is a string parsed to an int here, so a non-numeric id throws
                // NumberFormatException when delete is tapped.
                listener.onCancle(Integer.parseInt(searchContactList.get(postion).getId()));

            }
        });

        holder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit reports the list position, while delete reports the parsed contact id.
                listener.onEdit(postion);
            }
        });

        if (!contactType.equals("0")) {
            holder.contactChexk.setVisibility(View.VISIBLE);
        }
        //置位
        if (searchContactList.get(postion).isContantcIsselect()) {
            holder.contactChexk.setChecked(true);
            LogUtils.e("true");
        } else {
            holder.contactChexk.setChecked(false);
            LogUtils.e("false");
        }
        // With three rows, row 0 hides the left margin view and rows 1 and 2 show it; only row 2
        // shows the bottom view.
        if (postion == 0) {
            holder.marginLeft.setVisibility(View.GONE);
        } else {
            holder.marginLeft.setVisibility(View.VISIBLE);
        }
        if (postion == searchContactList.size() - 1) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);
        }
        //选中
        //最后一个选中
        if (Contant.TicketCommonContant.contactInfo.size() > 0) {
            if (Contant.TicketCommonContant.contactInfo.get(Contant.TicketCommonContant.contactInfo.size() - 1)
                    .getContactName().equals(searchContactList.get(postion).getContactName())) {
                holder.contactChexk.setChecked(true);
            } else {
                holder.contactChexk.setChecked(false);
            }
        }
        // The listener is attached after the setChecked calls above, so drawing the row never adds
        // or removes shared entries; only a user toggle does.
        holder.contactChexk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                //联系人持久化
                if (isCheck) {
                    //持久化
                    PersonSearchContactBean contactBean = new PersonSearchContactBean();
                    contactBean.setContactName(searchContactList.get(postion).getContactName());
                    if (!searchContactList.get(postion).getContactPhone().equals("null")) {
                        contactBean.setContactMobile(searchContactList.get(postion).getContactPhone());
                    } else {
                        contactBean.setContactMobile(searchContactList.get(postion).getContactMobile());
                    }
                    Contant.TicketCommonContant.contactInfo.add(contactBean);
                    //置位
                    for (int j = 0; j < searchContactList.size(); j++) {
                        if (j == postion) {
                            PersonSearchContactBean searcherContactBean = searchContactList.get(j);
                            searcherContactBean.setContantcIsselect(true);
                            searchContactList.set(j, searcherContactBean);
                        } else {
                            PersonSearchContactBean searcherContactBean = searchContactList.get(j);
                            searcherContactBean.setContantcIsselect(false);
                            searchContactList.set(j, searcherContactBean);
                        }
                    }
                    // The redraw reapplies the rules above: with rows A and B, checking B appends
                    // B to the shared list, so on redraw B shows checked and A unchecked.
                    notifyDataSetChanged();
                } else {
                    //去持久化中遍历取消被选联系人
                    for (int i = 0; i < Contant.TicketCommonContant.contactInfo.size(); i++) {
                        if (Contant.TicketCommonContant.contactInfo.get(i).getContactName()
                                .equals(searchContactList.get(postion).getContactName())) {
                            Contant.TicketCommonContant.contactInfo.remove(i);
                        }
                    }
                }
            }
        });

        return slideView;
    }

    /**
     * Looks up the row's views inside the slider view, so the delete area and the layout's views
     * are found from one root; the car type text is hidden on every row.
     */
    private static class ViewHolder {
        public TextView nameTextView;
        public TextView carNutTextView;
        public TextView carTypeTextView;
        public ViewGroup deleteHolder;
        public View marginLeft;
        public View bottomView;
        public ImageView editImage;
        public CheckBox contactChexk;//选中
        ViewHolder(View view) {
            marginLeft = view.findViewById(R.id.personal_marginleft_view);
            bottomView = view.findViewById(R.id.personal_bottom_view);
            contactChexk = (CheckBox) view.findViewById(R.id.person_common_contact_check);
            editImage = (ImageView) view.findViewById(R.id.personal_common_contact_edit);
            carTypeTextView = (TextView) view.findViewById(R.id.person_cartype_text);
            carTypeTextView.setVisibility(View.GONE);
            nameTextView = (TextView) view.findViewById(R.id.contact_name_text);
            carNutTextView = (TextView) view.findViewById(R.id.contact_car_nums_text);
            deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
        }
    }
}
