/*
 * Binds ComboDetailsBean service entries to rows of combo_details_list, each with a name, a
 * description, a price shown as a whole number and an image loaded over the network. The
 * serviceType passed to the constructor decides whether the image, description and price views are
 * hidden, leaving only the name. Images go through an ImageLoader that this adapter builds on
 * RequestManager's request queue.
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
import com.garlarix.airlinealliance.airport.bean.ComboDetailsBean;
import com.garlarix.airlinealliance.airport.util.ProcessCache;
import com.garlarix.airlinealliance.airport.util.RequestManager;

import java.util.List;

/**
 * 套餐
 */
public class ComboDetailsBaseAdapter extends BaseAdapter {
    /**
     * Set at construction. A value of 1 hides the image, description and price views; any other
     * value leaves their visibility as the layout sets it.
     */
    int serviceType=0;
    private Context context;
    private List<ComboDetailsBean> itemList;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;

    public ComboDetailsBaseAdapter(Context context, List<ComboDetailsBean> itemList, int serviceType) {
        this.context = context;
        this.itemList = itemList;
        this.serviceType=serviceType;

        // Each adapter uses the shared Volley queue of RequestManager and an ImageLoader backed by
        // ProcessCache.
        mQueue = RequestManager.getInstance(context).getRequestQueue();
        mImageLoader = new ImageLoader(mQueue, new ProcessCache());

    }

    @Override
    public int getCount() {
        int ret = 0;
        if (itemList != null) {
            ret = itemList.size();
        }
        return ret;
    }

    /**
     * Unlike getCount, there is no null check, so this needs a non-null list.
     */
    @Override
    public ComboDetailsBean getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComboDetailsBean cdb = itemList.get(position);
        View ret;
        if (convertView != null) {
            ret = convertView;
        } else {
            // Inflated with a null root, so the root's layout_* attributes are not applied.
            ret = LayoutInflater.from(context).inflate(R.layout.combo_details_list, null);
        }
        // No setTag call stores the holder, so getTag gives null for rows inflated here, and each
        // bind builds a holder and repeats the lookups.
        ViewHolder holder = (ViewHolder) ret.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.combo_details_insure = (ImageView) ret.findViewById(R.id.combo_details_insure); //图片
            holder.combo_details_state = (TextView) ret.findViewById(R.id.combo_details_state);
            holder.combo_actual_price = (TextView) ret.findViewById(R.id.combo_actual_price);
            holder.tv_service_name = (TextView) ret.findViewById(R.id.tv_service_name);
            // Because this block runs on every bind, a serviceType of 1 hides the three views
            // again each time; nothing here sets them back to visible.
            if(serviceType==1){
                holder.combo_details_insure.setVisibility(View.GONE);
                holder.combo_details_state.setVisibility(View.GONE);
                holder.combo_actual_price.setVisibility(View.GONE);
            }
            LogUtils.d("asdasd");
        }
        holder.combo_details_state.setText(cdb.getApServiceDesc()); //备注
        // The price is cut at each dot and only the first piece is parsed: "99.00" gives 99 and
        // shows "原价:99元". A null price makes split throw, and an empty or non-numeric whole part
        // makes parseInt throw NumberFormatException.
        String[] strPiice=cdb.getApServicePrice().split("[.]");
        int talPrice=Integer.parseInt(strPiice[0]);
        holder.combo_actual_price.setText("原价:"+talPrice+"元");  //价格
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.combo_details_insure, R.drawable.service_nopage,R.drawable.service_nopage);
        // getItem(position) returns the same bean as cdb. The listener shows service_nopage before
        // the load and on error.
        mImageLoader.get(getItem(position).getImgUrl(), listener);

        holder.tv_service_name.setText(cdb.getApServiceName()); //名字

        return ret;
    }

    class ViewHolder {
        //    图片
        ImageView combo_details_insure;
        //        状体
        TextView combo_details_state;
        //        价格
        TextView combo_actual_price;
        //    名字
        TextView   tv_service_name;
    }

}
