/*
 * Binds a list of AirportServiceBean items to rows of airport_serve_layout, each showing the
 * item's name, price, title text and a network image, with the extra position image visible only
 * on the first row. Rows are recycled through convertView, with a ViewHolder kept in each row's
 * tag, and images are fetched through the ImageLoader taken from RequestManager.
 */
package com.garlarix.airlinealliance.airport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.AirportServiceBean;
import com.garlarix.airlinealliance.airport.util.RequestManager;

import java.util.List;

/**
 * 机场接送机的ListView view
 * 
 */

@SuppressWarnings("unused")
public class AirportBaseAdapter extends BaseAdapter {
	private Context context;
	private List<AirportServiceBean> itemList;
	/**
	 * Holder of the row bound most recently; getView overwrites it on each call, so it only
	 * describes the current row inside one getView call.
	 */
	private ViewHolder holder;
	private List<String> strList;

	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	public AirportBaseAdapter(Context context, List<AirportServiceBean> itemList, List<String> strList) {
		this.context = context;
		this.itemList = itemList;
		this.strList = strList;
		// The queue and the image loader both come from the instance RequestManager.getInstance
		// returns for this context; neither is created here.
		RequestManager mManager = RequestManager.getInstance(context);
		mQueue = mManager.getRequestQueue();
		mImageLoader = mManager.getImageLoader();

	}

	/**
	 * A null list counts as empty, so the list view asks for no rows.
	 */
	@Override
	public int getCount() {
		int ret = 0;
		if (itemList != null) {
			ret = itemList.size();
		}
		return ret;
	}

	/**
	 * Returns null for a null list; for a non-null list, an out-of-range position throws
	 * IndexOutOfBoundsException from List.get.
	 */
	@Override
	public Object getItem(int position) {
		Object ret = null;
		if (itemList != null) {
			ret = itemList.get(position);
		}
		return ret;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no null check here; getCount returns 0 for a null list, so the list view does
		// not ask for a row in that case.
		AirportServiceBean asb = itemList.get(position);
		View ret;
		if (convertView != null) {
			ret = convertView;
		} else {
			// Inflating with the parent but with attachToRoot false applies the parent's layout
			// params without adding the row; the list view adds it itself.
			ret = LayoutInflater.from(context).inflate(R.layout.airport_serve_layout, parent, false);
		}
		// A recycled row already carries its holder in the tag, so the findViewById lookups below
		// run once per inflated row.
		holder = (ViewHolder) ret.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.airport_serve_degao = (TextView) ret.findViewById(R.id.airport_serve_degao);
			holder.airport_service_person = (TextView) ret.findViewById(R.id.airport_service_person);
			holder.airport_service_info = (TextView) ret.findViewById(R.id.airport_serve_priceinfo_tv);
			holder.iv_airport_image = (ImageView) ret.findViewById(R.id.iv_airport_image);
			holder.postionImageView = (ImageView) ret.findViewById(R.id.airpost_postion_type_image);
			LogUtils.d("asdasd");
			ret.setTag(holder);
		}
		holder.airport_serve_degao.setText(asb.getShowName());
		holder.airport_service_person.setText(asb.getProductPrice());
		String ProductImg = asb.getProductImg();
		// The default and error images are both service_nopage, so the placeholder shows until the
		// download succeeds and stays if it fails.
		mImageLoader.get(ProductImg,
				ImageLoader.getImageListener(holder.iv_airport_image, R.drawable.service_nopage, R.drawable.service_nopage));

		LogUtils.d("fdafadfasfdas==" + ProductImg);
		LogUtils.d("位置==" + position);
		// The else branch is needed because a row first bound at position 0 can be recycled for
		// another position with the image still visible.
		if (position == 0) {
			holder.postionImageView.setVisibility(View.VISIBLE);
		} else {
			holder.postionImageView.setVisibility(View.GONE);
		}
		LogUtils.d("itemList.get(position).getShowtitle()========" + itemList.get(position).getShowtitle());
		LogUtils.d("itemList.get(position).getShowtitle()========" + itemList.get(position).getShowtitle());
		// A null title, an empty one or the literal text "null" clears the info text, so a
		// recycled row doesn't keep the previous item's title.
		if (!(itemList.get(position).getShowtitle() == null || itemList.get(position).getShowtitle().equals("") || itemList.get(position)
				.getShowtitle().equals("null"))) {
			holder.airport_service_info.setText(itemList.get(position).getShowtitle());
		} else {
			holder.airport_service_info.setText("");
		}

		return ret;
	}

	class ViewHolder {
		TextView airport_serve_degao;
		TextView airport_service_person;
		TextView airport_service_info;
		ImageView iv_airport_image;
		ImageView postionImageView;
	}

}
