/*
 * Holds one crop app's label, icon and launch intent for the chooser.
 */
package core.local.util;

import android.content.Intent;
import android.graphics.drawable.Drawable;

final class AppEntry {
	CharSequence label;
	Drawable icon;
	Intent intent;
}
