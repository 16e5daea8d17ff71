package core.local.util;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Reads the stored install referrer, saves the ad content ids
 * and hands them to a background task.
 */
public final class ReferrerTracker {

  public static void dispatchIntent(final Intent intentData) {
    GameActivity.runWhenReady(new ReferrerSaveTask(intentData));
  }

  // The referrer is a list of key=value pairs; the content value has the form "<4-digit id>bia<id>".
  public static void trackReferrer() {
    try {
      final String adata = Cocos2dxHelper.getStringForKey("referrer", "");
      if (adata.length() == 0) return;

      String[] params = adata.split("&");
      for (String p : params) {
        int idx = p.indexOf("=");
        String key = p.substring(0, idx);
        String value = p.substring(idx + 1);
        if (key.equals("content") || key.equals("utm_content")) {

          String[] parts = value.split("bia");
          final String adata1 = parts[0].trim();
          final String adata2 = parts[1].trim();

          if (Integer.parseInt(adata1) > 0 && adata1.length() == 4 && adata2.length() > 0) {
            Cocos2dxHelper.setStringForKey("adata1", adata1);
            Cocos2dxHelper.setStringForKey("adata2", adata2);
            new InstallReportTask().execute(adata1, adata2, adata);
            return;
          }
          break;
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    Cocos2dxHelper.setStringForKey("referrer", "");
  }
}
