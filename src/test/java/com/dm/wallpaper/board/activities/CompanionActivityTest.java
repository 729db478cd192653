/*
 * Robolectric tests of CompanionActivity. Each one sets up the activity from an intent whose
 * key_url extra holds the page, finds the WebView as the first child of container_framelayout and
 * checks it through its shadow. The cases cover the loaded url and client types, an empty url
 * finishing the activity, and back presses walking the history before closing.
 */
package com.dm.wallpaper.board.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dm.wallpaper.board.utils.EventTracker;
import com.dm.wallpaper.board.web.LoggingWebChromeClient;
import com.dm.wallpaper.board.web.LoggingWebViewClient;
import com.rdr2.wallpaper.show.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanionActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so EventTracker is initialised before any activity is built.
        EventTracker.init(RuntimeEnvironment.getApplication());
    }

    private CompanionActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanionActivity.class)
                .putExtra("key_url", url);
        return Robolectric.buildActivity(CompanionActivity.class, intent).setup().get();
    }

    private static WebView webView(CompanionActivity activity) {
        // Relies on the WebView being the container's first child; any other view at index 0 fails
        // the cast.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.container_framelayout)).getChildAt(0);
    }

    private static void back(CompanionActivity activity) {
        // Sends down and then up, as a real key press arrives; Activity's default back handling
        // acts on the up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showsTheUrlWithTheLoggingClients() {
        CompanionActivity activity = start("https://example.com/guide");
        ShadowWebView shadow = shadowOf(webView(activity));
        assertEquals("https://example.com/guide", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebViewClient() instanceof LoggingWebViewClient);
        assertTrue(shadow.getWebChromeClient() instanceof LoggingWebChromeClient);
    }

    @Test
    public void emptyUrlFinishes() {
        assertTrue(start("").isFinishing());
    }

    /** Back first goes to the previous page; with no page left, back closes the activity. */
    @Test
    public void backGoesThroughHistoryThenCloses() {
        CompanionActivity activity = start("https://example.com/a");
        WebView webView = webView(activity);
        shadowOf(webView).pushEntryToHistory("https://example.com/a");
        // With two entries, the current page has one behind it, so the first back calls goBack
        // instead of finishing.
        shadowOf(webView).pushEntryToHistory("https://example.com/b");
        back(activity);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Now at the first entry with nothing behind it, so this back finishes the activity.
        back(activity);
        assertTrue(activity.isFinishing());
    }
}
