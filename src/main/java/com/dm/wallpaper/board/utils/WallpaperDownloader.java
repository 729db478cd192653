/*
 * Downloads wallpaper images over HttpURLConnection into files under StorageDirs. The instance
 * path is prepare, then wallpaper, then start, which saves the image on the shared thread pool and
 * reports the result with a Toast naming the wallpaper. DownloadTask and ListLoader call the
 * static getFile, save and download directly.
 */
package com.dm.wallpaper.board.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.dm.wallpaper.board.helpers.StorageDirs;
import com.dm.wallpaper.board.items.Wallpaper;
import com.rdr2.wallpaper.show.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a wallpaper's image into StorageDirs and tells the user with a Toast.
 */
public class WallpaperDownloader {

    private final Context context;
    private Wallpaper wallpaper;

    private WallpaperDownloader(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    public static WallpaperDownloader prepare(@NonNull Context context) {
        return new WallpaperDownloader(context);
    }

    @NonNull
    public WallpaperDownloader wallpaper(@NonNull Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
        return this;
    }

    public void start() {
        // The wallpaper and its file are fixed on the calling thread, so a later wallpaper() call
        // cannot change a download already started; wallpaper() must come before start.
        final Wallpaper item = wallpaper;
        final File file = getFile(context, item);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    save(item.getUrl(), file);
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                // Runs on the main thread, where the Toast must be shown; both strings are
                // formatted with the wallpaper's name.
                Toast.makeText(context, context.getString(saved ? R.string.wallpaper_download_saved
                        : R.string.wallpaper_download_failed, item.getName()), Toast.LENGTH_SHORT)
                        .show();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Where the wallpaper's image is saved: the file name of its url in StorageDirs.
     */
    @NonNull
    public static File getFile(@NonNull Context context, @NonNull Wallpaper wallpaper) {
        // URLUtil.guessFileName takes the url's last path segment, so a url ending in red.png is
        // saved as red.png, and urls with the same last segment map to the same file.
        return new File(StorageDirs.getDirectory(context),
                URLUtil.guessFileName(wallpaper.getUrl(), null, null));
    }

    /**
     * Downloads the url into the file; a failed download leaves no file.
     */
    public static void save(@NonNull String url, @NonNull File file) throws IOException {
        // FileOutputStream creates or truncates the file. The stream is closed before the catch
        // block runs, so the partial file can be deleted there, and the exception is then rethrown
        // to the caller.
        try (OutputStream output = new FileOutputStream(file)) {
            download(url, output);
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }

    /**
     * Writes what the url serves into the output.
     */
    public static void download(@NonNull String url, @NonNull OutputStream output) throws IOException {
        // getInputStream throws an IOException for an error status such as 404, so a bad url takes
        // the same path as a broken connection.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream input = connection.getInputStream()) {
            // Copies 8192 bytes at a time until read returns -1; the output is left open for its
            // owner to close.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) output.write(buffer, 0, count);
        } finally {
            connection.disconnect();
        }
    }
}
