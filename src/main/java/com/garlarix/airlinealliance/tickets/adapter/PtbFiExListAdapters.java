/*
 * Backs an ExpandableListView of fare cabins for one flight. Each group row is a cabin from
 * groupArrayList, labelled by cabin type and code, priced, optionally given a discount against the
 * bean's Y price, and carrying a checkbox for choosing it; child rows render add-on products from
 * childArrayList. Binding a group row also writes the cabin class, refund-rule memo and selection
 * into static fields on cost, split by cost.selecttype into outbound and return leg. A checked box
 * is handed to the hosting PtbFlightInfoActivity through setPrice, so the Context passed in must
 * be that activity. The two dialog methods open the refund-rule and other-service popups.
 */
package com.garlarix.airlinealliance.tickets.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.bean.Product;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.bean.WsProductCabinsBean;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.PtbFlightInfoActivity;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.Contant;

import java.util.ArrayList;
import java.util.List;

public class PtbFiExListAdapters extends BaseExpandableListAdapter {
	/**
	 * Products indexed as childArrayList.get(group).get(child); the empty list created here is
	 * replaced by the constructor argument.
	 */
	private List<List<Product>> childArrayList = new ArrayList<List<Product>>();
	/**
	 * One cabin per group row; its ischecked flag is what a group checkbox is restored from when
	 * the row is bound again.
	 */
	private List<WsProductCabinsBean> groupArrayList = new ArrayList<WsProductCabinsBean>();
	/**
	 * Cabin class string from the caller; comparing it with the economy string decides the labels
	 * and whether a discount is shown, and it is passed back through setPrice.
	 */
	private String typeString;
	private Context mContext;
	ExpandableListView listView;

	/**
	 * Supplies getPriceY, the divisor for the discount figure in getGroupView.
	 */
	private PtbFlightInfoBean ptbFlightInfoBean;

	PtbFlightInfoActivity.OnItemBtnClickListener onItemClickListener;

