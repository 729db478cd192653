/*
 * Pairs the activity class the splash opens next, fixed at construction, with a title set through
 * a chainable setter. The title stays null until it is set.
 */
package com.dm.wallpaper.board.activities.config;

import android.support.annotation.NonNull;

/**
 * What the splash shows and which activity it opens next.
 */
public class SplashConfig {

    private final Class<?> mainActivity;
    private String splashTitle;

    public SplashConfig(@NonNull Class<?> mainActivity) {
        this.mainActivity = mainActivity;
    }

    public SplashConfig setSplashTitle(String splashTitle) {
        this.splashTitle = splashTitle;
        return this;
    }

    public Class<?> getMainActivity() {
        return mainActivity;
    }

    public String getSplashTitle() {
        return splashTitle;
    }
}
