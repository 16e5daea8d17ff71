/* Stand-in for Google Play services' client builder. */
package com.google.android.gms.common.api;

import android.content.Context;

public final class k {
	private l callbacks;
	private m failureListener;
	private boolean needsSignIn;

	/**
	 * The context is ignored here, unlike Play services, whose builder keeps it.
	 */
	public k(Context context) {
	}

	public k a(l callbacks) {
		this.callbacks = callbacks;
		return this;
	}

	public k a(m failureListener) {
		this.failureListener = failureListener;
		return this;
	}

	public k a(a_2<? extends Api.ApiOptions.NotRequiredOptions> api) {
		needsSignIn |= api.needsSignIn;
		return this;
	}

	public k a(String scope) {
		needsSignIn = true;
		return this;
	}

	public j a() {
		return new j(callbacks, failureListener, needsSignIn);
	}
}
