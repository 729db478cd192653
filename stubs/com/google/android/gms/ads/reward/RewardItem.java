/* Stand-in for the Google Mobile Ads SDK, which is not served here: the reward a watched video grants (never granted here). */
package com.google.android.gms.ads.reward;

/**
 * Declares neither getType nor getAmount, which the SDK's RewardItem has.
 */
public interface RewardItem {
}
