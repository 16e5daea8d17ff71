/*
 * Stand-in for a Google Analytics tracker. Analytics cannot be reached here: the tracker keeps
 * the hits that it would send, each built from the fields set and the hit's own.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class bh {
	private final Map<String, String> fields = new HashMap<String, String>();
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	public Activity activity;

	/** The activity starts. */
	public void a(Activity started) {
		activity = started;
	}

	/** The activity stops. */
	public void a() {
		activity = null;
	}

	/** Sets a field. */
	public void a(String key, String value) {
		fields.put(key, value);
	}

	/** Sends a hit. */
	public void a(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(fields);
		sent.putAll(hit);
		hits.add(sent);
	}
}
