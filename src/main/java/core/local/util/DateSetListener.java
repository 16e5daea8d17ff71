package core.local.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import core.global.util.NativeHelper;

/**
 * Sends the picked date; for example 25 December 2020, month 11, gives "25/12/2020".
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		// The form showDatePicker reads: day/month/year, with the month counted from 1.
		NativeHelper.putData(AppBridge.RESULT_DATE_PICKER, day + "/" + (month + 1) + "/" + year);
	}
}
