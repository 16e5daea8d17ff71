/* Stand-in for the Facebook SDK's app events logger: Facebook cannot be reached here. */
package com.facebook;

import android.content.Context;

public class AppEventsLogger {
	/**
	 * Empty here; the Facebook SDK sends an app activation event.
	 */
	public static void activateApp(Context context) {
	}
}
