/*
 * Hides its dialog when clicked; hide() keeps the dialog object, so it can be shown again.
 */
package core.local.util;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener
  implements android.view.View.OnClickListener {
  final Dialog dialog;

  DismissClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.hide();
  }
}
