/*
 * Turns a list of user coupon beans into list rows. Each row is inflated from
 * personal_voucher_layout and filled with the coupon amount, the time left until its end date, and
 * the end date itself. Coupons whose canUse value is "0" get lighter text and a different image
 * and background. When status is 1, the check image is shown, and rows whose index matches a
 * position string in postionList get the checked drawable.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonUserCouponsBean;
import com.garlarix.airlinealliance.personal.bean.VocherBean;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlineliancea.personal.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class UsOurcherBaseAdapter extends BaseAdapter {

	private Context context;
	private List<PersonUserCouponsBean> itemList;
	String imagStaus = "1";
	 /**
	  * Each entry's getPostion string is compared with a row index written as decimal text. It is
	  * read only when status is 1, so it must be non-null in that mode.
	  */
	 ArrayList<VocherBean> postionList;
	 /**
	  * getView checks only for the value 1, which turns on the check image and the lookup of
	  * selected positions.
	  */
	 int status=0;
	public UsOurcherBaseAdapter(Context context, List<PersonUserCouponsBean> itemList,String imagStaus2 ,ArrayList<VocherBean> postionList,int status2) {
		this.context = context;
		if (itemList == null) {
			itemList = new ArrayList<PersonUserCouponsBean>();
		} else {
			this.itemList = itemList;
		}
		this.imagStaus = imagStaus2;
		this.postionList = postionList;
		this.status = status2;
	}

	@Override
	public int getCount() {
		// A null itemList gives a count of 0, so the widget shows no rows and never calls getView.
		int ret = 0;
		if (itemList != null) {
			ret = itemList.size();
		}
		return ret;
	}

	@Override
	public Object getItem(int index) {
		return itemList.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The row id is just the position, so ids follow positions rather than particular coupons.
		return index;
	}

	@SuppressLint("ResourceAsColor") @Override
	public View getView(int index, View convertView, ViewGroup parent) {
		PersonUserCouponsBean mv = itemList.get(index);
		View ret = null;
		if (null != convertView) {
			ret = convertView;
		} else {
			ret = LayoutInflater.from(context).inflate(R.layout.personal_voucher_layout, parent, false);
		}
		// the holder is never stored as tag, so every row is bound again
		ViewHolder holder = (ViewHolder) ret.getTag();
		if (null == holder) {
			holder = new ViewHolder();
			holder.checkImage = (ImageView) ret.findViewById(R.id.person_voucher_check_imag);
			holder.personal_voucher_balance = (TextView) ret.findViewById(R.id.personal_voucher_balances);// 金额
			holder.personal_voucher_beyond = (TextView) ret.findViewById(R.id.personal_voucher_beyond);// 剩余天数
			holder.personal_voucher_due = (TextView) ret.findViewById(R.id.personal_voucher_due);// 有效期至
			holder.personal_voucher_fu_text = (TextView)ret.findViewById(R.id.person_money_fuhao_text);
			holder.personal_voucher_yuan_text = (TextView) ret.findViewById(R.id.person_money_yuan_text);
			holder.personal_voucher_balance.setText(mv.getCouponAmount());
			// Utils.CalculationDay works out the remaining time from today's date to the coupon's
			// end date, and "后过期" (expires after) is appended to its text.
			String hourCal = Utils.CalculationDay(TicketDateUtil.getCurrentDate(), mv.getEndDate());
			holder.personal_voucher_beyond.setText(hourCal + "后过期");
			// The unchecked drawable is set first, so in selection mode only the matched rows
			// change to the checked one.
			holder.checkImage.setBackgroundResource(R.drawable.person_voucher_wei_check_imag);
			holder.personal_voucher_due.setText("有效期至" + mv.getEndDate());
			holder.voucherImag = (ImageView) ret.findViewById(R.id.person_voucher_image);
			holder.vouvherLiner = (LinearLayout) ret.findViewById(R.id.person_voucher_liner);
			LogUtils.d("mv.getCanUse()=========" + mv.getCanUse());
			// Only an exact "0" counts as unusable; any other value is drawn as usable. A null
			// value would throw here.
			if (mv.getCanUse().equals("0")) {
				holder.personal_voucher_fu_text.setTextColor(context.getResources().getColor(R.color.textcolor_light_ticket));
				holder.personal_voucher_yuan_text.setTextColor(context.getResources().getColor(R.color.textcolor_light_ticket));
				holder.personal_voucher_balance.setTextColor(context.getResources().getColor(R.color.textcolor_light_ticket));
				holder.voucherImag.setBackgroundResource(R.drawable.person_yishiyongdaijinjuan_image);
				holder.vouvherLiner.setBackgroundResource(R.drawable.person_weishiyong_bj_image);
			} else {
				holder.voucherImag.setBackgroundResource(R.drawable.person_weishiyongdaijin_image);
				holder.vouvherLiner.setBackgroundResource(R.drawable.person_weishiyongdaijin_bj_image);
			}
			if (status==1) {
				holder.checkImage.setVisibility(View.VISIBLE);
				//已经选中的代金券的postion
				for (int i = 0; i < postionList.size(); i++) {
					// The index is compared as text, so row 3 matches "3" but not "03".
					if (postionList.get(i).getPostion().equals(index+"")) {
						holder.checkImage.setBackgroundResource(R.drawable.person_voucher_check_imag);
					}
				}
			}
		}
		return ret;
	}

	class ViewHolder {
		ImageView checkImage,voucherImag;
		TextView personal_voucher_balance, personal_voucher_beyond, personal_voucher_due,
				personal_voucher_yuan_text, personal_voucher_fu_text;
		LinearLayout vouvherLiner;
	}
}
