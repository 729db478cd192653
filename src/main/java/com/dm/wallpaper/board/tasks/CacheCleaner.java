/*
 * Background task that deletes everything inside the app's cache directory, depth first, and then
 * sets the cache-cleaned flag in AppSettings. prepare builds it around the application context,
 * and executeOn runs it on the executor the caller picks; like any AsyncTask, it can run only
 * once.
 */
package com.dm.wallpaper.board.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.dm.wallpaper.board.preferences.AppSettings;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * Empties the cache folder, then records it in AppSettings so it is done once.
 */
public class CacheCleaner extends AsyncTask<Void, Void, Void> {

    private final Context context;

    private CacheCleaner(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    public static CacheCleaner prepare(@NonNull Context context) {
        return new CacheCleaner(context);
    }

    public void executeOn(@NonNull Executor executor) {
        executeOnExecutor(executor);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) delete(file);
        }
        // Set even when some deletions failed, because File.delete reports failure only through
        // its return value, which is ignored.
        AppSettings.get(context).setCacheCleaned(true);
        return null;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // Children go first because File.delete does not remove a non-empty directory; listFiles
        // returns null for a plain file, which ends the recursion.
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
