/*
 * Stand-in for Google+ sign-in. There is no Google account here: only a test's own call to
 * signIn sets the signed-in person.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.j;

public final class d {
	public static final com.google.android.gms.common.api.a_2<Api.ApiOptions.NotRequiredOptions> c =
			new com.google.android.gms.common.api.a_2<Api.ApiOptions.NotRequiredOptions>(true);
	public static final String d = "https://www.googleapis.com/auth/plus.login";
	public static com.google.android.gms.plus.a.b.a_2 person;
	private static String email;

	public static void signIn(com.google.android.gms.plus.a.b.a_2 signedIn, String accountEmail) {
		person = signedIn;
		email = accountEmail;
	}

	public static final class g {
		/** The current person. */
		public static com.google.android.gms.plus.a.b.a_2 a(j client) {
			return person;
		}
	}

	public static final class h {
		/** Clears the default account. */
		public static void a(j client) {
			signIn(null, null);
		}

		/** The account's email. */
		public static String b(j client) {
			return email;
		}
	}
}
