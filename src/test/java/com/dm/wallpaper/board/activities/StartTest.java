/*
 * Robolectric tests of the launch path. The splash screen shows its title and opens the main
 * screen after a delay. The main screen's licence check finishes the activity unless the stored
 * settings say it is licensed and past its first run.
 */
package com.dm.wallpaper.board.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dm.wallpaper.board.helpers.BillingCallback;
import com.dm.wallpaper.board.preferences.AppSettings;
import com.rdr2.wallpaper.show.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashShowsItsTitleThenOpensTheMainScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("Wallpaper Board v:1.0",
                ((TextView) splash.findViewById(R.id.splash_title)).getText().toString());
        // Two seconds of looper time cover the splash delay, after which it starts MainActivity
        // and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunIsRefusedByTheLicenceCheck() {
        // With nothing stored this is a first run, which the check refuses: the activity finishes
        // with the failure toast.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.license_check_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(AppSettings.get(app).isLicensed());
    }

    @Test
    public void aLaterRunThatIsNotLicensedFinishes() {
        // Past the first run but not licensed, the screen still finishes.
        AppSettings.get(app).setFirstRun(false);
        assertTrue(Robolectric.setupActivity(MainActivity.class).isFinishing());
    }

    @Test
    public void aLicensedResultIsRecordedAndEndsTheFirstRun() {
        // get() only creates the activity without running its lifecycle, to hand BillingCallback
        // an activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        new BillingCallback(activity).onLicensed();
        assertTrue(AppSettings.get(app).isLicensed());
        assertFalse(AppSettings.get(app).isFirstRun());
        // With the licensed result stored, a new MainActivity stays open.
        assertFalse(Robolectric.setupActivity(MainActivity.class).isFinishing());
    }
}
