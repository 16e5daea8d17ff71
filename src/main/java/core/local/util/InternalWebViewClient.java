/*
 * Loads every link inside the same WebView and returns true, so navigation never leaves the
 * dialog.
 */
package core.local.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InternalWebViewClient
  extends WebViewClient {
  @Override
  public final void onPageFinished(WebView view, String url) {
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
