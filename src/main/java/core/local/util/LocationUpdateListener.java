/*
 * Receives location fixes and forwards each one to native code as a JSON array of latitude and
 * longitude strings; the provider and status callbacks do nothing.
 */
package core.local.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import core.global.util.NativeHelper;

import org.json.JSONArray;

final class LocationUpdateListener implements LocationListener {

	final GameActivity activity;

	LocationUpdateListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocationChanged(final Location location) {
		double longitude = location.getLongitude();
		double latitude = location.getLatitude();
		final JSONArray latNLon = new JSONArray();
		
		// Latitude goes first, then longitude, each as a decimal string, e.g. ["10.5","106.7"].
		latNLon.put(String.valueOf(latitude));
		latNLon.put(String.valueOf(longitude));
		
		
		NativeHelper.putData(AppBridge.RESULT_LOCATION_UPDATE, latNLon.toString());
	}

	@Override
	public final void onProviderDisabled(String provider) {
	}

	@Override
	public final void onProviderEnabled(String provider) {
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
