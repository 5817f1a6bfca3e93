/*
 * Accepts a file only when its whole name matches the pattern in p_2.a; the directory is ignored,
 * and a shared INSTANCE is provided.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.p_2;

import java.io.File;
import java.io.FilenameFilter;

public final class AssetPackNameFilter implements FilenameFilter {
    public static final AssetPackNameFilter INSTANCE = new AssetPackNameFilter();

    @Override
    public final boolean accept(File dir, String name) {
        return p_2.a.matcher(name).matches();
    }
}
