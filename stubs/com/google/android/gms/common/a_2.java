/* Stand-in for Google Play services' connection result. */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class a_2 {
	private final int errorCode;
	private final Intent resolution;

	public a_2(int errorCode, Intent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	/** Has a resolution. */
	public boolean a() {
		return resolution != null;
	}

	/** Starts the resolution. */
	public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startActivityForResult(resolution, requestCode);
	}

	/** The error code. */
	public int c() {
		return errorCode;
	}
}
