/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network, every load reports no fill, nothing is ever shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill (3) on the main looper, to the listener set when the report runs. */
    public void loadAd(AdRequest request) {
        // Loads even when no unit id is set; the SDK's InterstitialAd throws IllegalStateException
        // in that case.
        Log.i("InterstitialAd", "loadAd " + adUnitId + ": no ad network, no fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(3);
        });
    }

    /** Always false: no ad ever loads. */
    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
        Log.i("InterstitialAd", "show: no ad loaded");
    }
}
