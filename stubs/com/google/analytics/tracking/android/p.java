/* Stand-in for Google Analytics: gives the app's one tracker. */
package com.google.analytics.tracking.android;

import android.content.Context;

public final class p {
	private static bh tracker;

	public static bh a(Context context) {
		if (tracker == null)
			tracker = new bh();
		return tracker;
	}
}
