/* Stand-in for the licence check library, which is not served here: there is no licence server, so every check answers
 * "not licensed" (Callback.onNotLicensed()), posted on the main looper. Callback.onLicensed() is never called. */
package com.c.a.a.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class b {

    /** The licence result. */
    public interface Callback {

        /** The app is licensed. */
        void onLicensed();

        /** The app is not licensed. */
        void onNotLicensed();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public b(Context context) {
    }

    /** Checks the licence: always answers "not licensed", on the main looper. */
    public void a(String licenseKey, byte[] salt, final Callback callback) {
        Log.i("LicenseChecker", "no licence server: not licensed");
        mainHandler.post(callback::onNotLicensed);
    }

    /** Destroys the checker: an answer still pending is dropped. */
    public void a() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
