/*
 * Checks what GameActivity and its broadcast receivers hand the native side around start: the
 * install referrer report, the push token, the battery temperature, delayed launch parameters,
 * contacts and location. Broadcasts go through send, which idles the main looper so receivers have
 * run before the asserts. Results are read back through got, Launcher.drain or stored Cocos2dx
 * keys. Each test starts its own activity through Launcher.start, which discards what was queued
 * at start.
 */
package core.local.util;

import static android.Manifest.permission.*;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Idling the main looper runs the receivers for the broadcast before the caller asserts.
	 */
	static void send(Intent i) {
		app().sendBroadcast(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Data of the waiting entries with this code. */
	static List<Object> got(int code) {
		// Drains the whole queue, so entries with any other code are dropped, not kept for a later
		// call.
		List<Object> r = new ArrayList<>();
		for (Object[] e : Launcher.drain())
			if (e[0].equals(code))
				r.add(e[1]);
		return r;
	}

	/**
	 * The "?" default tells an unset key apart from one cleared to an empty string.
	 */
	static String key(String k) {
		return Cocos2dxHelper.getStringForKey(k, "?");
	}

	static void referrer(String r) {
		send(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", r));
	}

	@Test
	public void referrerIsReportedOnceAndCleared() throws Exception {
		// Records each request URI the app sends to a local server on port 8820. The list is
		// synchronized because the server handles exchanges off the test thread.
		List<String> uris = Collections.synchronizedList(new ArrayList<>());
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 8820), 0);
		s.createContext("/", x -> {
			uris.add(x.getRequestURI().toString());
			x.sendResponseHeaders(200, -1);
			x.close();
		});
		s.start();
		// Runs AsyncTask work inline, so the report has been sent by the time referrer returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			Launcher.start();
			// The content splits around "bia": 1234 goes to adata1 and dtId, 567 to adata2 and
			// spId, and "bia" becomes appName. The whole referrer is sent Base64url-encoded
			// without padding.
			String r = "utm_source=a&utm_content=1234bia567";
			referrer(r);
			assertEquals("1234", key("adata1"));
			assertEquals("567", key("adata2"));
			assertEquals(Arrays.asList("/app/launch?dtId=1234&spId=567&deviceId=" + GameActivity.getHashedDeviceId()
					+ "&appName=bia&platform=android&content="
					+ Base64.getUrlEncoder().withoutPadding().encodeToString(r.getBytes())), uris);
			assertEquals("", key("referrer"));
			// Neither malformed referrer is stored or reported.
			for (String bad : new String[] { "utm_content=12bia5", "utm_source=a" }) {
				referrer(bad);
				assertEquals("", key("referrer"));
			}
			assertEquals(1, uris.size());
			// With no activity, a referrer is not reported at once. It is reported on the next
			// start and not again on the one after.
			GameActivity.instance = null;
			referrer(r);
			assertEquals(1, uris.size());
			Launcher.start();
			assertEquals(2, uris.size());
			Launcher.start();
			assertEquals(2, uris.size());
		} finally {
			s.stop(0);
		}
	}

	@Test
	public void pushTokenIsMessage1AtNextStart() {
		// The token arrives before any activity exists, and must still be message 1 after the next
		// start.
		send(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "tok"));
		Launcher.start();
		assertEquals("tok", AppBridge.getMessage(1));
	}

	@Test
	public void temperatureUntilDestroy() {
		GameActivity a = Launcher.start();
		Intent b = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// The battery extra is in tenths of a degree: 315 gives 31.5. The same intent is reused
		// below with a new value.
		send(b.putExtra("temperature", 315));
		assertEquals(31.5f, TemperatureReceiver.temperature, 0);
		a.onDestroy();
		// After onDestroy the receiver no longer updates the value, so 200 leaves 31.5.
		send(b.putExtra("temperature", 200));
		assertEquals(31.5f, TemperatureReceiver.temperature, 0);
	}

	@Test
	public void launchParamsAfterOneSecond() {
		// The deadline is taken before start, so the delay counts from the launch: at 999 ms
		// nothing is queued, and at 1000 ms the params are.
		long t = SystemClock.uptimeMillis() + 999;
		Launcher.start(new Intent(app(), GameActivity.class).putExtra("params", "room=5"));
		ShadowLooper l = shadowOf(Looper.getMainLooper());
		l.idleFor(Duration.ofMillis(t - SystemClock.uptimeMillis()));
		assertEquals(0, got(AppBridge.RESULT_LAUNCH_PARAMS).size());
		l.idleFor(Duration.ofMillis(1));
		assertEquals(Arrays.asList("room=5"), got(AppBridge.RESULT_LAUNCH_PARAMS));
	}

	@Test
	public void action31SendsContacts() throws Exception {
		GameActivity a = Launcher.start();
		// A fake cursor with two rows. moveToNext is true only while i is 0 and 1, and column 0
		// gives "N" plus the row number while other columns give "P" plus it.
		shadowOf(a.getContentResolver()).setCursor(Phone.CONTENT_URI, new BaseCursor() {
			int i;

			public boolean moveToNext() {
				return i++ < 2;
			}

			public String getString(int c) {
				return (c == 0 ? "N" : "P") + i;
			}

			public void close() {
			}
		});
		AppBridge.dispatchAction(31, "", "", "");
		List<Object> r;
		// The list arrives asynchronously, so the test polls every 10 ms for up to five seconds.
		long end = System.currentTimeMillis() + 5000;
		while ((r = got(AppBridge.RESULT_CONTACT_LIST)).isEmpty() && System.currentTimeMillis() < end)
			Thread.sleep(10);
		assertEquals(Arrays.asList("[{\"name\":\"N1\",\"phone\":\"P1\"},{\"name\":\"N2\",\"phone\":\"P2\"}]"), r);
	}

	@Test
	public void action30SendsLocation() {
		GameActivity a = Launcher.start();
		shadowOf(app()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) a.getSystemService(a.LOCATION_SERVICE);
		ShadowLocationManager s = shadowOf(lm);
		// With every provider off, action 30 must open the location settings screen.
		for (String p : lm.getAllProviders())
			s.setProviderEnabled(p, false);
		AppBridge.dispatchAction(30, "", "", "");
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
		Location l = new Location(NETWORK_PROVIDER);
		l.setLatitude(1.5);
		l.setLongitude(2.5);
		for (String p : lm.getAllProviders())
			s.setLastKnownLocation(p, l);
		// Drops whatever was queued so far, so the next check sees only this action's entry.
		Launcher.drain();
		// Even with the providers still off, action 30 sends the last-known fix as a JSON string
		// array of latitude and longitude.
		AppBridge.dispatchAction(30, "", "", "");
		assertEquals(Arrays.asList("[\"1.5\",\"2.5\"]"), got(AppBridge.RESULT_LOCATION_UPDATE));
		// With the network provider on, action 30 sends nothing at once. The fix comes from the
		// next simulated update, here latitude 3.5.
		s.setProviderEnabled(NETWORK_PROVIDER, true);
		AppBridge.dispatchAction(30, "", "", "");
		assertEquals(0, got(AppBridge.RESULT_LOCATION_UPDATE).size());
		l.setLatitude(3.5);
		s.simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("[\"3.5\",\"2.5\"]"), got(AppBridge.RESULT_LOCATION_UPDATE));
	}
}
