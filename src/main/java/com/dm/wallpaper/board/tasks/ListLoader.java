/*
 * Background loader for the wallpaper list. It reads the list url from remote config and the JSON
 * field names from a default BoardConfig, downloads the whole document into memory, parses it and
 * hands all entries to Database.addWallpapers in one call. Chain prepare, setCallback and then
 * start, which runs the task on the shared thread pool; an AsyncTask can start only once.
 */
package com.dm.wallpaper.board.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.items.Wallpaper;
import com.dm.wallpaper.board.utils.BoardConfig;
import com.dm.wallpaper.board.utils.FirebaseHelper;
import com.dm.wallpaper.board.utils.WallpaperDownloader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the board's list from the remote-config value "wallpapersUrl" and stores it in the
 * Database. The callback runs on the main thread: false when the download or the JSON fails, and
 * the Database is then left as it was.
 */
public class ListLoader extends AsyncTask<Void, Void, Boolean> {

    private final Context context;
    private Callback callback;

    private ListLoader(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    public static ListLoader prepare(@NonNull Context context) {
        return new ListLoader(context);
    }

    @NonNull
    public ListLoader setCallback(@Nullable Callback callback) {
        // Optional; with null the result is simply not reported.
        this.callback = callback;
        return this;
    }

    public void start() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            String url = FirebaseHelper.RemoteConfigManager.getValue("wallpapersUrl").asString();
            BoardConfig.WallpaperFields fields = new BoardConfig.BoardConfigBuilder().build()
                    .getWallpapers();
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            // The whole list is buffered in memory and decoded as UTF-8 only after the download
            // ends.
            WallpaperDownloader.download(url, list);
            // The document must be a JSON object holding an array under fields.getKey(); any other
            // shape throws, and the load returns false.
            JSONArray array = new JSONObject(list.toString("UTF-8")).getJSONArray(fields.getKey());
            List<Wallpaper> wallpapers = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // getString makes the url field required, while every other field is read with
                // optString.
                String wallpaperUrl = item.getString(fields.getUrlField());
                // Name and author fall back to empty strings, and a missing thumbnail falls back
                // to the full url, so an item with url a.jpg and no thumbnail field gets thumbUrl
                // a.jpg.
                wallpapers.add(new Wallpaper(
                        item.optString(fields.getNameField()),
                        item.optString(fields.getAuthorField()),
                        wallpaperUrl,
                        item.optString(fields.getThumbUrlField(), wallpaperUrl),
                        null, 0, false));
            }
            Database.get(context).addWallpapers(wallpapers);
            return true;
        } catch (Exception e) {
            Log.e("ListLoader", "The wallpaper list could not be loaded", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (callback != null) callback.onFinished(success);
    }

    public interface Callback {
        void onFinished(boolean success);
    }
}
