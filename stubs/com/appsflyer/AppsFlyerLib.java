/* Stand-in for the AppsFlyer ad-attribution SDK, which is not rebuilt: it tracks nothing. */
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
	private static String devKey;

	/** Sets the key. */
	public static void b(String key) {
		devKey = key;
	}

	/** Starts tracking. */
	public static void a(Context context) {
	}
}
