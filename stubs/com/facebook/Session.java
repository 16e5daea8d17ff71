/*
 * Stand-in for the Facebook SDK's session. There is no Facebook account here: a session opens
 * only for the account that a test's own call to setTestAccount gives.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
	private static String accountToken;
	private static Session active;
	private String accessToken;

	private Session(String accessToken) {
		this.accessToken = accessToken;
	}

	public static void setTestAccount(String accessToken) {
		accountToken = accessToken;
	}

	/** Opens the active session for the account there is, or gives null when there is none. */
	public static Session openActiveSession() {
		active = accountToken == null ? null : new Session(accountToken);
		return active;
	}

	public static Session getActiveSession() {
		return active;
	}

	public boolean isOpened() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
