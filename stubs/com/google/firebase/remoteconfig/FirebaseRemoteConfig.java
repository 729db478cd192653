/* Stand-in for Firebase Remote Config, which is not served here: no config server, every value is the default given; a fetch succeeds with nothing new. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    /** The one instance. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Later calls merge into earlier ones (a test can set a value this way). */
    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
    }

    /** The value of a key: its default, or "" when there is none. */
    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        Object value = defaults.get(key);
        return new FirebaseRemoteConfigValue(value == null ? "" : String.valueOf(value));
    }

    /** With no server it completes successfully, bringing nothing. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // Firebase itself requests values from its backend here, and that task can fail, for
        // instance with the throttled exception.
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so false. */
    public boolean activateFetched() {
        // Firebase returns true once fetched values have been activated.
        return false;
    }

    /** Info about the config, holding its settings. */
    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }
}
