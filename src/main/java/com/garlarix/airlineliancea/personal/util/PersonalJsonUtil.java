/*
 * Converts a JSON string into an object of the given reflected type using Gson, returning null for
 * null, blank or malformed input instead of throwing.
 */
package com.garlarix.airlineliancea.personal.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.Type;

public class PersonalJsonUtil {
	public static <T> T jsonToObject(String jsonResult, Type type) {
		T data=null;
		// trim makes whitespace-only input count as blank, so Gson is never called for it and null
		// is returned.
		if(jsonResult!=null&&!"".equals(jsonResult.trim())){
			Gson gson = new Gson();
			
			try {
				data = gson.fromJson(jsonResult, type);
			} catch (JsonSyntaxException e) {
				LogUtils.e("\ufffd\ufffd\ufffd\ufffdjson\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd\ufffd\ufffdjson="+jsonResult,e);
			}
		}
		return data;
	}
}
