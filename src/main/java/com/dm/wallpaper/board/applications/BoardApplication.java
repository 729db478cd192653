/*
 * At process start, it initializes the shared image loader, the event tracker and Firebase
 * analytics and remote config. It then starts a remote config fetch whose callback does nothing.
 * The loader's init has to come before any activity displays an image.
 */
package com.dm.wallpaper.board.applications;

import android.app.Application;

import com.dm.wallpaper.board.utils.EventTracker;
import com.dm.wallpaper.board.utils.FirebaseHelper;
import com.dm.wallpaper.board.utils.ImageConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BoardApplication extends Application {

    /**
     * Shared by every wallpaper grid: false while a card tap is being handled.
     */
    public static boolean cardClickEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageConfig.createLoaderConfig(this));
        EventTracker.init(this);
        FirebaseHelper.AnalyticsManager.init(this);
        FirebaseHelper.RemoteConfigManager.init(this);
        FirebaseHelper.RemoteConfigManager.fetch(finished -> { });
    }
}
