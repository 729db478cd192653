/* Stand-in for a small helper library that is not used here: colour helpers. */
package com.c.a.a.b;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.view.View;

public final class a_2 {

    private a_2() {
    }

    /** The colour the context's theme gives the attribute, transparent when it gives none. */
    public static int d(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, Color.TRANSPARENT);
        a.recycle();
        return color;
    }

    /** Whether the text is a colour that Color.parseColor reads, such as "#ff0000" or "red". */
    public static boolean a(String text) {
        if (text == null || text.isEmpty()) return false;
        try {
            Color.parseColor(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Whether the colour is light (luminance above one half). */
    public static boolean c(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    /** Light status bar (dark icons) when true, dark status bar (light icons) when false; API 23+ only. */
    public static void a(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
