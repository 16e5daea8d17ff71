/*
 * Drops the battery-change receiver that StartupHelper registered, through its shared static
 * field.
 */
package com.cuamobi.pokerdoithuong;

import android.content.Context;

import core.local.util.StartupHelper;

public final class PowerConnectionReceiver {
	/**
	 * Unregisters the battery receiver that StartupHelper registered.
	 */
	public static void release(Context context) {
		if (StartupHelper.temperatureReceiver != null) {
			context.unregisterReceiver(StartupHelper.temperatureReceiver);
			// Clearing the field makes a second call a no-op; unregistering the same receiver
			// twice would throw IllegalArgumentException.
			StartupHelper.temperatureReceiver = null;
		}
	}
}
