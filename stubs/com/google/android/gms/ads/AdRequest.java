/*
 * Stand-in for Google's ads SDK (com.google.android.gms.ads), which is not rebuilt here: it has
 * just the members the app calls, under the SDK's names, loads no ad and calls back nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
