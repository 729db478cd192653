/*
 * Holds the licence check flag, salt, licence key and donation product ids in plain fields. They
 * are set through overloaded set methods that return the builder for chaining, and the getters
 * hand back the same references.
 */
package com.dm.wallpaper.board.activities.config;

/**
 * The licence checker flag, salt and key, and the donation product ids, that the main activity
 * reads at start.
 */
public class ProviderSetBuilder {

    private boolean licenseCheckerEnabled;
    private byte[] salt;
    private String licenseKey;
    private String[] donationProductIds;

    /**
     * The overload is picked by argument type: a boolean, byte array, String or String array each
     * reach a different field. A bare null literal is ambiguous between the three reference
     * overloads, so pass a typed value or a cast.
     */
    public ProviderSetBuilder set(boolean licenseCheckerEnabled) {
        this.licenseCheckerEnabled = licenseCheckerEnabled;
        return this;
    }

    public ProviderSetBuilder set(byte[] salt) {
        this.salt = salt;
        return this;
    }

    public ProviderSetBuilder set(String licenseKey) {
        this.licenseKey = licenseKey;
        return this;
    }

    public ProviderSetBuilder set(String[] donationProductIds) {
        this.donationProductIds = donationProductIds;
        return this;
    }

    public boolean isLicenseCheckerEnabled() {
        return licenseCheckerEnabled;
    }

    /**
     * Returns the stored array itself, so the caller's changes are seen here too.
     */
    public byte[] getSalt() {
        return salt;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public String[] getDonationProductIds() {
        return donationProductIds;
    }
}
