/* Stand-in for a small helper library that is not used here: drawable helpers. */
package com.c.a.a.b;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class c {

    private c() {
    }

    /** The drawable of the resource id. */
    public static Drawable a(Context context, int res) {
        return ContextCompat.getDrawable(context, res);
    }

    /** The drawable of the resource id, tinted with the colour. */
    public static Drawable a(Context context, int res, int color) {
        return a(a(context, res), color);
    }

    /** The drawable tinted with the colour (mutated first, so other users of it keep theirs). */
    public static Drawable a(Drawable drawable, int color) {
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return tinted;
    }

    /** The id of the app's drawable of that name, 0 when there is none. */
    public static int a(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
