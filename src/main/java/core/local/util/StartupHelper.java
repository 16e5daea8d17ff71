package core.local.util;

import android.content.Intent;
import android.content.IntentFilter;

/**
 * Starts AppsFlyer and the battery temperature receiver once GameActivity is created.
 */
public final class StartupHelper {
	public static TemperatureReceiver temperatureReceiver;

	static void init() {
		AppsFlyerHelper.init();
		// Kept in a static field so PowerConnectionReceiver.release can unregister it.
		temperatureReceiver = new TemperatureReceiver();
		GameActivity.instance.registerReceiver(temperatureReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
}
