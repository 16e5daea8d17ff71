package core.local.util;

import android.app.Dialog;
import android.view.View;

import core.global.util.NativeHelper;

final class DialogHideClickListener implements View.OnClickListener
{
	final Dialog         dialog;

	DialogHideClickListener(Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		// The HTML dialog's content button: tells native code, with no data, before the dialog is hidden.
		NativeHelper.putData(AppBridge.RESULT_DATE_PICKER);
		dialog.hide();
	}
}
