/*
 * Stand-in for the Google Mobile Ads SDK (not the real SDK): no ads are fetched or shown; every
 * load fills at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
