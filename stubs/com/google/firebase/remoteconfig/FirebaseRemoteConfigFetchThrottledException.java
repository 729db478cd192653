/* Stand-in for Firebase Remote Config, which is not served here: the "fetch throttled" failure (never raised here, as fetches always succeed). */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {

    private final long throttleEndTimeMillis;

    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }

    /** When fetching is allowed again, in milliseconds since the epoch. */
    public long getThrottleEndTimeMillis() {
        return throttleEndTimeMillis;
    }
}
