package core.local.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shown while a graph request waits; the native side closes it once it has the result.
 */
final class LoadingIndicator {
	private static ProgressDialog dialog;

	static void show(Context context) {
		// Hides any earlier dialog first, so at most one is ever showing.
		hide();
		dialog = ProgressDialog.show(context, null, "Loading...", true);
	}

	static void hide() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