	public PtbFiExListAdapters(PtbFlightInfoBean ptbFlightInfoBean , String typeString,
			List<List<Product>> childArrayList,
			List<WsProductCabinsBean> groupArrayList, Context mContext,
			ExpandableListView listView , PtbFlightInfoActivity.OnItemBtnClickListener onItemClickListener ) {
		super();
		this.groupArrayList = groupArrayList;
		this.childArrayList = childArrayList;
		this.mContext = mContext;
		this.listView = listView;
		this.typeString = typeString;
		this.ptbFlightInfoBean = ptbFlightInfoBean ;
		this.onItemClickListener = onItemClickListener ;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return childArrayList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewChildHolder cHolder = null;
		// Inflates only when no recycled row is offered; a recycled row carries its holder in its
		// tag, so the view lookups run once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.second_item_exlv_fiptb, null);
			cHolder = new ViewChildHolder(convertView);
			convertView.setTag(cHolder);
		} else {
			cHolder = (ViewChildHolder) convertView.getTag();
		}
		// Guards only against an empty outer list; the group's inner list must still hold
		// childPosition.
		if (childArrayList.size() > 0) {
			final Product product = childArrayList.get(groupPosition).get(
					childPosition);
			if (product.getSalePrice() == 0) {// 【金额为0显示为免费字样】
				cHolder.newpricetv.setText("免费");
			} else {
				cHolder.newpricetv.setText("¥" + product.getSalePrice());
			}
			cHolder.oldpricetv.setText("¥" + product.getOriPrice());
			// 【中划线】
			cHolder.oldpricetv.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			cHolder.resttv.setText(product.getName());//【其他服务】
			// The saving is original minus sale price, e.g. an original of 100 and a sale of 80
			// give the text for 20 yuan.
			cHolder.savemoneytv.setText("省"
					+ (product.getOriPrice() - product.getSalePrice()) + "元");
			//查看其他服务【显示dialog】
			cHolder.resttv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog(mContext,v,R.layout.dialog_ticket_restservice);
				}
			});
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {

		return groupArrayList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if (!groupArrayList.isEmpty()) {
			return groupArrayList.size();
		} else {
			return 0;
		}
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
							 View convertView, ViewGroup parent) {
		// Always inflates a fresh row and ignores convertView, so no listener from an earlier
		// binding survives; setChecked below therefore runs before any listener is attached and
		// cannot call setPrice during binding.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_exlistview_fi_ptb, null);
		ViewGroupHolder gHolder = new ViewGroupHolder(view);
		// The expand arrow is hidden on every group row.
		gHolder.trigoniv.setVisibility(View.GONE);
		if (groupArrayList != null && !groupArrayList.isEmpty()) {
			final WsProductCabinsBean cabin = groupArrayList.get(groupPosition);
			// Four labels per class: a W cabin type picks the official wording, and cabin code Y
			// for economy or F for the other class picks the full-price wording over the value
			// wording; case is ignored through toUpperCase.
			if (typeString.equals("经济舱")) {
				if (cabin.getCabinType().toUpperCase().equals("W")) {
					if (cabin.getCabinCode().toUpperCase().equals("Y")) {
						gHolder.discounttv.setText("官方经济舱全价");
					} else {
						gHolder.discounttv.setText("官方超值经济舱");
					}
				} else {
					if (cabin.getCabinCode().toUpperCase().equals("Y")) {
						gHolder.discounttv.setText("经济舱全价");
					} else {
						gHolder.discounttv.setText("超值经济舱");
					}
				}
			} else {
				if (cabin.getCabinType().toUpperCase().equals("W")) {
					if (cabin.getCabinCode().toUpperCase().equals("F")) {
						gHolder.discounttv.setText("官方商务舱全价");
					} else {
						gHolder.discounttv.setText("官方超值商务舱");
					}
				} else {
					if (cabin.getCabinCode().toUpperCase().equals("F")) {
						gHolder.discounttv.setText("商务舱全价");
					} else {
						gHolder.discounttv.setText("超值商务舱");
					}
				}

			}

			// A seat count of A hides the count and its surrounding text; any other value is shown
			// as it is.
			if (cabin.getCabinNum().equals("A")) {
				gHolder.surplustv.setVisibility(View.GONE);
				gHolder.surplusbeforetv.setVisibility(View.GONE);
				gHolder.surplusbehindtv.setVisibility(View.GONE);
			} else {
				gHolder.surplustv.setText(""+cabin.getCabinNum() );
			}

			// Records the cabin class for the leg being chosen: back writes the return field, any
			// other selecttype writes the outbound one.
			if (cost.selecttype.equals("back")) {
				cost.ticketorderrecabin = typeString;
			} else {
				cost.ticketordercabin = typeString;
			}
			LogUtils.d("--------adapterticketordercabin------->"+cost.ticketordercabin);
			LogUtils.d("--------adapterreticketordercabin------->"+cost.ticketorderrecabin);
			gHolder.backchangetv.setText( "退改规则");
			// 【底刊价格】
			gHolder.pricetv.setText("¥"+cabin.getPrice());

			// Discount in tenths of the Y price, rounded to one decimal: price 650 with a Y price
			// of 1000 gives 6.5 and shows (6.5折), while a price of 1000 gives 10 and is hidden.
			double discounts = (double) (cabin.getPrice() * 10) / (ptbFlightInfoBean.getPriceY());
			int i = (int) Math.round(discounts * 10);
			float discount = i / 10f;
			if (typeString.equals("经济舱")) {
				if (discount >= 10) {
					gHolder.cabindistv.setVisibility(View.GONE);
				} else {
					// Full-price labels never show a discount, even below 10; this relies on
					// discounttv having been set above.
					if (gHolder.discounttv.getText().toString().contains("全价")) {
						gHolder.cabindistv.setVisibility(View.GONE);
					} else {
						gHolder.cabindistv.setText("(" + discount + "折)");
					}
				}
			} else {
				// Business-class rows never show a discount.
				gHolder.cabindistv.setVisibility(View.GONE);
			}
			// A zero ticket price hides both the struck-through ticket price and its label.
			if (cabin.getTicketPrice() != 0) {
				gHolder.piaomianprice.setVisibility(View.VISIBLE);
				// 【官网价格】
				gHolder.officepricetv.setText("¥"+cabin.getTicketPrice());
				gHolder.officepricetv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				gHolder.officepricetv.setVisibility(View.GONE);
				gHolder.piaomianprice.setVisibility(View.GONE);
			}

			// The cabin is captured per row, so each button shows that cabin's own refund memo.
			gHolder.backchangetv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopWindow(mContext, v, R.layout.dialog_ticket_returnticket,
							cabin.getEiMemo());
				}
			});
			// When Contant.ticketPostion is 0, the first group is forced checked, its flag is set
			// in the data and its memo is stored for the current leg (go writes the outbound
			// field, anything else the return one); other rows show their stored flag.
			if (Contant.ticketPostion == 0) {
				if (groupPosition == 0) {
					gHolder.spaceselectcb.setChecked(true);
					groupArrayList.get(0).setIschecked(true);
					if (cost.selecttype.equals("go")) {
						cost.ticket_returnstr = cabin.getEiMemo();
					} else {
						cost.baticket_returnstr = cabin.getEiMemo();
					}
				} else {
					gHolder.spaceselectcb.setChecked(cabin.isIschecked());
				}
			} else {
				gHolder.spaceselectcb.setChecked(cabin.isIschecked());
			}
			gHolder.spaceselectcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Checking reports the group to the activity and stores its memo for the leg;
					// unchecking only rebinds, so the box returns to whatever the cabin's stored
					// flag says, and group 0 is checked again while Contant.ticketPostion is 0.
					if (isChecked) {
						LogUtils.d("adapter--------isChecked=========" + isChecked);
							//  选中报存结果
						((PtbFlightInfoActivity)mContext).setPrice(groupPosition, isChecked, typeString);
						if (cost.selecttype.equals("go")) {
							cost.ticket_returnstr = cabin.getEiMemo();
						} else {
							cost.baticket_returnstr = cabin.getEiMemo();
						}
					} else {
						notifyDataSetChanged();
					}
				}
			});
		} else {
			// An empty or null cabin list only shows a toast, and the returned row has no data
			// bound.
			cost.toast(mContext, "抱歉！无相应舱位机票！");
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holds the views of one group row; a new holder is built on every getGroupView call because
	 * those rows are not recycled.
	 */
	public final class ViewGroupHolder {
		private TextView discounttv, surplustv, surplusbeforetv,
				surplusbehindtv, backchangetv, pricetv,officepricetv,cabindistv;
		private CheckBox spaceselectcb;
		private ImageView trigoniv;
		private TextView companypricetv,piaomianprice;


		public ViewGroupHolder(View v) {
			discounttv = (TextView) v.findViewById(R.id.discount_tv_fi_ptb);
			surplustv = (TextView) v.findViewById(R.id.surplus_tv_fi_ptb);
			surplusbeforetv = (TextView) v
					.findViewById(R.id.surplus_before_tv_fi_ptb);
			surplusbehindtv = (TextView) v
					.findViewById(R.id.surplus_behind_tv_fi_ptb);
			backchangetv = (TextView) v.findViewById(R.id.backchange_tv_fi_ptb);
			pricetv = (TextView) v.findViewById(R.id.price_tv_fi_ptb);
			spaceselectcb = (CheckBox) v
					.findViewById(R.id.spaceselect_sccb_fi_ptb);
			trigoniv = (ImageView) v.findViewById(R.id.trigon_iv_fi_ptb);
			officepricetv = (TextView) v.findViewById(R.id.officeprice_tv_fi_ptb);//【官网价】
			cabindistv = (TextView) v.findViewById(R.id.cabin_discount_tv_fi_ptb);//【官网折扣】
			companypricetv = (TextView) v.findViewById(R.id.cabin_companyprice_tv);//【底刊价格】
			piaomianprice = ((TextView) v.findViewById(R.id.piaomianprice_tv_fi_ptb));//【票面价】
		}
	}

	/**
	 * Holds the views of one child row and is kept in the row's tag for reuse.
	 */
	public final class ViewChildHolder {
		private TextView resttv, oldpricetv, newpricetv, savemoneytv;
		private CheckBox serviceselectcb;

		public ViewChildHolder(View v) {
			resttv = (TextView) v.findViewById(R.id.rest_tv_fi_ptb);
			oldpricetv = (TextView) v.findViewById(R.id.oldprice_tv_fi_ptb);
			newpricetv = (TextView) v.findViewById(R.id.newprice_tv_fi_ptb);
			savemoneytv = (TextView) v.findViewById(R.id.savemoney_tv_fi_ptb);
			serviceselectcb = (CheckBox) v.findViewById(R.id.serviceselect_cb_fi_ptb);
		}
	}

	//【退改规则】
	public void showPopWindow(Context context, View view, int id,
							  String changestr) {
		// Inflates the given layout and shows it centred through DialogShow; the dialog is built
		// on mContext cast to Activity, not on the context argument.
		View popView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(id, null);
		final Dialog dialog = DialogShow.showDialog((Activity) mContext, popView, Gravity.CENTER);
		dialog.show();
		ImageView imageView = (ImageView) popView.findViewById(R.id.ptb_sr_popwindow_close_iv);
		TextView returntv = (TextView) popView.findViewById(R.id.dialog_returnticket_tv);
		TextView changetv = (TextView) popView.findViewById(R.id.dialog_changeticket_tv);
		TextView changetickettv = (TextView) popView.findViewById(R.id.dialog_change_ticket_tv);
		// A null memo leaves the layout's default text, and the change-rule views are always
		// hidden, so only the refund text shows.
		if (changestr != null) {
			returntv.setText(changestr);
		}
		changetv.setVisibility(View.GONE);
		changetickettv.setVisibility(View.GONE);
		// The close icon dismisses the dialog.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	//【其他服务】
	public void showDialog(Context context, View view, int id) {
		// Same dialog setup as showPopWindow, but no text is bound, so the layout's own content is
		// shown.
		View popView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(id, null);
		final Dialog dialog = DialogShow.showDialog((Activity) mContext, popView, Gravity.CENTER);
		dialog.show();
		ImageView imageView = (ImageView) popView.findViewById(R.id.ptb_sr_popwindow_close_iv);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
