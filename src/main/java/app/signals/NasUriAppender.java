package app.signals;

import android.net.Uri;
import android.text.TextUtils;

import app.ads.UriFunction;

public final class NasUriAppender implements UriFunction {
    public final Uri uri;

    public NasUriAppender(Uri uri2) {
        this.uri = uri2;
    }

    @Override
    public final Object apply(Object obj) {
        Uri uri2 = this.uri;
        String str = (String) obj;
        // An empty or null "nas" value returns the URI unchanged; otherwise it is added as a query
        // parameter.
        return TextUtils.isEmpty(str) ? uri2 : AdSignalHost.withQueryParameter(uri2, "nas", str);
    }
}
