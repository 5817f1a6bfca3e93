/*
 * Caches the app's own version code, read from PackageManager, with -1 marking a value not yet
 * read. getVersionCode is synchronized, so concurrent first calls query the package manager one at
 * a time. After a NameNotFoundException it logs, returns -1, and tries again on the next call.
 */
package app.oblanex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import logging.Logger;

public final class PackageVersionCache {

    public static final Logger logger = new Logger("PackageStateCache");
    public final Context context;
    public int cachedVersionCode;

    public PackageVersionCache(Context context) {
        cachedVersionCode = -1;
        this.context = context;
    }

    // Reads the app's version code once; stays -1 while it cannot be read.
    public final synchronized int getVersionCode() {
        if (cachedVersionCode == -1) {
            try {
                String packageName = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                cachedVersionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                logger.log(6, "The current version of the app could not be retrieved", new Object[0]);
            }
        }
        return cachedVersionCode;
    }
}
