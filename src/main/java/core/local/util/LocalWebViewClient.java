/*
 * Keeps navigation inside the WebView by loading each requested URL in the same view and returning
 * true.
 */
package core.local.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LocalWebViewClient extends WebViewClient
{
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
	}
}
