package core.local.util;

import android.content.DialogInterface;

import java.io.File;

/**
 * Deletes the picked image once the crop app chooser is cancelled.
 */
final class CancelDeleteListener implements DialogInterface.OnCancelListener {
	final GameActivity activity;

	CancelDeleteListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// The result of delete is ignored; a missing file leaves nothing to do.
		new File(activity.imageUri.getPath()).delete();
	}
}
