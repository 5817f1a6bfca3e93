/*
 * Shows a web page in a WebView that is configured by HtmlBuilder, with the window styled by
 * ActionBarStyler. Its WebViewClient closes the activity when one fixed address is requested and
 * otherwise loads each requested URL in the same view.
 */
package com.telsaza.telsaza.activities;

import app.editor.HtmlBuilder;
import app.editor.ActionBarStyler;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsaza.accounts.R;

import app.listeners.BaseActivity;

public final class PremiumWebViewActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_webview);

        WebView webView = findViewById(R.id.webView);
        HtmlBuilder.configureWebView(webView);
        webView.loadUrl("https://www.brightpath.example/premium/?without_navbar=1");
        new ActionBarStyler().applyWindowStyle(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // String.valueOf turns a null request into the text "null", which never matches,
                // so a null request does not close the activity.
                if (String.valueOf(request == null ? null : request.getUrl()).equals("https://www.brightpath.example/accountstax/")) {
                    finish();
                    return false;
                }

                if (view != null) {
                    view.loadUrl(String.valueOf(request == null ? null : request.getUrl()));
                }
                return false;
            }
        });
    }
}
