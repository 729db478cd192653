/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network, every load reports no fill, nothing is ever shown. */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill (3) on the main looper, to the listener set when the report runs. */
    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("RewardedVideoAd", "loadAd " + adUnitId + ": no ad network, no fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRewardedVideoAdFailedToLoad(3);
        });
    }

    /** Always false: no ad ever loads. */
    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
        Log.i("RewardedVideoAd", "show: no ad loaded");
    }

    /** Nothing is playing. */
    public void resume(Context context) {
    }

    /** Nothing is playing. */
    public void pause(Context context) {
    }

    /** Drops the listener, so a report still pending reaches no one. */
    public void destroy(Context context) {
        listener = null;
    }
}
