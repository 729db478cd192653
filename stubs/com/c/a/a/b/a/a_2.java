/* Stand-in for a small helper library that is not used here: writes error messages to the log. */
package com.c.a.a.b.a;

import android.util.Log;

public final class a_2 {

    private static final String TAG = "WallpaperBoard";

    private a_2() {
    }

    /** Logs an error message. */
    public static void c(String message) {
        Log.e(TAG, message);
    }
}
