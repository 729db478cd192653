/* Stand-in for the Google Mobile Ads SDK, which is not served here: a request carries nothing, as no ad network is asked. */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
