/*
 * Keeps one process-wide Volley request queue and an image loader built on it with ProcessCache,
 * both created on the first getInstance call.
 */
package com.garlarix.airlinealliance.airport.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 全局共用的 Volley 请求队列和图片加载器
 */
public class RequestManager {

	private static RequestManager instance;
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	private RequestManager(Context context) {
		// The application context is used so the queue holds no reference to an Activity passed
		// in; later getInstance calls ignore their context argument.
		mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		mImageLoader = new ImageLoader(mRequestQueue, new ProcessCache());
	}

	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}

	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

}
