/*
 * Builds the splash configuration: MainActivity is opened next, and the title is the splash string
 * followed by " v:" and the app's version name.
 */
package com.dm.wallpaper.board.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.dm.wallpaper.board.activities.config.SplashConfig;
import com.rdr2.wallpaper.show.R;

/**
 * 启动页
 */
public class SplashActivity extends WallpaperBoardSplashActivity {

    @NonNull
    @Override
    public SplashConfig createSplashConfig() {
        String versionSuffix = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // A version name of 2.1 gives the title suffix " v:2.1".
            versionSuffix = " v:" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the suffix stays empty and the title is the plain
            // splash string.
            e.printStackTrace();
        }
        return new SplashConfig(MainActivity.class)
                .setSplashTitle(getString(R.string.splash_screen_title) + versionSuffix);
    }

}
