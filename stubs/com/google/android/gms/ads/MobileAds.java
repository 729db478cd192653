/* Stand-in for the Google Mobile Ads SDK, which is not served here: hands out a rewarded video ad that never fills. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private MobileAds() {
    }

    /** A new instance on every call. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // The SDK instead returns one shared instance.
        return new RewardedVideoAd(context);
    }
}
