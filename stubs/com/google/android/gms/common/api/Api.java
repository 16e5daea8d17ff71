/* Stand-in for Google Play services' API options. */
package com.google.android.gms.common.api;

public final class Api {
	public interface ApiOptions {
		interface NotRequiredOptions extends ApiOptions {
		}
	}
}
