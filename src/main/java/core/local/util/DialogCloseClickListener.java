/*
 * Hides its dialog on any click, whichever view was clicked.
 */
package core.local.util;

import android.app.Dialog;
import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener
{
	final Dialog         dialog;

	DialogCloseClickListener(Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		this.dialog.hide();
	}
}
