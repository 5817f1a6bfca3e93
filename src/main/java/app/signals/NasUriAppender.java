/*
 * UriFunction that returns the stored Uri with the input string added as the "nas" query
 * parameter, or the Uri unchanged when that string is null or empty.
 */
package app.signals;

import android.net.Uri;
import android.text.TextUtils;

import app.ads.UriFunction;

public final class NasUriAppender implements UriFunction {
    public final Uri uri;

    public NasUriAppender(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Object apply(Object obj) {
        Uri uri = this.uri;
        String nas = (String) obj;
        return TextUtils.isEmpty(nas) ? uri : AdSignalHost.withQueryParameter(uri, "nas", nas);
    }
}
