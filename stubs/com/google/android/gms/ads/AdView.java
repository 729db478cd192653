/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network, every load reports no fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill (3) on the main looper, to the listener set when the report runs. */
    public void loadAd(AdRequest request) {
        // Accepts any size and unit id, even unset ones; the SDK's AdView throws
        // IllegalStateException if either is unset.
        Log.i("AdView", "loadAd " + adUnitId + " " + adSize + ": no ad network, no fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(3);
        });
    }
}
