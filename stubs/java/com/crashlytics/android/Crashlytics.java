// Stand-in for Fabric Crashlytics, which no package registry serves: it only writes the
// exception to the log instead of reporting it to a crash service.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
