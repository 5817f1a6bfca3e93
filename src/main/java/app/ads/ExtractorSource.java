/*
 * Creates container extractors for a URI and a map; its FLAGS constant is 0.
 */
package app.ads;

import android.net.Uri;

import java.util.Map;

public interface ExtractorSource {
    int FLAGS = defaultFlags();
    ContainerExtractor[] createExtractors(Uri uri, Map map);

    static int defaultFlags() {
        return 0;
    }
}
