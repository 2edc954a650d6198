/*
 * Each row shows a ServiceBase image. With serviceType 1, the image and price views are hidden.
 * The adapter takes the request queue from RequestManager and wraps it in an ImageLoader of its
 * own, backed by a new ProcessCache. getView inflates the combo_details_list layout or reuses a
 * recycled row, then runs its lookup and image request only when the row's tag holds no
 * ViewHolder.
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
import com.garlarix.airlinealliance.airport.bean.ServiceBase;
import com.garlarix.airlinealliance.airport.util.ProcessCache;
import com.garlarix.airlinealliance.airport.util.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists service items and loads each item's image through a shared Volley queue with ProcessCache.
 */
public class ServiceBaseAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceBase> itemList;
    private ImageLoader mImageLoader;
    private RequestQueue mQueue;
    
    int serviceType = 0;//服务类型 ，1 不要保险
    
    public ServiceBaseAdapter(Context context, 
    		List<ServiceBase> itemList,
    		int serviceType) {
    	// When itemList is null the field keeps its default null, and getCount then returns 0.
    	if(itemList==null) {
    		itemList = new ArrayList<ServiceBase>();
    	} else {
    		this.itemList = itemList;
    	}
        this.context = context;
        this.serviceType = serviceType;
        
        // All adapter instances share RequestManager's request queue.
        mQueue = RequestManager.getInstance(context).getRequestQueue();
        // A fresh ProcessCache is created for every adapter instance, while the queue underneath
        // is the one RequestManager hands out.
        mImageLoader = new ImageLoader(mQueue, new ProcessCache());
    }
    
    @Override
    public int getCount() {
        int ret = 0;
        if(itemList != null) {
        	ret = itemList.size();
        }
        return ret;
    }

    @Override
    public ServiceBase getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ServiceBase base = itemList.get(position);
    	View ret;
        if(convertView != null) {
        	ret = convertView;
        } else {
        	// The layout is inflated with no parent, so it is not attached to the list when
        	// created.
        	ret =  LayoutInflater.from(context).inflate(R.layout.combo_details_list, null);
        }
        
        // The holder filled below is not stored with setTag, so this block runs whenever the row's
        // tag is null.
        ViewHolder holder = (ViewHolder) ret.getTag();
        
        if (holder == null) {
        	holder = new ViewHolder();
        	
        	holder.combo_details_insure = (ImageView) ret.findViewById(R.id.combo_details_insure);
        	holder.priceTextView = (TextView) ret.findViewById(R.id.combo_actual_price);
        	
        	// Any value other than 1 makes these views visible again.
        	if (serviceType == 1) {
        		holder.combo_details_insure.setVisibility(View.GONE);
        		holder.priceTextView.setVisibility(View.GONE);
        		holder.priceNameTextView.setVisibility(View.GONE);
        		holder.periceNumTextView.setVisibility(View.GONE);
			}else {
				holder.combo_details_insure.setVisibility(View.VISIBLE);
        		holder.priceTextView.setVisibility(View.VISIBLE);
        		holder.priceNameTextView.setVisibility(View.VISIBLE);
        		holder.periceNumTextView.setVisibility(View.VISIBLE);
			}
        	LogUtils.d("asdasd");
        	ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.combo_details_insure,
        			R.drawable.ic_launcher, R.drawable.ic_launcher);
        	// The item's image URL is loaded into combo_details_insure, with ic_launcher shown
        	// while loading and on failure.
        	mImageLoader.get(getItem(position).getImage(), listener);
		}
        return ret;
    }
    
    class ViewHolder {
    	ImageView combo_details_insure;
    	TextView priceTextView;
    	TextView priceNameTextView;
    	TextView periceNumTextView;
    	TextView combo_details_state;
    	TextView combo_actual_price;
    }

}
