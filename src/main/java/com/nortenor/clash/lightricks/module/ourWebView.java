/*
 * Keeps navigation inside the WebView: it loads the requested URL into the same view and returns
 * true, so the system does not pass the link to another app.
 */
package com.nortenor.clash.lightricks.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourWebView extends WebViewClient{

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true; // Handled inside this WebView
    }

}
