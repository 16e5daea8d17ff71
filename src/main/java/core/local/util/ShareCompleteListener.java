/*
 * Handles the end of a Facebook requests dialog. On success, every bundle value whose key starts
 * with "to" is collected into a JSON array and reported as RESULT_INVITE_SENT.
 */
package core.local.util;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

import core.global.util.NativeHelper;

import org.json.JSONArray;

final class ShareCompleteListener
  implements WebDialog.OnCompleteListener {
  final UiActionRunnable owner;

  ShareCompleteListener(UiActionRunnable uiActionRunnable) {
    owner = uiActionRunnable;
  }

  @Override
  public final void onComplete(Bundle values, FacebookException error) {
    // Nothing is reported when there is an error or the bundle has no "request" value; values is
    // read only after the error check passes.
    if (error == null && values.getString("request") != null) {
      JSONArray recipients = new JSONArray();
      for (String key : values.keySet()) {
        // Matches every key with the "to" prefix, so all recipient entries are gathered, whatever
        // follows the prefix.
        if (key.startsWith("to"))
          recipients.put(values.get(key).toString());
      }

      NativeHelper.putData(AppBridge.RESULT_INVITE_SENT, recipients.toString());
    }
  }
}
