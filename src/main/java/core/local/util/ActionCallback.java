/*
 * Posts RESULT_FACEBOOK_POSTED to the native side when the success override runs; the string,
 * throwable and u_ overrides have empty bodies.
 */
package core.local.util;

import core.global.util.NativeHelper;

final class ActionCallback extends com.b.a.a.c.i {
	final FacebookHelper owner;

	ActionCallback(FacebookHelper facebookHelper) {
		owner = facebookHelper;
	}

	@Override
	public final void a(Object result) {
		// Only the code is sent; the result object is never read.
		NativeHelper.putData(AppBridge.RESULT_FACEBOOK_POSTED);
	}

	@Override
	public final void a(String reason) {
	}

	@Override
	public final void a(Throwable error) {
	}

	@Override
	public final void u_() {
	}
}
