/*
 * Stand-in for the Google Mobile Ads SDK (not the real SDK): no ads are fetched or shown; every
 * load fills at once.
 */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
