/*
 * Keeps link navigation inside the same WebView by loading every requested URL itself.
 */
package com.torneno.clash.lightricks.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourWebView extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		view.loadUrl(url);
		// Returning true means the WebView does not also handle the URL.
		return true;
	}

}
