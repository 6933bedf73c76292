/*
 * Stand-in for the Google Mobile Ads SDK (not the real SDK): no ads are fetched or shown; every
 * load fills at once.
 */
package com.google.android.gms.ads;

public class MobileAds {

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
