/*
 * Background task that walks every wallpaper from the Database and saves, one after another, each
 * one whose target file is missing. A failed save only clears completed, so the remaining
 * wallpapers still download. Build it with prepare and run it once with executeOn.
 */
package com.dm.wallpaper.board.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.items.Wallpaper;
import com.dm.wallpaper.board.preferences.AppSettings;
import com.dm.wallpaper.board.utils.WallpaperDownloader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Saves every board wallpaper not yet in StorageDirs. Downloads are recorded as completed only
 * when none failed, so a later start tries the rest.
 */
public class DownloadTask extends AsyncTask<Void, Void, Void> {

    private final Context context;

    private DownloadTask(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    public static DownloadTask prepare(@NonNull Context context) {
        return new DownloadTask(context);
    }

    public void executeOn(@NonNull Executor executor) {
        executeOnExecutor(executor);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        boolean completed = true;
        for (Wallpaper wallpaper : Database.get(context).getWallpapers()) {
            File file = WallpaperDownloader.getFile(context, wallpaper);
            // Two urls ending in the same file name share one file, so the second is taken as
            // already saved.
            if (file.exists()) continue;
            try {
                WallpaperDownloader.save(wallpaper.getUrl(), file);
            } catch (IOException e) {
                completed = false;
            }
        }
        // With three wallpapers, one already saved, one saved now and one failing, completed ends
        // false and the flag stays unset; nothing here clears a flag that is already set.
        if (completed) AppSettings.get(context).setDownloadCompleted(true);
        return null;
    }
}
