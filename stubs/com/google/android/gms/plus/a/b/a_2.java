/* Stand-in for a Google+ person. */
package com.google.android.gms.plus.a.b;

public final class a_2 {
	private final String name;
	private final int gender;
	private final String id;
	private final String imageUrl;

	public a_2(String name, int gender, String id, String imageUrl) {
		this.name = name;
		this.gender = gender;
		this.id = id;
		this.imageUrl = imageUrl;
	}

	/** The name. */
	public String e() {
		return name;
	}

	/** The gender: 0 for male. */
	public int f() {
		return gender;
	}

	/** The id. */
	public String g() {
		return id;
	}

	/** The image. */
	public a h() {
		return new a(imageUrl);
	}

	public static final class a {
		private final String url;

		a(String url) {
			this.url = url;
		}

		/** The URL. */
		public String e() {
			return url;
		}
	}
}
