/* Stand-in for an activity-transition library that is not served here: no shared-element transition is drawn, the
 * activity is simply started. */
package com.f.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

public final class b {

    private final Activity activity;

    private b(Activity activity) {
        this.activity = activity;
    }

    /** A launcher from the activity. */
    public static b a(Activity activity) {
        return new b(activity);
    }

    /** The shared view and its transition name: not used. */
    public b a(View view, String transitionName) {
        return this;
    }

    /** The bitmap shown during the transition: not used. */
    public b a(Bitmap bitmap) {
        return this;
    }

    /** Starts the activity. */
    public void a(Intent intent) {
        activity.startActivity(intent);
    }
}
