/*
 * Drives the photo flow of GameActivity under Robolectric. Action 10 opens a camera-or-gallery
 * chooser, and the chosen image goes through the crop screen. The path of the cropped square JPEG
 * then reaches the native queue. The helpers form one chain: pick starts the request, gallery or
 * the test's own camera write supplies the image, and crop replays the crop round trip and checks
 * the single native entry.
 */
package core.local.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import com.cuamobi.pokerdoithuong.R;
import com.soundcloud.android.crop.CropImageActivity;
import java.io.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
	/**
	 * A blank 400x300 image: it is not square, so the crop step has to cut it to 300x300 before
	 * any scaling.
	 */
	static byte[] jpeg() {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		return o.toByteArray();
	}

	/**
	 * Dispatches action 10 and clicks chooser item 0 (camera) or 1 (gallery), the order
	 * galleryPhoto checks. Asserts the request code of the intent the activity started for result,
	 * then returns that intent.
	 */
	static Intent pick(GameActivity a, int item, int code) {
		AppBridge.dispatchAction(10, "", "", "");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(code, r.requestCode);
		return r.intent;
	}

	static void gallery(GameActivity a, byte[] data) {
		Intent i = pick(a, 1, 999);
		assertEquals("image/*", i.getType());
		Uri u = Uri.parse("content://pics/1");
		// Serves the bytes under a content uri, so the activity's content resolver reads them when
		// the result arrives.
		shadowOf(a.getContentResolver()).registerInputStream(u, new ByteArrayInputStream(data));
		shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().setData(u));
	}

	/**
	 * Decodes the file at the path, fails unless it is square, and returns its side.
	 */
	static int side(String p) {
		Bitmap b = BitmapFactory.decodeFile(p);
		assertEquals(b.getWidth(), b.getHeight());
		return b.getWidth();
	}

	// crop round trip, then a square JPEG goes to the native side
	static void crop(GameActivity a) {
		// The activity must start the crop screen next, with request code 6709 on its own
		// imageUri.
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(6709, r.requestCode);
		assertEquals(a.imageUri, r.intent.getData());
		// Only create runs: the crop activity does all its work and sets its result in onCreate.
		CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, r.intent).create().get();
		Intent o = shadowOf(c).getResultIntent();
		// 400x300 is squared to 300x300, then scaled so 300*200/300 = 200 per side, which needs
		// the request's maxSize to be 200.
		assertEquals(200, side(((Uri) o.getParcelableExtra("output")).getPath()));
		shadowOf(a).receiveResult(r.intent, shadowOf(c).getResultCode(), o);
		// Exactly one entry must wait: the cropped code, with the path of a square image as its
		// data.
		List<Object[]> e = Launcher.drain();
		assertEquals(1, e.size());
		assertEquals(AppBridge.RESULT_PHOTO_CROPPED, e.get(0)[0]);
		side((String) e.get(0)[1]);
	}

	@Test
	public void galleryPhoto() {
		GameActivity a = Launcher.start();
		gallery(a, jpeg());
		// Checks the chooser order that pick's item indices rely on.
		assertArrayEquals(new String[] { a.getString(R.string.take_camera), a.getString(R.string.take_gallery) },
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
		crop(a);
	}

	@Test
	public void cameraPhoto() throws Exception {
		GameActivity a = Launcher.start();
		Intent i = pick(a, 0, 997);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
		Uri u = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(a.imageUri, u);
		// Acts as the camera app, which writes the shot to the EXTRA_OUTPUT file instead of
		// returning it; hence the null result intent below.
		try (OutputStream o = new FileOutputStream(u.getPath())) {
			o.write(jpeg());
		}
		shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
		crop(a);
	}

	@Test
	public void emptyPick() {
		GameActivity a = Launcher.start();
		// Empty bytes decode to no image, so the activity must show the toast, start no crop and
		// queue nothing.
		gallery(a, new byte[0]);
		assertEquals("Cannot download image", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		assertTrue(Launcher.drain().isEmpty());
	}

	// the crop app below SDK 21 hands back a bitmap; one that hands back none sends nothing
	@Test
	public void cropAppResult() {
		GameActivity a = Launcher.start();
		// The 200x200 bitmap under "data" must reach the native side as the path of a 200-pixel
		// square file.
		a.onActivityResult(998, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		assertEquals(200, side((String) Launcher.drain().get(0)[1]));
		a.onActivityResult(998, Activity.RESULT_OK, new Intent().putExtra("return-data", true));
		assertTrue(Launcher.drain().isEmpty());
	}
}
