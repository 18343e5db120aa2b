/*
 * Makes a WebView open each link it navigates to inside itself rather than handing it off.
 */
package com.minevio.clash.lightricks.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourWebView extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Keep navigation inside this WebView
        view.loadUrl(url);
        // Returning true marks the load as handled, since loadUrl already started it.
        return true;
    }

}
