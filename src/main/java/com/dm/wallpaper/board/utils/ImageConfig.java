package com.dm.wallpaper.board.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.g.a.b.c_2;
import com.g.a.b.e_2;

import java.io.File;

/**
 * Image loader settings. Sizes: small 300x300, large 600x600, wide 600x300 (2:1).
 */
public class ImageConfig {

    public static e_2 createLoaderConfig(@NonNull Context context) {
        com.g.a.c.c.b(false);
        com.g.a.c.c.a(false);

        return new e_2.a_2(context)
                .b(3)
                .a(4)
                .a(com.g.a.b.a.g.FIFO)
                .d(265814016)
                .a(new com.g.a.a.a.a.b(
                        new File(context.getCacheDir().toString() + "/uil-images")))
                .c(8306688)
                .a();
    }

    public static c_2 createDisplayOptions() {
        c_2.a_2 builder = new c_2.a_2();
        // Same base as createDisplayOptionsBuilder, using RGB_565, which has no alpha channel.
        builder.a(10)
                .a(true)
                .a(Bitmap.Config.RGB_565)
                .a(com.g.a.b.a.d.EXACTLY)
                .a(new com.g.a.b.c.c(700))
                .c(true)
                .b(false);
        return builder.a();
    }

    public static c_2 createSimpleDisplayOptions() {
        c_2.a_2 builder = new c_2.a_2();
        // ARGB_8888 keeps the alpha channel, at twice the bytes per pixel of RGB_565.
        builder.a(10)
                .a(Bitmap.Config.ARGB_8888)
                .a(com.g.a.b.a.d.EXACTLY_STRETCHED)
                .c(true)
                .b(false);
        return builder.a();
    }

    public static c_2.a_2 createDisplayOptionsBuilder() {
        c_2.a_2 builder = new c_2.a_2();
        builder.a(10)
                .a(Bitmap.Config.RGB_565)
                .a(com.g.a.b.a.d.EXACTLY);
        return builder;
    }

    public static com.g.a.b.a.e getSmallImageSize() {
        return new com.g.a.b.a.e(300, 300);
    }

    public static com.g.a.b.a.e getLargeImageSize() {
        return new com.g.a.b.a.e(600, 600);
    }

    public static com.g.a.b.a.e getWideImageSize() {
        return new com.g.a.b.a.e(600, 300);
    }
}
