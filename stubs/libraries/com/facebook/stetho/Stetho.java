// Stand-in for Stetho's Stetho (com.facebook.stetho:stetho).
// This is not that library's code: a plain replacement; there is no debug bridge here.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
