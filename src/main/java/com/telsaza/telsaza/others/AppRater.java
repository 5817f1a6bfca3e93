/*
 * Keeps a shared app name and an empty callback interface used as a common listener type.
 */
package com.telsaza.telsaza.others;

import android.app.Activity;

public class AppRater extends Activity {

    public static String appName = "Learnsite";// App Name

    public interface RaterCallback {
    }
}
