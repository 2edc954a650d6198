/*
 * Builds swipeable SliderView rows for a list of saved passengers, each showing certificate type,
 * name and card number, with a delete area and an edit icon reported to the activity's
 * onPassangerItemClickLister. When the pass type is not "0" a checkbox appears and ties the row to
 * the static list Contant.TicketCommonContant.passangerInfo. Checking copies the passenger into it
 * while it holds fewer than nine entries, and unchecking removes entries with the same card ID.
 * Rows whose card ID is already in that list start checked, so the selection survives rebuilding
 * the rows.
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
import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonCommonPassangerActivity;
import com.garlarix.airlineliancea.personal.view.SliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择 常用联系人 适配器
 *
 */
public class PersonContactSideAdpter extends BaseAdapter{
	
	List<PersonSearchPassangerBean> passList;
	Context mContext;
	PersonCommonPassangerActivity.onPassangerItemClickLister mClickLister;
	String passType = "0";
	
	public PersonContactSideAdpter(Context context,List<PersonSearchPassangerBean> list,PersonCommonPassangerActivity.onPassangerItemClickLister mlister,String isPass){
		
		// A null list becomes empty, so getCount and getItem never see null.
		if(list == null){
			passList = new ArrayList<PersonSearchPassangerBean>();
		}else{
			passList = list;
		}
		mContext = context;
		mClickLister = mlister;
		this.passType = isPass;
	}

	
	
	@Override
	public int getCount() {
		return passList.size();
	}

	@Override
	public Object getItem(int postion) {
		return passList.get(postion);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int postion, View contentView, ViewGroup parent) {
		if (contentView == null) {
			SliderView recycledView = (SliderView) contentView;
		}
		// a new slider row is built every time; convertView is never reused
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.person_common_contact_list_item,null);
		// The slider wraps the inflated item, so the lookups below on slideView reach both the
		// item's views and the delete holder.
		SliderView slideView = new SliderView(mContext);
		slideView.setContentView(itemView);
		View marginLeft = slideView.findViewById(R.id.personal_marginleft_view);
		View bottomView = slideView.findViewById(R.id.personal_bottom_view);
		final CheckBox passCheck = (CheckBox) slideView.findViewById(R.id.person_common_contact_check);
		ImageView editImag = (ImageView) slideView.findViewById(R.id.personal_common_contact_edit);
		TextView nameTextView = (TextView) slideView.findViewById(R.id.contact_name_text);
		TextView carNutTextView = (TextView) slideView.findViewById(R.id.contact_car_nums_text);
		ViewGroup deleteHolder = (ViewGroup) slideView.findViewById(R.id.holder);
		TextView cartype_text =(TextView) slideView.findViewById(R.id.person_cartype_text);
		// Card type "1" shows 身份证 (ID card); any other value shows 护照 (passport).
		if(passList.get(postion).getCardType().equals("1")){
			cartype_text.setText("身份证");
		}else{
			cartype_text.setText("护照");
		}
		LogUtils.d("null========="+passList.get(postion).getLastName());
		// The literal string "null" marks a missing last name; then only the first name is shown,
		// otherwise first and last name are joined with no space.
		if(!passList.get(postion).getLastName().equals("null")){
			nameTextView.setText(""+passList.get(postion).getFirstName()+passList.get(postion).getLastName());
		}else{
			nameTextView.setText(passList.get(postion).getFirstName());
		}
		carNutTextView.setText("  "+passList.get(postion).getCardId());
		deleteHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The card ID is stored in the static cost.cardId before the callback so the
				// listener can read it; the bean's id must parse as an int or parseInt throws
				// NumberFormatException.
				final PersonSearchPassangerBean me = passList.get(postion);
				cost.cardId = me.getCardId();
				mClickLister.onCancle(Integer.parseInt(passList.get(postion).getId()));
			}
		});
		editImag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Edit passes the row position, not the bean, so the caller must index the same
				// list.
				mClickLister.onEdit(postion);
			}
		});
		// The first row hides the left margin view and only the last row shows the bottom view;
		// with three rows, row 0 has no margin and row 2 has the bottom view.
		if(postion == 0){
			marginLeft.setVisibility(View.GONE);
		}else{
			marginLeft.setVisibility(View.VISIBLE);
		}
		if(postion == passList.size()-1){
			bottomView.setVisibility(View.VISIBLE);
		}else{
			bottomView.setVisibility(View.GONE);
		}
		
		// With pass type "0" the checkbox keeps the layout's own visibility.
		if(!passType.equals("0")){
			passCheck.setVisibility(View.VISIBLE);
		}
		// Pre-checking happens before the listener is attached below, so restoring an existing
		// selection does not add it to the shared list a second time.
		for(int i = 0;i<Contant.TicketCommonContant.passangerInfo.size();i++){
			LogUtils.d("carid======"+Contant.TicketCommonContant.passangerInfo.get(i).getCardId());
			LogUtils.d("id===="+passList.get(postion).getCardId());
			if(Contant.TicketCommonContant.passangerInfo.get(i).getCardId().equals(passList.get(postion).getCardId())){
				passCheck.setChecked(true);
			}
		}
		passCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isCheck) {
				if(isCheck){
					LogUtils.d("-----"+passList.get(postion).getCardType());
					// The limit is checked before adding: with eight selected the ninth is added;
					// with nine already selected the box is unchecked and a toast says the maximum
					// is 9.
					if(Contant.TicketCommonContant.passangerInfo.size()<9){
						LogUtils.d("222-----"+passList.get(postion).getCardType()+" "+passList.get(postion).getFirstName()+" "+passList.get(postion).getCardId()+" "+passList.get(postion).getGender());
					     // The new bean copies only first name, card ID, card type and gender from
					     // the row's passenger.
					     PersonSearchPassangerBean passBean = new PersonSearchPassangerBean();
					     passBean.setFirstName(passList.get(postion).getFirstName());
					     passBean.setCardId(passList.get(postion).getCardId());
					     passBean.setCardType(passList.get(postion).getCardType());
					     passBean.setGender(passList.get(postion).getGender());
					     Contant.TicketCommonContant.passangerInfo.add(passBean);
					}else{
						// Unchecking here re-enters this listener with false, which runs the
						// removal loop for this card ID.
						passCheck.setChecked(false);
						cost.toast(mContext,"乘机人最多为9人");
					}
					
					
				}else{
					// Removal matches by card ID rather than by object, so it can remove an entry
					// that was added elsewhere with the same ID.
					for(int i = 0;i<Contant.TicketCommonContant.passangerInfo.size();i++){
						if(Contant.TicketCommonContant.passangerInfo.get(i).getCardId().equals(passList.get(postion).getCardId())){
							Contant.TicketCommonContant.passangerInfo.remove(i);
						}
					}
				}
				
			}
		});
		return slideView;
	}
	

	private static class ViewHolder {
		 public View marginLeft;
	     public View bottomView;
	     public CheckBox passCheck;
	     public ImageView editImag;
	     public TextView nameTextView;
	     public TextView carNutTextView;
	     public ViewGroup deleteHolder;  

	     ViewHolder(View view){
	    	marginLeft =  view.findViewById(R.id.personal_marginleft_view);
	        bottomView = view.findViewById(R.id.personal_bottom_view);
	        passCheck =(CheckBox) view.findViewById(R.id.person_common_contact_check);
	        editImag = (ImageView) view.findViewById(R.id.personal_common_contact_edit);
	        nameTextView = (TextView) view.findViewById(R.id.contact_name_text);
	        carNutTextView = (TextView) view.findViewById(R.id.contact_car_nums_text);
	        deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
	     }
	}

}
