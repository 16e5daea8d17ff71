/* Stand-in for the Facebook SDK's graph response. */
package com.facebook;

public class Response {
	private final String rawResponse;
	private final FacebookException error;

	Response(String rawResponse, FacebookException error) {
		this.rawResponse = rawResponse;
		this.error = error;
	}

	public String getRawResponse() {
		return rawResponse;
	}

	public FacebookException getError() {
		return error;
	}
}
