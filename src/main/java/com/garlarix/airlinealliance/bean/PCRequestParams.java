/*
 * UTF-8 xUtils request parameters prefilled with the body fields common to requests: user, device,
 * version and channel values from Contant, the fixed device type Android, and paging.
 */
package com.garlarix.airlinealliance.bean;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.garlarix.airlinealliance.util.Contant;

public class PCRequestParams extends RequestParams {
	Context context;
	public PCRequestParams(Context context) {
		super("UTF-8");
		
		addBodyParameter("userCode", Contant.userCode);
		addBodyParameter("deviceCode", Contant.deviceCode);
		addBodyParameter("deviceType", "Android");
		addBodyParameter("versionNo", Contant.versionCode);
		// Paging starts at page index 0 with 15 rows per page.
		addBodyParameter("pageModel.pageIndex", "0");
		addBodyParameter("pageModel.limit", "15");
		addBodyParameter("downloadChannel", Contant.downloadChannel);
	}
	 
}
