/*
 * Under Robolectric, reads the remote config defaults file through the application context and
 * checks that init then serves those values through getValue. It also checks that a file that does
 * not exist gives an empty map, not an exception.
 */
package com.dm.wallpaper.board.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigDefaultsTest {

    @Test
    public void initServesTheDefaultsFileThroughGetValue() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object> defaults =
                FirebaseHelper.RemoteConfigManager.loadDefaults(context, "remote_config_defaults.xml");
        // Entries with an empty value are skipped.
        assertEquals(3, defaults.size());

        // init must come before getValue, which otherwise throws IllegalStateException, as the
        // before-init test requires.
        FirebaseHelper.RemoteConfigManager.init(context);
        assertEquals("20181026", FirebaseHelper.RemoteConfigManager.getValue("publish_day").asString());
        assertEquals("on", FirebaseHelper.RemoteConfigManager.getValue("func_show_rate_us").asString());
    }

    @Test
    public void aMissingDefaultsFileGivesNoEntries() {
        assertEquals(0, FirebaseHelper.RemoteConfigManager
                .loadDefaults(RuntimeEnvironment.getApplication(), "missing.xml").size());
    }
}
