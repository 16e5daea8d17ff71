/* Stand-in for a Google Analytics hit builder. */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public final class au {
	private final Map<String, String> hit = new HashMap<String, String>();

	/** Builds an app-view hit. */
	public static au b() {
		au builder = new au();
		builder.hit.put("&t", "appview");
		return builder;
	}

	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
