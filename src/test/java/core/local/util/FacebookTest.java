/*
 * Robolectric tests of the social actions: with and without an account, login and logout, friend
 * list, publish, likes and invites. Canned graph replies are keyed by path in Request.graph.
 */
package core.local.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	/**
	 * Opens the session with no test account and only then sets the given one; a null token stands
	 * for nobody logged in.
	 */
	static GameActivity start(String token) {
		GameActivity a = Launcher.start();
		Session.setTestAccount(null);
		Session.openActiveSession();
		Session.setTestAccount(token);
		// Clearing the canned replies keeps each test's responses to itself.
		Request.graph.clear();
		return a;
	}

	/**
	 * Idling the main looper lets asynchronous graph callbacks finish before draining.
	 */
	static List<Object[]> act(int c, String t) {
		AppBridge.dispatchAction(c, t, "b", "c");
		shadowOf(getMainLooper()).idle();
		return Launcher.drain();
	}

	/**
	 * Requires exactly one entry, with the given result code.
	 */
	static Object[] one(int c, String t, int code) {
		List<Object[]> r = act(c, t);
		assertEquals(1, r.size());
		assertEquals(code, r.get(0)[0]);
		return r.get(0);
	}

	@Test
	public void nobodyLoggedIn() {
		start(null);
		// Without an account, none of these actions sends anything, and each leaves pendingAction
		// at ACTION_NONE.
		for (int c : new int[] { 12, 16, 21, 22, 23, 38 }) {
			assertTrue(act(c, "p").isEmpty());
			assertEquals(PendingAction.ACTION_NONE, FacebookHelper.instance.pendingAction);
		}
		// Not even the loading indicator appears.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void loginLogout() {
		start("tok");
		// Login sends back the token that was set.
		assertEquals("tok", one(12, null, AppBridge.RESULT_FACEBOOK_LOGIN)[1]);
		assertEquals(PendingAction.ACTION_NONE, FacebookHelper.instance.pendingAction);
		// Logout closes the session and clears its token.
		act(13, null);
		assertFalse(Session.getActiveSession().isOpened());
		assertNull(Session.getActiveSession().getAccessToken());
	}

	@Test
	public void friendList() throws Exception {
		start("tok");
		Request.graph.put("me/friends", "{\"data\":[{\"id\":\"1\",\"name\":\"An\",\"picture\":{\"data\":{\"url\":\"u1\"}}},"
				+ "{\"id\":\"2\",\"name\":\"Bo\",\"picture\":{\"data\":{\"url\":\"u2\"}}}]}");
		AppBridge.dispatchAction(38, null, null, null);
		Dialog d = ShadowDialog.getLatestDialog();
		// The progress dialog is already showing before the looper runs the callback.
		assertTrue(d instanceof ProgressDialog && d.isShowing());
		shadowOf(getMainLooper()).idle();
		List<Object[]> r = Launcher.drain();
		assertEquals(1, r.size());
		assertEquals(AppBridge.RESULT_FRIEND_LIST, r.get(0)[0]);
		JSONArray f = new JSONArray((String) r.get(0)[1]);
		assertEquals(2, f.length());
		for (int i = 0; i < 2; i++) {
			JSONObject o = f.getJSONObject(i);
			assertEquals("" + (i + 1), o.getString("id"));
			assertEquals(i == 0 ? "An" : "Bo", o.getString("name"));
			// The avatar is taken from picture.data.url and renamed "image".
			assertEquals("u" + (i + 1), o.getString("image"));
		}
	}

	@Test
	public void publishAndLikes() {
		start("tok");
		one(16, "n", AppBridge.RESULT_FACEBOOK_POSTED);
		// A like is reported as "1" because the POST returned no error.
		assertEquals("1", one(22, "p1", AppBridge.RESULT_PAGE_LIKED)[1]);
		Request.graph.put("me/likes/p1", "{\"data\":[{\"id\":\"p1\"}]}");
		assertEquals("1", one(23, "p1", AppBridge.RESULT_PAGE_LIKED)[1]);
		// "p2" has no canned reply, so isLiked gives false and "0" is sent.
		assertEquals("0", one(23, "p2", AppBridge.RESULT_PAGE_LIKED)[1]);
	}

	@Test
	public void invites() throws Exception {
		GameActivity a = start("tok");
		act(21, null);
		WebDialog d = (WebDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(a.getString(com.cuamobi.pokerdoithuong.R.string.invite_msg), d.parameters.getString("message"));
		// The comma-separated ids are passed on as the dialog's "to" parameter.
		act(39, "111,222");
		d = (WebDialog) ShadowDialog.getLatestDialog();
		assertEquals("111,222", d.parameters.getString("to"));
		Bundle b = new Bundle();
		b.putString("request", "1");
		b.putString("to[0]", "111");
		b.putString("to[1]", "222");
		// Completing with to[0] and to[1] makes the helper send those ids as a JSON array.
		d.complete(b);
		Object[] e = Launcher.drain().get(0);
		assertEquals(AppBridge.RESULT_INVITE_SENT, e[0]);
		JSONArray r = new JSONArray((String) e[1]);
		assertEquals(2, r.length());
		// Only membership is checked, so the order of the ids is not fixed.
		assertTrue(r.toString().contains("\"111\"") && r.toString().contains("\"222\""));
	}
}
