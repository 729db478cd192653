/*
 * Returns the platform's shared default regular and bold Typeface constants, the same objects
 * whatever context is passed.
 */
package com.dm.wallpaper.board.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

public class TypefaceHelper {

    public static Typeface getRegular(@NonNull Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getBold(@NonNull Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
