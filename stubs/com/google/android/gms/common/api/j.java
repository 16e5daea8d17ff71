/*
 * Stand-in for a Google Play services client. There is no Google account here: a client that
 * needs sign-in connects only once a test's own call has signed a person in
 * (com.google.android.gms.plus.d.signIn); until then a connect fails with a result whose
 * resolution starts the sign-in screen. Connecting is done at once.
 */
package com.google.android.gms.common.api;

import android.content.Intent;

public final class j {
	public static final String SIGN_IN_ACTION = "com.google.android.gms.SIGN_IN";
	private final l callbacks;
	private final m failureListener;
	private final boolean needsSignIn;
	private boolean connected;

	j(l callbacks, m failureListener, boolean needsSignIn) {
		this.callbacks = callbacks;
		this.failureListener = failureListener;
		this.needsSignIn = needsSignIn;
	}

	/** Connects. */
	public void a() {
		if (connected)
			return;
		if (needsSignIn && com.google.android.gms.plus.d.person == null) {
			if (failureListener != null)
				failureListener.a(new com.google.android.gms.common.a_2(4, new Intent(SIGN_IN_ACTION)));
			return;
		}
		connected = true;
		if (callbacks != null)
			callbacks.a((android.os.Bundle) null);
	}

	/** Disconnects. */
	public void b() {
		connected = false;
	}

	/** Is connected. */
	public boolean c() {
		return connected;
	}

	/** Is connecting: never, since a connect is done at once. */
	public boolean d() {
		return false;
	}
}
