package core.local.util;

import core.global.util.NativeHelper;

final class ActionCallback extends com.b.a.a.c.i {
	final FacebookHelper owner;

	ActionCallback(FacebookHelper facebookhelper) {
		owner = facebookhelper;
	}

	@Override
	public final void a(Object obj) {
		NativeHelper.putData(AppBridge.RESULT_FACEBOOK_POSTED);
	}

	@Override
	public final void a(String s) {
	}

	@Override
	public final void a(Throwable throwable) {
	}

	@Override
	public final void u_() {
	}
}
