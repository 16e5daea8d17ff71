/*
 * Robolectric tests of the engine bridge: startup messages, edit-box events, edit-dialog closing,
 * orientation and vibration. Events are read by idling the main looper and then draining the
 * native queue.
 */
package core.local.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxEditBoxDialog;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	/**
	 * Idling first lets posted edit-box work run before draining.
	 */
	static String idle() {
		shadowOf(Looper.getMainLooper()).idle();
		return Arrays.deepToString(Launcher.drain().toArray());
	}

	static EditBoxView show(int id, String t) {
		EditBoxView v = EditBoxView.newInstance();
		v.showWithData(id, t, 20, 6, 1, 0, 1, 200, 100, 100, 40);
		return v;
	}

	@Test
	public void startPutsMessages() {
		// Empties these keys, so the asserts below see only the values startup writes.
		for (int k : new int[] { 0, 2, 3, 4, 20 })
			AppBridge.putMessage(k, "");
		GameActivity a = Launcher.start();
		assertEquals("1.0", AppBridge.getMessage(3));
		assertEquals(a.getPackageName(), AppBridge.getMessage(2));
		assertNotEquals("", AppBridge.getMessage(20));
		// Key 0 must be 32 lowercase hex characters, and key 4 a single "0" or "1".
		assertTrue(AppBridge.getMessage(0).matches("[0-9a-f]{32}"));
		assertTrue(AppBridge.getMessage(4).matches("[01]"));
	}

	@Test
	public void editBoxReportsEvents() {
		Launcher.start();
		EditBoxView v = show(7, "hello");
		assertEquals("hello", v.getText().toString());
		// Each event reads [id, text, textBefore, caret, type]; showing reports type 0 with the
		// caret at the end (5 for "hello").
		assertEquals("[[7, hello, hello, 5, 0]]", idle());
		// The edit reports type 0, the done action type 1, and the back key type 2, each with the
		// caret at 6.
		v.append("!");
		v.onEditorAction(v, EditorInfo.IME_ACTION_DONE, null);
		EditBoxView.hide();
		assertTrue(Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.hasFocus());
		// hide must already have returned focus to the GL surface.
		v.onKeyPreIme(4, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
		String e = "7, hello!, hello!, 6, ";
		assertEquals("[[" + e + "0], [" + e + "1], [" + e + "2]]", idle());
	}

	@Test
	public void staleBoxEventsDropped() {
		Launcher.start();
		show(6, "old");
		// The second box replaces the first before the looper runs, so only box 7 reports.
		show(7, "hi");
		assertEquals("[[7, hi, hi, 2, 0]]", idle());
	}

	@Test
	public void action8ClosesEditDialogs() {
		GameActivity a = Launcher.start();
		Cocos2dxEditBoxDialog[] d = new Cocos2dxEditBoxDialog[3];
		for (int i = 0; i < 3; i++) {
			// The first dialog is registered but never shown, so closing must also handle dialogs
			// that were never shown.
			a.addEditDialog(d[i] = new Cocos2dxEditBoxDialog(a));
			if (i > 0)
				d[i].show();
		}
		// Dismisses every registered dialog and empties the list.
		AppBridge.dispatchAction(8, null, null, null);
		for (Cocos2dxEditBoxDialog x : d)
			assertFalse(x.isShowing());
		assertTrue(a.editDialogs.isEmpty());
	}

	@Test
	public void orientationAndVibrate() {
		GameActivity a = Launcher.start();
		// A last argument of 1 gives sensor landscape, and 0 gives portrait.
		AppBridge.dispatchIntAction(35, 0, 1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
		AppBridge.dispatchIntAction(35, 0, 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
		// The first argument is the vibration length in milliseconds.
		AppBridge.dispatchIntAction(36, 200, 0);
		ShadowVibrator s = shadowOf((Vibrator) a.getSystemService("vibrator"));
		assertTrue(s.isVibrating());
		assertEquals(200, s.getMilliseconds());
	}
}
