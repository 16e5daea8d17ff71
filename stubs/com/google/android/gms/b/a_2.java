/*
 * Stand-in for app indexing: it cannot reach Google here, so it keeps the view that is on
 * (the app uri, the title and the web uri), or null.
 */
package com.google.android.gms.b;

import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.j;

public final class a_2 {
	public static final com.google.android.gms.common.api.a_2<Api.ApiOptions.NotRequiredOptions> a =
			new com.google.android.gms.common.api.a_2<Api.ApiOptions.NotRequiredOptions>(false);
	public static Object[] view;

	public static final class b {
		/** Starts a view. */
		public static void a(j client, Uri appUri, String title, Uri webUri) {
			view = new Object[] { appUri, title, webUri };
		}

		/** Ends the view. */
		public static void a(j client, Uri appUri) {
			view = null;
		}
	}
}
