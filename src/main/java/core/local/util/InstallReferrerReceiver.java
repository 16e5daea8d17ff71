/*
 * Passes every received broadcast intent, unchanged, to ReferrerTracker.dispatchIntent.
 */
package core.local.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class InstallReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ReferrerTracker.dispatchIntent(intent);
	}
}
