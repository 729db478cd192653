/*
 * Service with no work of its own: START_NOT_STICKY keeps the system from recreating it after its
 * process is killed, and the null from onBind refuses any binding.
 */
package com.dm.wallpaper.board.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with the main activity and stopped when it is destroyed.
 */
public class WallpaperBoardService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
