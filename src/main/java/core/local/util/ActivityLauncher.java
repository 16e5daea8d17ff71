/*
 * Launches the single resolved crop activity directly, without showing a chooser, under the same
 * request code 998 that ChooserClickListener uses.
 */
package core.local.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Starts the one crop app there is.
 */
final class ActivityLauncher implements Runnable {
	final GameActivity activity;
	final Intent intent;
	final List<ResolveInfo> infos;

	ActivityLauncher(GameActivity activity, Intent intent, List<ResolveInfo> infos) {
		this.activity = activity;
		this.intent = intent;
		this.infos = infos;
	}

	@Override
	public final void run() {
		// Needs a non-empty list; an empty one throws IndexOutOfBoundsException.
		ResolveInfo info = infos.get(0);
		// Copies the intent so setting the component leaves the caller's intent as it was.
		Intent launch = new Intent(intent);
		launch.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		// Started for a result, so the crop output comes back through the activity's
		// onActivityResult.
		activity.startActivityForResult(launch, 998);
	}
}
