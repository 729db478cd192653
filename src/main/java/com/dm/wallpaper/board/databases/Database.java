/*
 * Stores the wallpaper list in one SQLite table whose autoincrement id records insertion order.
 * Sorting by id gives the list's order, and sorting by id descending gives newest first.
 * addWallpapers rewrites the whole table in one transaction, carrying over each url's favourite
 * flag and color. The two update methods change rows matched by url. Every read goes through
 * query, which maps rows to Wallpaper objects, and get shares one helper per application context.
 */
package com.dm.wallpaper.board.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dm.wallpaper.board.items.Wallpaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The board's wallpapers in the list's order (row id), each with its favourite flag and color.
 */
public class Database extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wallpaper_board_database";
    /**
     * Raising it makes SQLiteOpenHelper call onUpgrade instead of onCreate on devices that already
     * have the file.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_WALLPAPERS = "wallpapers";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_URL = "url";
    private static final String KEY_THUMB_URL = "thumbUrl";
    private static final String KEY_COLOR = "color";
    private static final String KEY_FAVORITE = "favorite";

    /**
     * The shared helper handed out by get.
     */
    private static Database database;
    private final Context context;

    /**
     * One instance per application context.
     */
    @NonNull
    public static synchronized Database get(@NonNull Context context) {
        Context application = context.getApplicationContext();
        // Keyed on the application context, never the passed one, so no activity is kept alive by
        // the helper. Within one process that context is the same object, so the helper is reused.
        if (database == null || database.context != application) {
            database = new Database(application);
        }
        return database;
    }

    private Database(@NonNull Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is NOT NULL, and SQLiteDatabase.insert returns -1 instead of throwing on a
        // constraint failure, so a wallpaper without a url is skipped. color and favorite default
        // to 0.
        db.execSQL("CREATE TABLE " + TABLE_WALLPAPERS + " (" +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_NAME + " TEXT, " +
                KEY_AUTHOR + " TEXT, " +
                KEY_URL + " TEXT NOT NULL, " +
                KEY_THUMB_URL + " TEXT, " +
                KEY_COLOR + " INTEGER DEFAULT 0, " +
                KEY_FAVORITE + " INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only the first version.
    }

    /**
     * Replaces the stored list with this one, in its order. A wallpaper already stored (same url)
     * keeps its favourite flag and color.
     */
    public void addWallpapers(@NonNull List<Wallpaper> wallpapers) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The old rows are read into a url map before the delete, because the delete removes
            // the values to carry over. If two stored rows share a url, the later one wins.
            Map<String, Wallpaper> stored = new HashMap<>();
            // Reads through the helper's cached connection, inside the transaction begun above.
            for (Wallpaper wallpaper : query(null, null, KEY_ID, null)) {
                stored.put(wallpaper.getUrl(), wallpaper);
            }
            // Example: stored rows A (favourite, color 5) and B, new list [C, A]. The table
            // becomes C, then A with favourite and color 5, and B is gone. AUTOINCREMENT never
            // reuses old ids, so the new ids still follow this loop's order.
            db.delete(TABLE_WALLPAPERS, null, null);
            for (Wallpaper wallpaper : wallpapers) {
                Wallpaper old = stored.get(wallpaper.getUrl());
                // A url not stored before takes its color and favourite flag from the incoming
                // wallpaper.
                if (old == null) old = wallpaper;
                ContentValues values = new ContentValues();
                // Name, author, url and thumb always come from the new list; only color and
                // favourite come from the stored row.
                values.put(KEY_NAME, wallpaper.getName());
                values.put(KEY_AUTHOR, wallpaper.getAuthor());
                values.put(KEY_URL, wallpaper.getUrl());
                values.put(KEY_THUMB_URL, wallpaper.getThumbUrl());
                values.put(KEY_COLOR, old.getColor());
                values.put(KEY_FAVORITE, old.isFavorite() ? 1 : 0);
                db.insert(TABLE_WALLPAPERS, null, values);
            }
            // Without this mark, endTransaction rolls back. An exception anywhere in the loop
            // therefore leaves the previous list untouched.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * In the list's order.
     */
    @NonNull
    public List<Wallpaper> getWallpapers() {
        return query(null, null, KEY_ID, null);
    }

    /**
     * Newest first: the last of the list comes first.
     */
    @NonNull
    public List<Wallpaper> getLatestWallpapers() {
        return query(null, null, KEY_ID + " DESC", null);
    }

    @NonNull
    public List<Wallpaper> getFavoriteWallpapers() {
        // favorite holds 1 or 0. The text argument "1" is compared as a number because of the
        // column's INTEGER affinity.
        return query(KEY_FAVORITE + " = ?", new String[]{"1"}, KEY_ID, null);
    }

    /**
     * Null when there are no wallpapers.
     */
    @Nullable
    public Wallpaper getRandomWallpaper() {
        // ORDER BY RANDOM() with limit 1 returns one row. An empty table gives an empty list,
        // hence the null.
        List<Wallpaper> wallpapers = query(null, null, "RANDOM()", "1");
        return wallpapers.isEmpty() ? null : wallpapers.get(0);
    }

    /**
     * Stores the wallpaper's color.
     */
    public void updateWallpaper(@NonNull Wallpaper wallpaper) {
        ContentValues values = new ContentValues();
        values.put(KEY_COLOR, wallpaper.getColor());
        // Only color is written. A url that is not stored changes no row, and every row with that
        // url is changed.
        getWritableDatabase().update(TABLE_WALLPAPERS, values, KEY_URL + " = ?",
                new String[]{wallpaper.getUrl()});
    }

    public void favoriteWallpaper(String url, boolean isFavorite) {
        ContentValues values = new ContentValues();
        // true is stored as 1, which query reads back as favourite.
        values.put(KEY_FAVORITE, isFavorite ? 1 : 0);
        getWritableDatabase().update(TABLE_WALLPAPERS, values, KEY_URL + " = ?",
                new String[]{url});
    }

    @NonNull
    private List<Wallpaper> query(@Nullable String selection, @Nullable String[] selectionArgs,
                                  String orderBy, @Nullable String limit) {
        List<Wallpaper> wallpapers = new ArrayList<>();
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws for a
        // missing column.
        try (Cursor cursor = getReadableDatabase().query(TABLE_WALLPAPERS, null, selection,
                selectionArgs, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                wallpapers.add(new Wallpaper(
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_AUTHOR)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_URL)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_THUMB_URL)),
                        null,
                        cursor.getInt(cursor.getColumnIndexOrThrow(KEY_COLOR)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(KEY_FAVORITE)) == 1));
            }
        }
        return wallpapers;
    }
}
