/* Stand-in for Google Play services' error dialogs. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class g {
	public static Dialog a(int errorCode, Activity activity) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).create();
	}
}
