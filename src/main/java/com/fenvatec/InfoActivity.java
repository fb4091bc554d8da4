package com.fenvatec;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one of the app's pages: file:///android_asset plus the {@code url} its caller passes.
 * Back goes back inside the page first; on close the caller gets RESULT_OK with its {@code info}.
 */
public class InfoActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        webView = findViewById(R.id.wv_info);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file://" + getIntent().getStringExtra("url").trim());
        setResult(RESULT_OK, new Intent().putExtra("info", getIntent().getStringExtra("info")));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
