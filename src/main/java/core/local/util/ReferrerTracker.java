package core.local.util;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Reads the stored install referrer, saves the ad content ids
 * and hands them to a background task.
 */
public final class ReferrerTracker {

  public static void dispatchIntent(final Intent intentData) {
    // The intent is processed by ReferrerSaveTask only once GameActivity is ready.
    GameActivity.runWhenReady(new ReferrerSaveTask(intentData));
  }

  // The referrer is a list of key=value pairs; the content value has the form "<4-digit id>bia<id>".
  public static void trackReferrer() {
    try {
      final String referrer = Cocos2dxHelper.getStringForKey("referrer", "");
      // An empty referrer returns here without rewriting the stored value.
      if (referrer.length() == 0) return;

      String[] params = referrer.split("&");
      for (String p : params) {
        int idx = p.indexOf("=");
        // A pair without "=" gives an index of -1, so substring throws and the scan ends in the
        // catch.
        String key = p.substring(0, idx);
        String value = p.substring(idx + 1);
        if (key.equals("content") || key.equals("utm_content")) {

          // Example: "1234bia56" gives dtId "1234" and spId "56". A value without "bia" throws on
          // parts[1].
          String[] parts = value.split("bia");
          final String dtId = parts[0].trim();
          final String spId = parts[1].trim();

          // The referrer is kept only on this success path. Every other outcome clears it below.
          if (Integer.parseInt(dtId) > 0 && dtId.length() == 4 && spId.length() > 0) {
            Cocos2dxHelper.setStringForKey("adata1", dtId);
            Cocos2dxHelper.setStringForKey("adata2", spId);
            new InstallReportTask().execute(dtId, spId, referrer);
            return;
          }
          // Only the first content key is examined, even if it is invalid.
          break;
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    Cocos2dxHelper.setStringForKey("referrer", "");
  }
}
