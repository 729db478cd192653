/*
 * Typed access to one private preferences file of boolean settings and run flags. Every getter
 * reads its key with a fixed default, and every setter writes one key through apply(), which
 * updates the in-memory values at once and writes the file in the background. get builds a new
 * wrapper on each call, but all wrappers share the file, so a value set through one is seen by the
 * next.
 */
package com.dm.wallpaper.board.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * The app's settings and run flags, kept in SharedPreferences.
 */
public class AppSettings {

    /**
     * The keys below live only in this file; AppUtils uses a file of its own, so the same key name
     * in both does not collide.
     */
    private static final String PREFERENCES_NAME = "wallpaper_board_preferences";

    private static final String KEY_DARK_THEME = "dark_theme";
    private static final String KEY_PRE_OREO_FEATURE = "pre_oreo_feature";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_BACKUP_AVAILABLE = "backup_available";
    private static final String KEY_LICENSED = "licensed";
    private static final String KEY_CACHE_CLEANED = "cache_cleaned";
    private static final String KEY_DOWNLOAD_COMPLETED = "download_completed";
    private static final String KEY_CARD_SHADOW = "card_shadow";

    private final SharedPreferences preferences;

    /**
     * The application context means a wrapper never keeps an activity alive.
     */
    private AppSettings(@NonNull Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static AppSettings get(@NonNull Context context) {
        // Not cached: each call costs one small object, while the platform keeps a single
        // SharedPreferences instance per file name.
        return new AppSettings(context);
    }

    public boolean isDarkTheme() {
        return preferences.getBoolean(KEY_DARK_THEME, false);
    }

    public void setDarkTheme(boolean darkTheme) {
        preferences.edit().putBoolean(KEY_DARK_THEME, darkTheme).apply();
    }

    public void setPreOreoFeatureEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_PRE_OREO_FEATURE, enabled).apply();
    }

    public boolean isFirstRun() {
        // Defaults to true, so a fresh install counts as a first run until setFirstRun(false) is
        // called.
        return preferences.getBoolean(KEY_FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        preferences.edit().putBoolean(KEY_FIRST_RUN, firstRun).apply();
    }

    public void setBackupAvailable(boolean available) {
        preferences.edit().putBoolean(KEY_BACKUP_AVAILABLE, available).apply();
    }

    public boolean isLicensed() {
        return preferences.getBoolean(KEY_LICENSED, false);
    }

    public void setLicensed(boolean licensed) {
        preferences.edit().putBoolean(KEY_LICENSED, licensed).apply();
    }

    public boolean isCacheCleaned() {
        return preferences.getBoolean(KEY_CACHE_CLEANED, false);
    }

    public void setCacheCleaned(boolean cleaned) {
        preferences.edit().putBoolean(KEY_CACHE_CLEANED, cleaned).apply();
    }

    public boolean isDownloadCompleted() {
        return preferences.getBoolean(KEY_DOWNLOAD_COMPLETED, false);
    }

    public void setDownloadCompleted(boolean completed) {
        preferences.edit().putBoolean(KEY_DOWNLOAD_COMPLETED, completed).apply();
    }

    public boolean isCardShadowEnabled() {
        // Card shadows are the one setting that defaults to true besides the first-run flag; the
        // others default to false.
        return preferences.getBoolean(KEY_CARD_SHADOW, true);
    }

    public void setCardShadowEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_CARD_SHADOW, enabled).apply();
    }
}
