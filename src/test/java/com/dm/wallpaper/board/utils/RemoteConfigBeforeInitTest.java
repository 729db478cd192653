/*
 * Requires FirebaseHelper.RemoteConfigManager.getValue to throw IllegalStateException while init
 * has not run.
 */
package com.dm.wallpaper.board.utils;

import org.junit.Test;

/**
 * A plain JVM test: it loads its own copy of FirebaseHelper, which no test has initialised.
 */
public class RemoteConfigBeforeInitTest {

    @Test(expected = IllegalStateException.class)
    public void getValueBeforeInitFails() {
        FirebaseHelper.RemoteConfigManager.getValue("publish_day");
    }
}
