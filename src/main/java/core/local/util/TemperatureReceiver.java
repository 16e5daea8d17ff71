/*
 * Stores the battery temperature from each received broadcast in a static field that other code
 * can read.
 */
package core.local.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class TemperatureReceiver extends BroadcastReceiver {
    public static float temperature = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra is given in tenths of a degree, so 312 becomes 31.2; a missing extra gives 0.
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
        System.out.println(String.format("Temperature changed: %.2f", temperature));
    }
}
