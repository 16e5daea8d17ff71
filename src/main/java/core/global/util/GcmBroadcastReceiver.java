/*
 * Stores the push registration id from incoming broadcasts in the private "gcm" preferences, and
 * copies the stored value into the static TokenId on request.
 */
package core.global.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Keeps the registration id that the push service's registration broadcast carries.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
	private static final String PREFERENCES = "gcm";
	/**
	 * Holds only what the last loadToken call read, so a broadcast after that call is not seen
	 * until loadToken runs again.
	 */
	public static String TokenId;

	@Override
	public void onReceive(Context context, Intent intent) {
		String id = intent.getStringExtra("registration_id");
		// A broadcast without the extra keeps the id stored earlier instead of erasing it.
		if (id != null)
			context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("registration_id", id).apply();
	}

	/**
	 * Yields "" when nothing has been stored yet.
	 */
	public static void loadToken() {
		TokenId = Cocos2dxActivity.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getString("registration_id", "");
	}
}
