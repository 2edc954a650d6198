/*
 * Sends a verification-code request: setMessage posts the mobile number through HttpUtils_2 and
 * shows a toast when the JSON reply reports success.
 */
package com.garlarix.airlinealliance.base.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garlarix.airlinealliance.base.asynchttp.HttpUtils_2;

import org.json.JSONException;
import org.json.JSONObject;

public class Biz{
	Context context;
	HttpUtils_2 httpUtils;
	private String TAG="Biz";
	public Biz(Context context) {
		this.context = context;
		// Building HttpUtils_2 creates the persistent cookie store that the static post call
		// attaches.
		httpUtils = new HttpUtils_2(context);
	}

public  void setMessage(String mobile) {
			RequestParams params = new RequestParams();
			params.put("mobile",mobile);
			HttpUtils_2.post(UrlConfiig.GETMESSAGE, params, new JsonHttpResponseHandler() {
				
				@Override
				public void onSuccess(JSONObject response) {
					super.onSuccess(response);
					Log.d("Tag", "object:"+response.toString());
					System.out.println("response==========="+response.toString());
					String code;
					try {
						// Only code "1000" triggers the toast; any other code is ignored, and a
						// missing code key raises JSONException, which is just printed.
						code = response.getString("code");
						if(!code.equals("1000")){
						}else{
							Toast.makeText(context, "获取验证码成功", Toast.LENGTH_SHORT).show();
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
				
			});
		
	}

}
