package core.global.util;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The mailbox from the Java side to the game's native code: each call queues one entry, and the
 * native side takes them in order through takeData(), which gives null once none waits.
 */
public final class NativeHelper {
	/**
	 * A concurrent queue, so any thread may put entries while the native side polls.
	 */
	private static final ConcurrentLinkedQueue<Object[]> entries = new ConcurrentLinkedQueue<Object[]>();

	public static void putData(int code) {
		entries.add(new Object[] { code });
	}

	public static void putData(int code, String data) {
		entries.add(new Object[] { code, data });
	}

	/**
	 * Five fields in order: id, text, text before the caret, caret position and event type.
	 */
	public static void onEditBoxEvent(int id, String text, String textBeforeCaret, int caret, int eventType) {
		entries.add(new Object[] { id, text, textBeforeCaret, caret, eventType });
	}

	public static Object[] takeData() {
		return entries.poll();
	}
}
