/* Stand-in for the Facebook helper library's login listener. */
package com.b.a.a.c;

public interface f {
	/** The login failed. */
	void a(String reason);

	/** The login ended in an error. */
	void a(Throwable error);

	/** Logged in. */
	void b();

	/** The permissions were refused. */
	void c();

	/** Waiting. */
	void u_();
}
