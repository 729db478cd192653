/*
 * Resolves the Pictures subfolder of the app's external files directory, under which
 * WallpaperDownloader.getFile puts every saved image; the platform returns null when shared
 * storage is unavailable.
 */
package com.dm.wallpaper.board.helpers;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;

public class StorageDirs {

    /**
     * The folder where wallpapers are saved: the app's own pictures folder, which needs no
     * permission from API 19.
     */
    public static File getDirectory(@NonNull Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }
}
