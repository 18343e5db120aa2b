/*
 * Keeps every tapped link inside the WebView: it loads the URL itself and returns true so the
 * system does not hand the link elsewhere.
 */
package com.alrenex.clash.lightricks.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourWebView extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
