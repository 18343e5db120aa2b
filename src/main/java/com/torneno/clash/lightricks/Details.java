package com.torneno.clash.lightricks;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.torneno.clash.lightricks.module.ourWebView;

/**
 * Shows one article: the "title" extra above the "detail" HTML. Links open in the same WebView.
 */
public class Details extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        ((TextView) findViewById(R.id.articleTitle)).setText(getIntent().getStringExtra("title"));

        WebView webView = findViewById(R.id.articleBody);
        webView.setWebViewClient(new ourWebView());
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("detail"), "text/html", "UTF-8", null);
    }
}
