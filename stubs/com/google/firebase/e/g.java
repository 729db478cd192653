/* Stand-in for Firebase Remote Config, which is not served here: one config value. */
package com.google.firebase.e;

public final class g {

    private final String value;

    g(String value) {
        this.value = value;
    }

    /** The value as text, "" when the key has none. */
    public String asString() {
        return value;
    }
}
