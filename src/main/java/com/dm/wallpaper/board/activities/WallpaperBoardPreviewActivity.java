/*
 * Builds its only view in code: a full-screen window holding one center-cropped ImageView, into
 * which the shared image loader draws the image named by the intent's "url" extra.
 */
package com.dm.wallpaper.board.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dm.wallpaper.board.utils.ImageConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the wallpaper of the "url" extra, full screen.
 */
public class WallpaperBoardPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the layout is laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(image);
        // Needs the loader initialized, which BoardApplication.onCreate does. The load is
        // asynchronous, so the view stays blank until the image arrives.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"), image,
                ImageConfig.createDisplayOptions());
    }
}
