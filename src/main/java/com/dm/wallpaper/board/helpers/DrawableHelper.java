/*
 * Builds the navigation icon by passing the icon resource and Color.WHITE to com.c.a.a.b.c.a and
 * returning what it gives back.
 */
package com.dm.wallpaper.board.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public class DrawableHelper {

    /**
     * The toolbars' navigation icon, white on the primary colour.
     */
    public static Drawable getNavigationDrawable(@NonNull Context context, @DrawableRes int icon) {
        return com.c.a.a.b.c.a(context, icon, Color.WHITE);
    }
}
