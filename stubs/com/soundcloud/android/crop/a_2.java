/*
 * Small working replacement for an outside image-crop library: a(in, out) makes the request,
 * a() asks for a square crop, b() bounds the output size, and a(activity) starts
 * CropImageActivity for result 6709.
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class a_2 {
	private final Intent intent = new Intent();

	public static a_2 a(Uri input, Uri output) {
		a_2 request = new a_2();
		request.intent.setData(input).putExtra("output", output);
		return request;
	}

	/** A square crop. */
	public a_2 a() {
		intent.putExtra("square", true);
		return this;
	}

	/** A bounded output size. */
	public a_2 b() {
		intent.putExtra("maxSize", 200);
		return this;
	}

	public void a(Activity activity) {
		activity.startActivityForResult(intent.setClass(activity, CropImageActivity.class), 6709);
	}
}
