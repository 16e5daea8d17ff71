/* Stand-in for a Google Play services API. */
package com.google.android.gms.common.api;

public final class a_2<O extends Api.ApiOptions> {
	final boolean needsSignIn;

	public a_2(boolean needsSignIn) {
		this.needsSignIn = needsSignIn;
	}
}
