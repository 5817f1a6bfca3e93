/*
 * UriFunction that builds a new list the same size and order as uris, adding the input string as
 * "nas" only to Uris the host accepts as Google URLs. Other Uris are copied as they are, and so is
 * every Uri when the string is null or empty. The stored list itself is only read.
 */
package app.signals;

import android.net.Uri;
import android.text.TextUtils;

import app.ads.UriFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NasUriListAppender implements UriFunction {
    public final AdSignalHost host;
    public final List uris;

    public NasUriListAppender(AdSignalHost adSignalHost, List uris) {
        this.host = adSignalHost;
        this.uris = uris;
    }

    @Override
    public final Object apply(Object obj) {
        AdSignalHost adSignalHost = this.host;
        List uris = this.uris;
        String nas = (String) obj;
        Objects.requireNonNull(adSignalHost);
        ArrayList arrayList = new ArrayList();
        Iterator it = uris.iterator();
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            // For example, with nas "abc" and uris [googleUri, otherUri], the result is [googleUri
            // with nas=abc, otherUri].
            if (adSignalHost.isGoogleUrl(uri) && !TextUtils.isEmpty(nas)) {
                arrayList.add(AdSignalHost.withQueryParameter(uri, "nas", nas));
            } else {
                arrayList.add(uri);
            }
        }
        return arrayList;
    }
}
