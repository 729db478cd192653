/* Stand-in for a small helper library that is not used here: screen and orientation helpers. */
package com.c.a.a.b;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

public final class j {

    private j() {
    }

    /** Orientation modes. */
    public enum a_2 {
        PORTRAIT_ONLY
    }

    /** Locks the activity to the mode's orientation. */
    public static void a(Activity activity, a_2 mode) {
        if (mode == a_2.PORTRAIT_ONLY) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** The navigation bar height in pixels, 0 when the system names none. */
    public static int c(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The screen size in pixels. */
    public static Point d(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size;
    }
}
