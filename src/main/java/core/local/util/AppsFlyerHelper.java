/*
 * Reads the DEV_KEY value from the app's manifest meta-data and, only when it is present and
 * non-empty, hands it and the game activity to the AppsFlyer library.
 */
package core.local.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.appsflyer.AppsFlyerLib;

public final class AppsFlyerHelper {

	static boolean initialized = false;
	static String devKey;
	
	private static String readMetaData(String data) {
		try {
            ApplicationInfo ai = GameActivity.instance.getPackageManager().getApplicationInfo(GameActivity.instance.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Any failure, such as absent meta-data, is logged and returns null.
		return null;
	}
	public static void init() {
		devKey = readMetaData("DEV_KEY");
		if(devKey != null && devKey.length() > 0) {
			AppsFlyerLib.b(devKey);
			AppsFlyerLib.a(GameActivity.instance);
		}
	}
}
