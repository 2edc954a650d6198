/*
 * Stand-in for xUtils 2 (com.lidroid.xutils) BitmapUtils. The app only creates it and sets its cache
 * flags; it never displays through it (images are shown with Universal Image Loader).
 */
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {

	/**
	 * Only stored; unlike xUtils, there is no cache they switch.
	 */
	private boolean diskCacheEnabled = true;
	private boolean memoryCacheEnabled = true;

	public BitmapUtils(Context context) {
	}

	public void configDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
	}

	public void configMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
	}
}
