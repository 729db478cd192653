/*
 * Licence-check callback that writes the outcome to AppSettings through the activity it was given,
 * which serves both as the Context for those writes and as the screen closed on refusal. A fresh
 * AppSettings is fetched for each write, and all of them share one preferences file.
 */
package com.dm.wallpaper.board.helpers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.dm.wallpaper.board.preferences.AppSettings;
import com.rdr2.wallpaper.show.R;

/**
 * Receives the licence check's result: a licensed copy is recorded and ends the first run; a
 * refused one is told so and the activity finishes.
 */
public class BillingCallback implements com.c.a.a.c.b.Callback {

    private final Activity activity;

    public BillingCallback(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLicensed() {
        AppSettings.get(activity).setLicensed(true);
        // Only a licensed result clears the first-run flag; a refusal leaves isFirstRun as it was.
        AppSettings.get(activity).setFirstRun(false);
    }

    @Override
    public void onNotLicensed() {
        AppSettings.get(activity).setLicensed(false);
        Toast.makeText(activity, R.string.license_check_failed, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
