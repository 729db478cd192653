/*
 * When created, it starts the subclass's service with Muzei's update action and finishes at once,
 * so no screen is ever drawn.
 */
package com.dm.wallpaper.board.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.apps.muzei.api.MuzeiArtSource;

/**
 * Muzei's settings screen for the source: asks the source's service for a new artwork now, then
 * closes.
 */
public abstract class WallpaperBoardMuzeiActivity extends AppCompatActivity {

    /**
     * The class must be a Service declared by the app, because startService targets it by class.
     */
    @NonNull
    public abstract Class<?> getServiceClass();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, getServiceClass()).setAction(MuzeiArtSource.ACTION_UPDATE));
        finish();
    }
}
