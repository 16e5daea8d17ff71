/*
 * Starts the crop app picked in the chooser under request code 998, the code ActivityLauncher also
 * uses.
 */
package core.local.util;

import android.content.DialogInterface;

import java.util.List;

final class ChooserClickListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	final List<AppEntry> entries;

	ChooserClickListener(GameActivity activity, List<AppEntry> entries) {
		this.activity = activity;
		this.entries = entries;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the clicked position, so entries must be in the adapter's order.
		activity.startActivityForResult(entries.get(which).intent, 998);
	}
}
