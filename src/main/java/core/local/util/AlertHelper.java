/*
 * Shows a title-and-message alert on the game activity whose OK button only dismisses it.
 */
package core.local.util;

import android.app.AlertDialog;

final class AlertHelper {
	static void show(String title, String message) {
		new AlertDialog.Builder(GameActivity.instance).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
