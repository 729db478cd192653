/*
 * A lazily created singleton whose only work is clearing the image loader's memory cache. The
 * clear is skipped until the loader has been initialized.
 */
package com.dm.wallpaper.board.cache;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The image loader's caches.
 */
public class ImageCache {

    private static ImageCache instance;

    private ImageCache() {
    }

    @NonNull
    public static synchronized ImageCache getInstance(@NonNull Context context) {
        if (instance == null) instance = new ImageCache();
        return instance;
    }

    /**
     * Releases the memory cache.
     */
    public void close() {
        // clearMemoryCache needs an initialized loader, hence the isInited check.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().clearMemoryCache();
    }
}
