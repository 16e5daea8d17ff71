/*
 * Renders the chooser rows from the platform's select-dialog item layout, replacing its default
 * text with each entry's label and icon.
 */
package core.local.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the crop apps by label, each with its icon.
 */
final class AppListAdapter extends ArrayAdapter<AppEntry> {
	AppListAdapter(Context context, List<AppEntry> entries) {
		super(context, android.R.layout.select_dialog_item, android.R.id.text1, entries);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because that layout's root is the text1 TextView the adapter fills.
		TextView view = (TextView) super.getView(position, convertView, parent);
		AppEntry entry = getItem(position);
		view.setText(entry.label);
		// Puts the icon on the left at its intrinsic size; a null icon leaves the row with text
		// only.
		view.setCompoundDrawablesWithIntrinsicBounds(entry.icon, null, null, null);
		return view;
	}
}
