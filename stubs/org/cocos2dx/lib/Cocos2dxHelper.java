/* Stand-in for the Cocos2d-x engine's helper: string settings kept in the app's SharedPreferences. */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {
	private static SharedPreferences preferences() {
		return Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}

	public static String getStringForKey(String key, String defaultValue) {
		return preferences().getString(key, defaultValue);
	}

	public static void setStringForKey(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}
}
