/* Stand-in for Firebase Remote Config, which is not served here: one config value. */
package com.google.firebase.remoteconfig;

/**
 * Firebase's value can also be read as a number or a boolean.
 */
public final class FirebaseRemoteConfigValue {

    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    /** The value as text, "" when the key has none. */
    public String asString() {
        return value;
    }
}
