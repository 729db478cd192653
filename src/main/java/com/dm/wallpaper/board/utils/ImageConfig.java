/*
 * Provides Universal Image Loader settings: one loader configuration with thread and cache limits,
 * plus display option presets and fixed image sizes for callers that load images. Each method
 * builds a new object per call, so a caller can change a returned builder without affecting other
 * callers.
 */
package com.dm.wallpaper.board.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;

public class ImageConfig {

    public static ImageLoaderConfiguration createLoaderConfig(@NonNull Context context) {
        // Turns off the library's debug and general logs before the configuration is built.
        L.writeDebugLogs(false);
        L.writeLogs(false);

        // Four loader threads at priority 3 take tasks in FIFO order; images go to an
        // UnlimitedDiskCache under uil-images in the app cache directory, and the cache sizes are
        // given in bytes.
        return new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .threadPoolSize(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .diskCacheSize(265814016)
                .diskCache(new UnlimitedDiskCache(
                        new File(context.getCacheDir().toString() + "/uil-images")))
                .memoryCacheSize(8306688)
                .build();
    }

    public static DisplayImageOptions createDisplayOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // RGB_565 stores two bytes per pixel and no alpha, half of ARGB_8888; the view is cleared
        // before loading, images fade in over 700 ms, and bitmaps are cached on disk only, not in
        // memory.
        builder.delayBeforeLoading(10)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(700))
                .cacheOnDisk(true)
                .cacheInMemory(false);
        return builder.build();
    }

    public static DisplayImageOptions createSimpleDisplayOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Keeps full ARGB_8888 with alpha and EXACTLY_STRETCHED scaling, with no fade and no view
        // reset.
        builder.delayBeforeLoading(10)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheOnDisk(true)
                .cacheInMemory(false);
        return builder.build();
    }

    /**
     * Returns the builder unbuilt with the common defaults, so callers can add their own options
     * before build().
     */
    public static DisplayImageOptions.Builder createDisplayOptionsBuilder() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.delayBeforeLoading(10)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY);
        return builder;
    }

    /**
     * Sizes are width by height in pixels: 300x300 small, 600x600 large, 600x300 wide.
     */
    public static ImageSize getSmallImageSize() {
        return new ImageSize(300, 300);
    }

    public static ImageSize getLargeImageSize() {
        return new ImageSize(600, 600);
    }

    public static ImageSize getWideImageSize() {
        return new ImageSize(600, 300);
    }
}
