/*
 * Serializable response holder with message, code and vmsg strings plus a key-value map reached
 * only through put and get.
 */
package com.garlarix.airlinealliance.tickets.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PCBaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public String message = "";
	public String code = "";
	public String vmsg = "";
	
	private Map<String, Object> content = new HashMap<String, Object>();

	public boolean put(String k, Object v) {
		// True only when the key already mapped to a non-null value, which this call replaces.
		return content.put(k, v) == null ? false : true;
	}

	public Object get(String k) {
		return content.get(k);
	}
}
