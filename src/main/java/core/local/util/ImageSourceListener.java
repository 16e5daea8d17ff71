/*
 * Answers pickImage's dialog by starting the camera under request code 997 or the image picker
 * under 999, so the result handler can tell which one returned.
 */
package core.local.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * pickImage's dialog: item 0 takes a photo into imageUri, item 1 picks an image.
 */
final class ImageSourceListener implements DialogInterface.OnClickListener {
	final GameActivity activity;

	ImageSourceListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any index other than 0 takes the picker branch.
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT set, the camera writes the full image to that Uri instead of
			// returning a thumbnail.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
			activity.startActivityForResult(intent, 997);
		} else {
			activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 999);
		}
	}
}
