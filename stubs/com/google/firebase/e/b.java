/* Stand-in for Firebase Remote Config, which is not served here: info about the config, holding its settings. */
package com.google.firebase.e;

public final class b {

    private final f settings;

    b(f settings) {
        this.settings = settings;
    }

    /** The settings. */
    public f a() {
        return settings;
    }
}
