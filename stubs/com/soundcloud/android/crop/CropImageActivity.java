/*
 * The crop screen of the crop library's replacement: it writes the centre of the input image
 * (a square when asked, scaled down to the bound) to the output uri as a JPEG, and finishes with
 * RESULT_OK and that uri in the extra "output".
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
	/**
	 * Crops and finishes at once with no screen, unlike the library's activity, which waits for
	 * the user.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		Uri output = request.getParcelableExtra("output");
		try (InputStream in = getContentResolver().openInputStream(request.getData());
				OutputStream out = getContentResolver().openOutputStream(output)) {
			Bitmap image = BitmapFactory.decodeStream(in);
			int width = image.getWidth();
			int height = image.getHeight();
			if (request.getBooleanExtra("square", false))
				width = height = Math.min(width, height);
			Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
					(image.getHeight() - height) / 2, width, height);
			int maxSize = request.getIntExtra("maxSize", 0);
			int larger = Math.max(width, height);
			if (maxSize > 0 && larger > maxSize)
				cropped = Bitmap.createScaledBitmap(cropped, width * maxSize / larger, height * maxSize / larger, true);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			setResult(RESULT_OK, new Intent().putExtra("output", output));
		} catch (Exception e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
