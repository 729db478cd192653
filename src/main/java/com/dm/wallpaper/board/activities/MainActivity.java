/*
 * The app's main screen. It supplies the launch configuration from BoardConfig and may show a
 * rating dialog on back press instead of leaving. finish() counts exits in preferences, and
 * onBackPressed uses that count to show the dialog on every third exit at most. The rating check
 * runs before the base class's back handling, so the dialog can appear even while the drawer is
 * open or another section is showing.
 */
package com.dm.wallpaper.board.activities;

import android.support.annotation.NonNull;

import com.dm.wallpaper.board.activities.config.ProviderSetBuilder;
import com.dm.wallpaper.board.config.BoardConfig;
import com.dm.wallpaper.board.fragments.dialogs.RatingDialogFragment;
import com.dm.wallpaper.board.utils.AppUtils;
import com.dm.wallpaper.board.utils.EventTracker;
import com.dm.wallpaper.board.utils.FirebaseHelper;

/**
 * 主页
 */
public class MainActivity extends WallpaperBoardActivity {

    /**
     * Limits the dialog to once per activity instance, so a second back press goes on to the base
     * handling.
     */
    private boolean rateDialogShown = false;

    @NonNull
    @Override
    public ProviderSetBuilder createLaunchConfig() {
        return new ProviderSetBuilder()
                .set(BoardConfig.isLicenseCheckerEnabled())
                .set(BoardConfig.getSalt())
                .set(BoardConfig.getLicenseKey())
                .set(BoardConfig.getDonationProductIds());
    }


    @Override
    public void onBackPressed() {

        AppUtils.putBoolean(this, "not_first_launch", true);
        String show_rate_us = FirebaseHelper.RemoteConfigManager.getValue("func_show_rate_us").asString();
        Boolean rate_us = AppUtils.getBoolean(this, "click_rate_us");
        int finish_times = AppUtils.getInt(this, "finish_times");
        int rate_show_times = AppUtils.getInt(this, "rate_show_times");
        // Example: if finish_times is 3, rate_show_times is 4, rate-us was never clicked and the
        // remote flag is not "off", the dialog shows and rate_show_times becomes 5. If
        // finish_times is 4, back proceeds normally. Since it shows while the count is at most 30,
        // it can appear at most 31 times.
        if (!rateDialogShown && !rate_us && (show_rate_us == null || !"off".equals(show_rate_us)) && rate_show_times <= 30 && finish_times % 3 == 0) {
            rateDialogShown = true;
            AppUtils.putInt(this, "rate_show_times", AppUtils.getInt(this, "rate_show_times") + 1);
            new RatingDialogFragment()
                    .showDialog(getSupportFragmentManager(), new RatingDialogFragment.DismissListener() {
                        @Override
                        public void onDismissed() {
                        }
                    });
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        EventTracker.trackEvent("main_finish");
        // Incremented on every finish, so onBackPressed's modulo check advances once per exit.
        AppUtils.putInt(this, "finish_times", AppUtils.getInt(this, "finish_times") + 1);
        super.finish();
    }
}
