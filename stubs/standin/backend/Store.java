/* Stand-in backend (see Backend.java): the data that several areas share, kept in memory. */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Store {

	/** Users by userCode. */
	static final Map<String, JsonObject> USERS = new LinkedHashMap<String, JsonObject>();
	/** Every order (ticket, insurance, service, lounge) by order number; "userCode", "orderType", "amount". */
	static final Map<String, JsonObject> ORDERS = new LinkedHashMap<String, JsonObject>();

	private static long serial = 1000;

	private Store() {
	}

	/** A new number with the prefix, unique in this JVM. */
	static String next(String prefix) {
		return prefix + System.nanoTime() % 100000000L + (++serial);
	}
}
