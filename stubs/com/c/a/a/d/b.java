/* Stand-in for a small helper library that is not used here: the storage permission. */
package com.c.a.a.d;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class b {

    private b() {
    }

    /** Whether writing external storage is granted. */
    public static boolean a(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for it, when the context is an activity, with request code a_2.a. */
    public static void b(Context context) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, a_2.a);
        }
    }
}
