/*
 * Keeps link navigation inside the WebView: each URL a page opens is loaded into the same view,
 * and returning true marks the load as handled.
 */
package com.obmeza.clash.lightricks.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourWebView extends WebViewClient{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.loadUrl(url);
        return true;
    }
}
