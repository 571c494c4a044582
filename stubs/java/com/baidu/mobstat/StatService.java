/*
 * Stand-in for the analytics SDK's StatService (com.baidu.mobstat), which is not to be had here.
 * It measures each page's stay between onResume and onPause and writes it to the log instead of
 * sending it to the analytics server.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatService {
	private static final Map<String, Long> resumed = new HashMap<String, Long>();

	public static synchronized void onResume(Context context) {
		resumed.put(context.getClass().getName(), System.currentTimeMillis());
	}

	public static synchronized void onPause(Context context) {
		Long start = resumed.remove(context.getClass().getName());
		if (start != null) {
			Log.i("StatService", context.getClass().getName() + " stayed "
					+ (System.currentTimeMillis() - start) + " ms");
		}
	}
}
