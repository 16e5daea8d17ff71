package core.local.util;

import android.content.Intent;

import core.global.util.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts GameActivity as Android does, and prints what the native side reads at start. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/**
	 * setup() takes the activity through create, start and resume, so startup work has run before
	 * this returns.
	 */
	static GameActivity start(Intent intent) {
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	/**
	 * Clears what startup queued, so a test sees only the entries its own steps add.
	 */
	static GameActivity start() {
		GameActivity activity = start(null);
		drain();
		return activity;
	}

	/** Takes every entry that waits for the native side. */
	static List<Object[]> drain() {
		List<Object[]> entries = new ArrayList<Object[]>();
		// takeData gives null once nothing waits, which ends the loop.
		for (Object[] e; (e = NativeHelper.takeData()) != null;)
			entries.add(e);
		return entries;
	}

	@Test
	public void main() {
		start(null);
		for (int key : new int[] { 0, 1, 2, 3, 4, 20, 41 })
			AppBridge.getMessage(key);
		// Prints what startup and the reads above left queued.
		for (Object[] entry : drain())
			System.out.println("native entry: " + Arrays.toString(entry));
	}
}
