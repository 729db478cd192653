/*
 * Model of one wallpaper: name, author, image and thumbnail urls and the optional size are fixed
 * at construction, while color and favorite can change later through setters. ListLoader creates
 * entries with no size, color 0 and favorite false; WallpaperDownloader and MuzeiService read the
 * url, name and author.
 */
package com.dm.wallpaper.board.items;

import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * One wallpaper of the board's list. A color of 0 means none has been derived yet.
 */
public class Wallpaper {

    private final String name;
    private final String author;
    private final String url;
    private final String thumbUrl;
    /**
     * Null when the size is unknown, which holds for every entry ListLoader builds.
     */
    private final ImageSize dimensions;
    private int color;
    private boolean favorite;

    public Wallpaper(String name, String author, String url, String thumbUrl,
                     @Nullable ImageSize dimensions, @ColorInt int color, boolean favorite) {
        this.name = name;
        this.author = author;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.dimensions = dimensions;
        this.color = color;
        this.favorite = favorite;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Nullable
    public ImageSize getDimensions() {
        return dimensions;
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    /**
     * Changes only this object in memory; nothing in this class writes the value back to the
     * Database.
     */
    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
