/* Stand-in for the Google Mobile Ads SDK, which is not served here: the rewarded video callbacks. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    /** Loaded. */
    void a();

    /** Opened. */
    void b();

    /** Started playing. */
    void c();

    /** Closed. */
    void d();

    void onRewarded(RewardItem rewardItem);

    /** Left the application. */
    void e();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    /** Played to the end. */
    void f();
}
