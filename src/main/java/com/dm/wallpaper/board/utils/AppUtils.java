/*
 * Static helpers over a private preferences file of their own, separate from the one AppSettings
 * uses: booleans default to false unless a default is given, ints default to 0, and writes go
 * through apply(). isAppInstalled asks the PackageManager for the package's info and turns
 * NameNotFoundException into false.
 */
package com.dm.wallpaper.board.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

/**
 * Plain key-value flags and counters, and an installed-app check.
 */
public class AppUtils {

    private static final String PREFERENCES_NAME = "app_utils";

    /**
     * Fetched on every call; the platform keeps one SharedPreferences instance per file name, so
     * repeated calls share state.
     */
    private static SharedPreferences preferences(@NonNull Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(@NonNull Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(@NonNull Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(@NonNull Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putInt(@NonNull Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(@NonNull Context context, String key) {
        // A key that was never written reads as 0, the same as one stored as 0.
        return preferences(context).getInt(key, 0);
    }

    public static boolean isAppInstalled(@NonNull Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
