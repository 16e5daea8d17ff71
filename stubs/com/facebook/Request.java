/*
 * Stand-in for the Facebook SDK's graph request. The graph cannot be reached here: a GET reads
 * what a test's own call put in `graph` under its path (an empty list when nothing is there),
 * and a POST succeeds. Either needs an open session.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	public static final Map<String, String> graph = new HashMap<String, String>();
	private final Session session;
	private final String graphPath;
	private final HttpMethod method;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.method = method;
		this.callback = callback;
	}

	public void executeAsync() {
		// Runs on the main looper; the Facebook SDK runs requests in the background.
		new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(execute()));
	}

	private Response execute() {
		if (session == null || !session.isOpened())
			return new Response(null, new FacebookException("The session is not open"));
		if (method == HttpMethod.POST)
			return new Response("{\"success\":true}", null);
		String body = graph.get(graphPath);
		return new Response(body == null ? "{\"data\":[]}" : body, null);
	}
}
