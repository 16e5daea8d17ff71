package core.local.util;

import core.global.util.NativeHelper;

/**
 * Hands the launching intent's "params" extra to the native side.
 */
final class StringDataRunnable implements Runnable {
	final GameActivity activity;
	final String params;

	StringDataRunnable(GameActivity activity, String params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public final void run() {
		NativeHelper.putData(AppBridge.RESULT_LAUNCH_PARAMS, params);
	}
}
