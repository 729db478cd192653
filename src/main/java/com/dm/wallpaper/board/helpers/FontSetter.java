/*
 * Installs Calligraphy's global default configuration from a Builder given no options; calling it
 * again replaces that default with an identical one.
 */
package com.dm.wallpaper.board.helpers;

import android.content.Context;
import android.support.annotation.NonNull;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Sets the font configuration that CalligraphyContextWrapper applies: the system's default fonts.
 */
public class FontSetter {

    public static void apply(@NonNull Context context) {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().build());
    }
}
