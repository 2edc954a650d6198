/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), whose native code cannot run on a JVM. There is no
 * push service here: the calls are only logged.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	private static final String TAG = "JPushInterface";

	private JPushInterface() {
	}

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.d(TAG, "init " + context.getPackageName() + " (no push service here)");
	}
}
