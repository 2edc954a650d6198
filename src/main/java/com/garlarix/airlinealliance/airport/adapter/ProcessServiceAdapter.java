/*
 * Shows airport service packages, one row per ProcessServiceBean. Each row gets the whole-number
 * part of the package price with a per-person unit, the package name, and a description. Its image
 * is fetched through the ImageLoader of the shared RequestManager. Only the first row shows the
 * recommendation badge. All of this binding happens inside the branch taken when the row's tag
 * holds no ViewHolder.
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
import com.garlarix.airlinealliance.airport.bean.ProcessServiceBean;
import com.garlarix.airlinealliance.airport.util.RequestManager;
import com.garlarix.airlinealliance.airport.view.RoundImageView;

import java.util.List;

public class ProcessServiceAdapter extends BaseAdapter {

    private Context context;
    private List<ProcessServiceBean> itemList;
    private ImageLoader mImageLoader;
    private RequestQueue mQueue;

    public ProcessServiceAdapter(Context context,
                                 List<ProcessServiceBean> itemList) {
        this.context = context;
        // The list is kept by reference. A null list gives a count of zero, so getItem and getView
        // are never reached for it.
        this.itemList = itemList;
        RequestManager manager = RequestManager.getInstance(context);
        mQueue = manager.getRequestQueue();
        mImageLoader = manager.getImageLoader();
    }

    @Override
    public int getCount() {
        int ret = 0;
        if (itemList != null) {
            ret = itemList.size();
        }
        return ret;
    }

    @Override
    public ProcessServiceBean getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProcessServiceBean psb = itemList.get(position);
        View ret;
        if (convertView != null) {
            ret = convertView;
        } else {
            ret = LayoutInflater.from(context).inflate(
                    R.layout.process_service_layout, parent, false);
        }
        // The holder created below is not stored with setTag, so the binding block runs on every
        // call in which the row's tag is still empty.
        ViewHolder holder = (ViewHolder) ret.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.process_service_number = (TextView) ret.findViewById(R.id.process_service_number);
            holder.iv_imageUrl = (RoundImageView) ret.findViewById(R.id.iv_imageUrl);
            holder.process_recommend = (ImageView) ret.findViewById(R.id.process_recommend);
            holder.tv_service_title = (TextView) ret.findViewById(R.id.tv_service_title);
            holder.tv_service_countent = (TextView) ret.findViewById(R.id.combo_details_state);
            holder.jiagTv = (TextView) ret.findViewById(R.id.process_service_price);
            int talPrices;
            // The character class matches a literal dot, because a bare "." would match any
            // character. "128.50" splits into ["128", "50"] and shows 128, and "99" with no dot
            // shows 99. Integer.parseInt throws NumberFormatException if the part before the dot
            // is not an integer.
            String[] strPiices = psb.getApPrice().split("[.]");
            talPrices = Integer.parseInt(strPiices[0]);

            holder.process_service_number.setText(talPrices+"");
            // Only the LONGTENG type gets the suffix meaning a starting price per person. Every
            // other type gets the plain per-person suffix.
            if (psb.getApType().equals("LONGTENG")) {
                holder.jiagTv.setText("元起/人");
            } else {
                holder.jiagTv.setText("元/人");
            }
            // 设置套餐名称
            holder.tv_service_title.setText(psb.getApName());
            // The server may send the text "null" or an empty title, and both are treated as
            // missing; in that case a fixed description is picked by package name, and other names
            // clear the field.
            if (itemList.get(position).getShowtitle() != null && !itemList.get(position).getShowtitle().equals("") && !itemList.get(position).getShowtitle().equals("null")) {
                holder.tv_service_countent.setText(itemList.get(position).getShowtitle());
            } else {
                // These three names are compared exactly, so any other spelling falls through to
                // the empty description.
                if (psb.getApName().equals("优享服务套餐")) {
                    holder.tv_service_countent.setText("温馨提醒服务+个性化登机牌服务+行李服务+电瓶车服务+贵宾休息室服务+全程引导服务");
                } else if (psb.getApName().equals("至尊服务套餐")) {
                    holder.tv_service_countent.setText("温馨提醒服务+迎候服务+个性化登机牌服务+行李服务+礼遇通道服务+电瓶车服务+贵宾休息室服务+全程引导服务");
                } else if (psb.getApName().equals("贵宾休息室")) {
                    holder.tv_service_countent.setText("VIP休息室");
                } else {
                    holder.tv_service_countent.setText("");
                }
            }

            String ImgUrl = psb.getImgUrl();

            // The listener puts the fetched bitmap into iv_imageUrl. service_nopage is shown both
            // while loading and if the request fails.
            mImageLoader.get(ImgUrl, ImageLoader.getImageListener(
                    holder.iv_imageUrl, R.drawable.service_nopage, R.drawable.service_nopage));

            LogUtils.d("fdafadfasfdas==" + ImgUrl);
            // Visibility is set in both directions so a reused row does not keep the badge meant
            // for position 0.
            if (position == 0) {
                holder.process_recommend.setVisibility(View.VISIBLE);
            } else {
                holder.process_recommend.setVisibility(View.GONE);
            }
        }
        return ret;
    }

    class ViewHolder {
        TextView process_service_number;
        RoundImageView iv_imageUrl;
        ImageView process_recommend;
        TextView tv_service_title;
        TextView tv_service_countent;
        TextView jiagTv;
    }

}
