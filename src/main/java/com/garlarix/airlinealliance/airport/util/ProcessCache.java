/*
 * Gives Volley's image loader an in-memory LRU bitmap cache keyed by URL.
 */
package com.garlarix.airlinealliance.airport.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Volley 图片内存缓存，按图片字节数计算大小
 */
public class ProcessCache implements ImageCache {

	private LruCache<String, Bitmap> mCache;

	public ProcessCache() {
		// 用可用内存的八分之一做缓存
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		// The limit and sizeOf are both in bytes. With a 256 MB heap the limit is 32 MB, and a
		// 100×100 bitmap at 4 bytes per pixel counts 400 × 100 = 40,000 bytes.
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}

}
