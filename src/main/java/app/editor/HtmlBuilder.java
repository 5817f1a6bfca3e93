package app.editor;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class HtmlBuilder {

    /**
     * Appends everything up to and including the opening body tag; text already in the builder
     * stays in front of it and is part of the returned string.
     */
    public static final String buildHeadHtml(StringBuilder sb) {
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<style type=\"text/css\">\n@font-face {\n    font-family: Noto Sans;\n}\nbody {\n    font-family: Noto Sans;\n    font-size: medium;\n    text-align: justify;\n}\n</style>");
        sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/base.css\" />");
        sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/question-page.css\" />");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />");
        sb.append("</head>");
        sb.append("<body>");
        return sb.toString();
    }

    /**
     * Closes body and html after adding the two script tags, so the scripts come after any body
     * content appended between the two builder calls; jQuery is listed before the second script.
     */
    public static final String buildPageEndHtml(StringBuilder sb) {
        sb.append("<script src=\"file:///android_asset/jquery-1.10.2.min.js\" type=\"text/javascript\"></script>");
        sb.append("<script src=\"file:///android_asset/post_javascript_with_slick_minimal_for_android.js\" type=\"text/javascript\"></script>");
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static final void configureWebView(WebView webView) {
        // Each step checks webView for null, so a null view leaves every setting untouched.
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setSupportZoom(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setSaveFormData(true);
                settings.setAllowFileAccess(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        }
        // Long presses on the page are consumed and disabled
        if (webView != null) {
            webView.setOnLongClickListener(ConsumeLongClickListener.INSTANCE);
        }
        if (webView != null) {
            webView.setLongClickable(false);
        }
    }
}
