/*
 * Robolectric tests of the Google sign-in and analytics paths driven through AppBridge actions.
 * Each test starts signed out; tests that call in() before start find action 14 answered without a
 * sign-in prompt.
 */
package core.local.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.cuamobi.pokerdoithuong.R;
import com.google.analytics.tracking.android.p;
import com.google.android.gms.common.api.j;
import com.google.android.gms.plus.d;
import java.util.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GoogleTest {
	/**
	 * Runs before each test, so no sign-in carries over between tests.
	 */
	@Before
	public void out() {
		d.signIn(null, null);
	}

	static void in() {
		d.signIn(new com.google.android.gms.plus.a.b.a_2("Ann", 0, "g7", "http://i/a.png"), "a@b.c");
	}

	static void act(int c) {
		AppBridge.dispatchAction(c, null, null, null);
	}

	static Intent asked(GameActivity a) {
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(1101, r.requestCode);
		assertEquals(j.SIGN_IN_ACTION, r.intent.getAction());
		return r.intent;
	}

	@Test
	public void login() throws Exception {
		GameActivity a = Launcher.start();
		// With nobody signed in, action 14 asks for sign-in under request code 1101 and sends
		// nothing yet.
		act(14);
		Intent i = asked(a);
		assertTrue(Launcher.drain().isEmpty());
		in();
		// -1 is RESULT_OK; only then is the login JSON sent.
		shadowOf(a).receiveResult(i, -1, null);
		List<Object[]> e = Launcher.drain();
		assertEquals(1, e.size());
		assertEquals(AppBridge.RESULT_GPLUS_LOGIN, e.get(0)[0]);
		JSONObject o = new JSONObject((String) e.get(0)[1]);
		// Every field in the expected JSON comes from the values passed in in().
		assertEquals("Ann http://i/a.png a@b.c male g7", o.get("fullname") + " " + o.get("avatar")
				+ " " + o.get("email") + " " + o.get("gender") + " " + o.get("id"));
		// Once signed in, action 14 answers at once with the same JSON and starts no activity.
		act(14);
		assertEquals(e.get(0)[1], Launcher.drain().get(0)[1]);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		a.googlePlusLogin.a(new com.google.android.gms.common.a_2(7, null));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cancel() {
		GameActivity a = Launcher.start();
		act(14);
		// 0 is RESULT_CANCELED, so nothing further is started.
		shadowOf(a).receiveResult(asked(a), 0, null);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		// After a cancel, the next action 14 prompts again.
		act(14);
		asked(a);
		assertTrue(Launcher.drain().isEmpty());
	}

	@Test
	public void logout() {
		in();
		GameActivity a = Launcher.start();
		act(14);
		assertEquals(1, Launcher.drain().size());
		// After action 15, action 14 must prompt again.
		act(15);
		assertNull(d.person);
		act(14);
		asked(a);
		assertTrue(Launcher.drain().isEmpty());
	}

	@Test
	public void screen() {
		// Clearing the recorded hits before start lets the count include the startup hit.
		List<Map<String, String>> h = p.a(null).hits;
		h.clear();
		Launcher.start();
		AppBridge.dispatchAction(25, "Shop", null, null);
		assertEquals(2, h.size());
		// Startup records "StartScreen", and action 25 records the given screen name as an appview
		// hit.
		assertEquals("StartScreen", h.get(0).get("&cd"));
		assertEquals("Shop", h.get(1).get("&cd"));
		assertEquals("appview", h.get(1).get("&t"));
	}

	@Test
	public void startStop() {
		in();
		GameActivity a = Launcher.start();
		// Reads both private client fields; the asserts expect them connected after start and
		// disconnected after stop.
		j c = ReflectionHelpers.getField(a, "apiClient"), g = ReflectionHelpers.getField(a.googlePlusLogin, "client");
		assertTrue(c.c() && g.c());
		String u = a.getString(R.string.app_url);
		assertArrayEquals(new Object[] { Uri.parse("android-app://" + a.getPackageName() + "/http/" + u),
				a.getString(R.string.app_name), Uri.parse("http://" + u) }, com.google.android.gms.b.a_2.view);
		// Stopping must clear the recorded view and disconnect both clients.
		new android.app.Instrumentation().callActivityOnStop(a);
		assertNull(com.google.android.gms.b.a_2.view);
		assertFalse(c.c() || g.c());
	}
}
