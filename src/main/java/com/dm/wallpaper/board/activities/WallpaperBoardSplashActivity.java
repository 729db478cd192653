/*
 * Shows the layout with the title from the subclass's SplashConfig, then after SPLASH_DURATION
 * starts the configured main activity and finishes. The delayed step is posted to a Handler owned
 * by this activity. onDestroy drops the pending callback, so a splash closed early opens nothing.
 */
package com.dm.wallpaper.board.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dm.wallpaper.board.activities.config.SplashConfig;
import com.rdr2.wallpaper.show.R;

/**
 * Shows the splash title for a moment, then opens the configured main activity and finishes.
 */
public abstract class WallpaperBoardSplashActivity extends AppCompatActivity {

    /**
     * Milliseconds the title stays on screen before the main activity opens.
     */
    private static final long SPLASH_DURATION = 1500;

    /**
     * Created on the main thread together with the activity, so the delayed step runs on the UI
     * thread.
     */
    private final Handler handler = new Handler();

    @NonNull
    public abstract SplashConfig createSplashConfig();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SplashConfig config = createSplashConfig();
        ((TextView) findViewById(R.id.splash_title)).setText(config.getSplashTitle());
        handler.postDelayed(() -> {
            startActivity(new Intent(this, config.getMainActivity()));
            finish();
        }, SPLASH_DURATION);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
