/*
 * Web view client for the question content. It logs every link that is tapped and loads non-image
 * links itself in the same web view.
 */
package app.listeners;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class QuestionWebViewClient extends WebViewClient {

    public final QuestionResponseListener owner;

    public QuestionWebViewClient(QuestionResponseListener owner) {
        this.owner = owner;
    }


    @SuppressWarnings("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A null URL is left to the web view's default handling.
        if (url == null) return false;


        // A URL that ends in .img after trimming and lower-casing is treated as an image and only
        // logged.
        if (url.trim().toLowerCase().endsWith(".img")) {
            // Image clicked.
            Log.d(owner.page.logTag, "shouldOverrideUrlLoading: imageUrl - " + url);
        } else {
            Log.d(owner.page.logTag, "shouldOverrideUrlLoading: url - " + url);

            // Not an image, load the link in the webview.
            webView.loadUrl(url);
        }
        return false;
    }
}
