/*
 * Seeds the Database with three sample wallpapers, sets up MuzeiActivity, then builds MuzeiService
 * from the intent that activity started, creates it and sends one start command with flags 0 and
 * start id 1 before reading the artwork the service holds. It prints one line: the title, byline
 * and image URI, or a note that nothing was published.
 */
package com.dm.wallpaper.board;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.dm.wallpaper.board.activities.MuzeiActivity;
import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.items.Wallpaper;
import com.dm.wallpaper.board.services.MuzeiService;
import com.google.android.apps.muzei.api.Artwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Muzei's part, for the README (not a test: surefire runs it only when named): puts the sample
 * list's wallpapers in the Database, opens MuzeiActivity, runs the service it asks for and prints
 * the artwork published.
 */
@RunWith(RobolectricTestRunner.class)
public class MuzeiHost {

    @Test
    public void printPublishedArtwork() {
        Context context = RuntimeEnvironment.getApplication();
        String host = "http://localhost:8000/";
        // All three share the author Board and use their image url as the thumbnail; which one
        // gets printed is up to Database.getRandomWallpaper.
        Database.get(context).addWallpapers(Arrays.asList(
                new Wallpaper("Red", "Board", host + "red.png", host + "red.png", null, 0, false),
                new Wallpaper("Green", "Board", host + "green.png", host + "green.png", null, 0, false),
                new Wallpaper("Blue", "Board", host + "blue.png", host + "blue.png", null, 0, false)));
        MuzeiActivity activity = Robolectric.buildActivity(MuzeiActivity.class).setup().get();
        // getNextStartedService returns the intent MuzeiActivity started, so the service runs as
        // that activity asked.
        Artwork artwork = Robolectric.buildService(MuzeiService.class,
                shadowOf(activity).getNextStartedService()).create().startCommand(0, 1).get()
                .getCurrentArtwork();
        System.out.println(artwork == null ? "No artwork published" : "Published artwork: title \""
                + artwork.getTitle() + "\", byline \"" + artwork.getByline() + "\", URL "
                + artwork.getImageUri());
    }
}
