/*
 * Robolectric tests of the dialogs and outgoing intents that AppBridge actions open. Each test
 * dispatches an action code, then inspects the latest dialog, the next started activity or the
 * entries drained for the native side.
 */
package core.local.util;

import static android.content.Intent.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.*;
import android.webkit.WebView;
import android.widget.*;
import com.cuamobi.pokerdoithuong.R;
import java.io.*;
import java.text.SimpleDateFormat;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	static Dialog last() {
		return ShadowDialog.getLatestDialog();
	}
	static String sent() {
		// Renders the drained entries, for example "[[code, 25/12/2020]]", or "[]" when none were
		// sent.
		return Arrays.deepToString(Launcher.drain().toArray());
	}
	/**
	 * null means the view is hidden, which is different from showing empty text.
	 */
	static String vis(TextView v) {
		return v.isShown() ? "" + v.getText() : null;
	}
	/**
	 * Also checks the decor view, so a dialog that is hidden but not dismissed counts as not
	 * shown.
	 */
	static boolean shown(Dialog d) {
		return d.isShowing() && d.getWindow().getDecorView().getVisibility() == VISIBLE;
	}
	@Test
	public void webDialog() {
		Launcher.start();
		// Both codes are expected to open the same full-screen web dialog.
		for (int c : new int[] { 11, 32 }) {
			AppBridge.dispatchAction(c, "http://x/" + c, "", "");
			Dialog d = last();
			assertTrue(shown(d));
			// -1 is MATCH_PARENT, so the dialog fills the screen height.
			assertEquals(-1, d.getWindow().getAttributes().height);
			WebView w = d.findViewById(R.id.content);
			assertEquals("http://x/" + c, shadowOf(w).getLastLoadedUrl());
			d.findViewById(R.id.backBtn).performClick();
			assertFalse(shown(d));
		}
	}
	@Test
	public void htmlDialog() {
		GameActivity a = Launcher.start();
		// The arguments are HTML content, title and button text.
		AppBridge.dispatchAction(43, "<b>hi</b>", "Title", "OK");
		Dialog d = last();
		TextView t = d.findViewById(R.id.content_title);
		Button b = d.findViewById(R.id.content_btn);
		WebView w = d.findViewById(R.id.content);
		assertEquals("<b>hi</b>", shadowOf(w).getLastLoadDataWithBaseURL().data);
		assertEquals("Title", vis(t));
		// Compares widths against a copy of the paint using the asset font, which proves the title
		// uses that font.
		Paint p = new Paint(t.getPaint());
		p.setTypeface(Typeface.createFromAsset(a.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
		assertEquals(p.measureText("Ti W"), t.getPaint().measureText("Ti W"), 0.01);
		assertEquals("OK", vis(b));
		b.performClick();
		// The button is expected to send one entry with the date-picker code and no data.
		assertEquals("[[" + AppBridge.RESULT_DATE_PICKER + "]]", sent());
		assertFalse(shown(d));
		AppBridge.dispatchAction(44, "http://x/h", "", "");
		d = last();
		w = d.findViewById(R.id.content);
		assertEquals("http://x/h", shadowOf(w).getLastLoadedUrl());
		// Returning true with the link loaded in the same view keeps navigation inside the dialog.
		assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "http://x/2"));
		assertEquals("http://x/2", shadowOf(w).getLastLoadedUrl());
		// Without title or button text, both views stay hidden, and closing sends nothing.
		assertNull(vis(d.findViewById(R.id.content_title)));
		assertNull(vis(d.findViewById(R.id.content_btn)));
		d.findViewById(R.id.backBtn).performClick();
		assertFalse(shown(d));
		assertEquals("[]", sent());
	}
	@Test
	public void datePicker() {
		Launcher.start();
		// A day/month/year string preselects that date.
		AppBridge.dispatchAction(40, "25/12/2020", "", "");
		AlertDialog d = (AlertDialog) last();
		assertEquals("25/12/2020", dmy(d));
		d.getButton(Dialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("[[" + AppBridge.RESULT_DATE_PICKER + ", 25/12/2020]]", sent());
		// Text that cannot be parsed falls back to today; the format d/M/y has no zero padding,
		// matching dmy.
		AppBridge.dispatchAction(40, "none", "", "");
		assertEquals(new SimpleDateFormat("d/M/y").format(new Date()), dmy(last()));
	}
	static String dmy(Dialog d) {
		DatePicker p = ((DatePickerDialog) d).getDatePicker();
		// getMonth counts from 0, so 1 is added.
		return p.getDayOfMonth() + "/" + (p.getMonth() + 1) + "/" + p.getYear();
	}
	@Test
	public void alertAndLoading() {
		GameActivity a = Launcher.start();
		AppBridge.dispatchAction(34, "T", "M", "");
		AlertDialog d = (AlertDialog) last();
		assertEquals("T M", shadowOf(d).getTitle() + " " + shadowOf(d).getMessage());
		// The alert has only its positive button.
		for (int k : new int[] { Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_NEUTRAL })
			assertEquals(GONE, d.getButton(k).getVisibility());
		d.getButton(Dialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(d.isShowing());
		LoadingIndicator.show(a);
		Dialog l = last();
		assertTrue(l.isShowing());
		// This action closes the loading indicator that was just shown.
		AppBridge.dispatchAction(29, "", "", "");
		assertFalse(l.isShowing());
	}
	@Test
	public void intents() throws Exception {
		GameActivity a = Launcher.start();
		AppBridge.dispatchAction(6, "http://x", "", "");
		check(ACTION_VIEW, "http://x");
		AppBridge.dispatchAction(7, "123", "", "");
		check(ACTION_DIAL, "tel:123");
		AppBridge.dispatchAction(9, "123", "hi", "");
		assertEquals("hi", check(ACTION_SENDTO, "smsto:123").getStringExtra("sms_body"));
		// Recipients are split on ';', and the email intent goes through a chooser.
		AppBridge.dispatchAction(17, "a@x;b@y", "S", "C");
		Intent i = send();
		assertEquals("[a@x, b@y]", Arrays.toString(i.getStringArrayExtra(EXTRA_EMAIL)));
		assertEquals("S C", i.getStringExtra(EXTRA_SUBJECT) + " " + i.getStringExtra(EXTRA_TEXT));
		File f = new File(a.getCacheDir(), "i.jpg");
		try (OutputStream o = new FileOutputStream(f)) {
			Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		// A local image file is shared as an image/jpeg stream.
		AppBridge.dispatchAction(24, f.getPath(), "", "");
		i = send();
		assertEquals("image/jpeg", i.getType());
		assertNotNull(i.getParcelableExtra(EXTRA_STREAM));
		AppBridge.dispatchAction(33, "copy", "", "");
		assertEquals("copy", a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText() + "");
		AppBridge.dispatchAction(37, "", "", "");
		check(ACTION_VIEW, "market://details?id=" + a.getPackageName());
		// The tel: link is sent to a fixed third-party component instead of the dialer.
		AppBridge.dispatchAction(42, "123", "", "");
		assertEquals("com.viber.voip/.WelcomeActivity",
				check(ACTION_VIEW, "tel:123").getComponent().flattenToShortString());
		// The recipients come from the JSON "recipient" array and are joined with ';' in the
		// smsto: data.
		SmsSender.sendSms("{\"recipient\":[\"111\",\"222\"]}", "b");
		i = check(ACTION_SENDTO, null);
		assertEquals("111;222 b", i.getData().getSchemeSpecificPart() + " " + i.getStringExtra("sms_body"));
	}
	static Intent check(String action, String data) {
		Intent i = shadowOf(GameActivity.instance).getNextStartedActivity();
		assertEquals(action, i.getAction());
		// A null expectation skips the data check, for intents that carry none.
		if (data != null)
			assertEquals(data, i.getDataString());
		return i;
	}
	static Intent send() {
		Intent i = check(ACTION_CHOOSER, null).getParcelableExtra(EXTRA_INTENT);
		assertEquals(ACTION_SEND, i.getAction());
		return i;
	}
	@Test
	public void network() {
		GameActivity a = Launcher.start();
		var s = shadowOf(a.getSystemService(ConnectivityManager.class));
		for (boolean c : new boolean[] { true, false }) {
			s.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 1, 0, true, c));
			assertEquals(c, AppBridge.isNetworkAvailable());
		}
		// With no active network the check reports false rather than failing.
		s.setActiveNetworkInfo(null);
		assertFalse(AppBridge.isNetworkAvailable());
	}
}
