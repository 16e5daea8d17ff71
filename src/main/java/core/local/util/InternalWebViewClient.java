package core.local.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InternalWebViewClient
  extends WebViewClient {
  @Override
  public final void onPageFinished(WebView webview, String s) {
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
    webview.loadUrl(s);
    return true;
  }
}
