/*
 * Callable that builds a new impression Uri list. Each Uri the host accepts as a Google URL gets
 * an "ms" parameter holding view signals read for the unwrapped view. Any other Uri is logged and
 * kept as it is. It throws when no view signals come back or when the result is empty.
 */
package app.signals;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.ads.AdLog;
import app.ads.ViewSignalSource;

import dynamic.ObjectHandle;
import dynamic.ObjectHandles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class ImpressionUrlCaller implements Callable {
    public final AdSignalHost host;
    public final List uris;
    public final ObjectHandle viewWrapper;

    public ImpressionUrlCaller(AdSignalHost adSignalHost, List uris, ObjectHandle viewHandle) {
        this.host = adSignalHost;
        this.uris = uris;
        this.viewWrapper = viewHandle;
    }

    @Override
    public final Object call() throws Exception {
        AdSignalHost adSignalHost = this.host;
        List uris = this.uris;
        ObjectHandle viewHandle = this.viewWrapper;
        ViewSignalSource signalSource = adSignalHost.clickSignals.viewSignalSource;
        // Without a viewSignalSource the string stays empty, so the next check throws just as it
        // does for a null or empty getViewSignals result.
        String viewSignals = signalSource != null ? signalSource.getViewSignals(adSignalHost.context, (View) ObjectHandles.unwrap(viewHandle), null) : "";
        if (TextUtils.isEmpty(viewSignals)) {
            throw new Exception("Failed to get view signals.");
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = uris.iterator();
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            // Each input Uri adds exactly one entry, in input order, whichever branch it takes.
            if (!adSignalHost.isGoogleUrl(uri)) {
                AdLog.log("Not a Google URL: ".concat(String.valueOf(uri)));
                arrayList.add(uri);
            } else {
                arrayList.add(AdSignalHost.withQueryParameter(uri, "ms", viewSignals));
            }
        }
        // Every input adds one entry, so this throws only for an empty input list.
        if (arrayList.isEmpty()) {
            throw new Exception("Empty impression URLs result.");
        }
        return arrayList;
    }
}
