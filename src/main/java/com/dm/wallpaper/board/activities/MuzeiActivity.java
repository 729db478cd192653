/*
 * Points the base Muzei activity at MuzeiService by returning it from getServiceClass.
 */
package com.dm.wallpaper.board.activities;

import android.support.annotation.NonNull;

import com.dm.wallpaper.board.services.MuzeiService;

public class MuzeiActivity extends WallpaperBoardMuzeiActivity {

    @NonNull
    @Override
    public Class<?> getServiceClass() {
        return MuzeiService.class;
    }
}
