/*
 * Static getters that return this build's fixed licence values and the donation product ids. Each
 * call to getSalt or getDonationProductIds builds a new array, so a caller may change its copy
 * without affecting others.
 */
package com.dm.wallpaper.board.config;

/**
 * The licence check and donation settings of this build. The check is always on; the key is a
 * placeholder that the publisher replaces with the store's key.
 */
public class BoardConfig {

    public static boolean isLicenseCheckerEnabled() {
        return true;
    }

    public static String getLicenseKey() {
        return "YOUR_STORE_LICENSE_KEY";
    }

    public static byte[] getSalt() {
        return new byte[]{15, 40, -12, 92, 7, -88, 61, 3, -45, 19, 70, -2, 33, 81, -60, 11, 48, -99, 24, 5};
    }

    public static String[] getDonationProductIds() {
        return new String[]{"donation_small", "donation_medium", "donation_large"};
    }
}
