/* Stand-in for Firebase Remote Config, which is not served here: info about the config, holding its settings. */
package com.google.firebase.remoteconfig;

/**
 * Firebase's info also reports the last fetch time and status.
 */
public final class FirebaseRemoteConfigInfo {

    private final FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }
}
