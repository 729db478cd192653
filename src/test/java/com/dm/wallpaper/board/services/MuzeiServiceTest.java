/*
 * Tests the Muzei source. MuzeiActivity finishes at once and starts a service; openSettings runs
 * that service with the same intent and returns its current artwork. With two wallpapers stored,
 * either may be published, so the test accepts both and checks that the title and byline belong to
 * the one chosen.
 */
package com.dm.wallpaper.board.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dm.wallpaper.board.activities.MuzeiActivity;
import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.items.Wallpaper;
import com.google.android.apps.muzei.api.Artwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MuzeiServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens Muzei's settings screen and runs the service it asks for, as Muzei would. */
    private Artwork openSettings() {
        MuzeiActivity activity = Robolectric.buildActivity(MuzeiActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedService();
        // create() and then startCommand(0, 1) deliver the activity's intent as the system would,
        // with start id 1.
        return Robolectric.buildService(MuzeiService.class, intent).create().startCommand(0, 1)
                .get().getCurrentArtwork();
    }

    @Test
    public void settingsScreenPublishesABoardWallpaper() {
        Database.get(context).addWallpapers(Arrays.asList(
                new Wallpaper("Red", "Ann", "http://localhost/red.png", null, null, 0, false),
                new Wallpaper("Blue", "Bob", "http://localhost/blue.png", null, null, 0, false)));
        Artwork artwork = openSettings();
        String url = artwork.getImageUri().toString();
        boolean red = url.equals("http://localhost/red.png");
        assertTrue(red || url.equals("http://localhost/blue.png"));
        assertEquals(red ? "Red" : "Blue", artwork.getTitle());
        assertEquals(red ? "Ann" : "Bob", artwork.getByline());
    }

    @Test
    public void emptyDatabasePublishesNothing() {
        // With no wallpapers stored, no artwork is published and the current artwork stays null.
        assertNull(openSettings());
    }
}
