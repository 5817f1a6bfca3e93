/*
 * Opens a fixed page in a WebView with JavaScript on. Back steps through the page history before
 * leaving, and the WebView cache, disk files included, is cleared when the activity is destroyed.
 */
package com.telsaza.telsaza.others;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.telsaza.accounts.R;

import java.io.File;

public class SimpleWebView extends Activity
{
    public WebView webView;


    @Override
    public void onBackPressed()
    {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    /**
     * Every call to getCacheDir on this activity returns the application context's cache
     * directory.
     */
    @Override
    public File getCacheDir() { return getApplicationContext().getCacheDir(); }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);


        webView = findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://www.learnsite.example/question/create/question/");

    }

    @Override
    public void onDestroy()
    {
        webView.clearCache(true);
        super.onDestroy();
    }


}
