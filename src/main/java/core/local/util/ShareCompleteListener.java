package core.local.util;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

import core.global.util.NativeHelper;

import org.json.JSONArray;

final class ShareCompleteListener
  implements WebDialog.OnCompleteListener {
  final UiActionRunnable owner;

  ShareCompleteListener(UiActionRunnable uiactionrunnable) {
    owner = uiactionrunnable;
  }

  @Override
  public final void onComplete(Bundle bundle, FacebookException facebookexception) {
    if (facebookexception == null && bundle.getString("request") != null) {
      JSONArray jsonarray = new JSONArray();
      for (String s : bundle.keySet()) {
        if (s.startsWith("to"))
          jsonarray.put(bundle.get(s).toString());
      }

      NativeHelper.putData(AppBridge.RESULT_INVITE_SENT, jsonarray.toString());
    }
  }
}
