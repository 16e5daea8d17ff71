/* Stand-in for the Facebook helper library's action listener. */
package com.b.a.a.c;

public abstract class i {
	/** Done. */
	public abstract void a(Object result);

	/** Failed. */
	public abstract void a(String reason);

	/** Ended in an error. */
	public abstract void a(Throwable error);

	/** Waiting. */
	public abstract void u_();
}
