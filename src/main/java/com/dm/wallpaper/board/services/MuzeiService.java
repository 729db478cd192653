/*
 * Muzei art source that, on each update, asks the Database for a random wallpaper and publishes
 * its url as the image, its name as the title and its author as the byline.
 */
package com.dm.wallpaper.board.services;

import android.net.Uri;

import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.items.Wallpaper;
import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;

/**
 * Muzei art source: publishes a random wallpaper of the board; nothing while there is none.
 */
public class MuzeiService extends MuzeiArtSource {

    @Override
    protected void onUpdate() {
        Wallpaper wallpaper = Database.get(this).getRandomWallpaper();
        if (wallpaper == null) return;
        // Uri.parse does not validate the url, so a malformed value reaches Muzei unchanged.
        publishArtwork(new Artwork.Builder()
                .imageUri(Uri.parse(wallpaper.getUrl()))
                .title(wallpaper.getName())
                .byline(wallpaper.getAuthor())
                .build());
    }
}
