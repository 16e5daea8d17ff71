/*
 * Stand-in for the Facebook helper library: login opens the session for the account there is
 * (none here, unless a test's own call gives one), and a story is posted to the stand-in graph.
 */
package com.b.a.a;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

public final class a {
	public static a a(Activity activity) {
		return new a();
	}

	public void a(com.b.a.a.c.f listener) {
		if (Session.openActiveSession() != null)
			listener.b();
		else
			listener.a("No Facebook account on this device");
	}

	public void a(Bundle story, com.b.a.a.c.i listener) {
		new Request(Session.getActiveSession(), "me/feed", story, HttpMethod.POST, response -> {
			if (response.getError() == null)
				listener.a((Object) response.getRawResponse());
			else
				listener.a(response.getError());
		}).executeAsync();
	}
}
