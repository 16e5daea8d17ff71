/*
 * Fullscreen translucent dialog for the web view layout. It attaches its given view when created
 * and reapplies the activity's immersive mode whenever its window gains focus.
 */
package core.local.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

final class FullscreenWebDialog extends Dialog {
	final View contentView;

	FullscreenWebDialog(Context context, View view) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		contentView = view;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view must have no parent yet, or setContentView throws.
		setContentView(contentView);
		// Sized after the content is set, so the dialog covers the whole screen.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplied on each focus gain, because system bars can return while the dialog is in the
		// background.
		if (hasFocus)
			GameActivity.instance.applyImmersiveModeToDialog(this);
	}
}
