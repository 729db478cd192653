/* Stand-in for Firebase Remote Config, which is not served here: no config server, every value is the default given; a fetch succeeds with nothing new. */
package com.google.firebase.e;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {

    private static a_2 instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private f settings = new f.a_2().a();

    private a_2() {
    }

    /** The one instance. */
    public static synchronized a_2 a() {
        if (instance == null) instance = new a_2();
        return instance;
    }

    /** Settings. */
    public synchronized void a(f settings) {
        this.settings = settings;
    }

    /** Defaults; later calls merge into earlier ones (a test can set a value this way). */
    public synchronized void a(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
    }

    /** The value of a key: its default, or "" when there is none. */
    public synchronized g a(String key) {
        Object value = defaults.get(key);
        return new g(value == null ? "" : String.valueOf(value));
    }

    /** Fetch: with no server it completes successfully, bringing nothing. */
    public com.google.android.gms.d.g<Void> a(long cacheExpirationSeconds) {
        return new com.google.android.gms.d.g<>(null);
    }

    /** Activate fetched values: nothing was fetched, so false. */
    public boolean b() {
        return false;
    }

    /** Info about the config, holding its settings. */
    public synchronized b c() {
        return new b(settings);
    }
}
