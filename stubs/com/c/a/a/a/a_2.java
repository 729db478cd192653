/* Stand-in for a small helper library that is not used here: a view animation builder. The view shrinks away, the
 * listener's a() runs at that swap point (e.g. to change the image), then it grows back and b() runs at the end. */
package com.c.a.a.a;

import android.view.View;
import android.view.animation.Interpolator;

public final class a_2 {

    private static final long HALF_DURATION_MS = 150;

    private final View view;
    private Interpolator interpolator;
    private b listener;

    private a_2(View view) {
        this.view = view;
    }

    /** A builder for animating the view. */
    public static a_2 a(View view) {
        return new a_2(view);
    }

    public a_2 a(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public a_2 a(b listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the animation. */
    public void a() {
        view.animate().cancel();
        view.animate().scaleX(0f).scaleY(0f).setDuration(HALF_DURATION_MS).setInterpolator(interpolator)
                .withEndAction(() -> {
                    if (listener != null) listener.a();
                    view.animate().scaleX(1f).scaleY(1f).setDuration(HALF_DURATION_MS)
                            .setInterpolator(interpolator)
                            .withEndAction(() -> {
                                if (listener != null) listener.b();
                            });
                });
    }

    /** The animation's listener. */
    public interface b {

        /** At the swap point, the view fully shrunk. */
        void a();

        /** At the end, the view back to full size. */
        void b();
    }
}
