/*
 * Creates typefaces from app assets once per path and shares them through a static map. Each
 * lookup and insertion happens while holding the map's lock, so concurrent callers create a path's
 * typeface only once.
 */
package ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

public final class FontCache {
    public static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(final Context context, final String assetPath) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                    typefaceCache.put(assetPath, typeface);
                } catch (Exception e) {
                    Log.w("StateProgressBar", "Cannot create asset from " + assetPath + ". Ensure you have passed in the correct path and file name.", e);
                    // A failed path stays cached as null, so later calls return null from the map
                    // without retrying or logging again.
                    typefaceCache.put(assetPath, null);
                    return null;
                }
            }
            return typefaceCache.get(assetPath);
        }
    }
}
