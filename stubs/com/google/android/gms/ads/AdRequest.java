package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not rebuilt here): an ad request; the builder's b(String) names a test device. */
public class AdRequest {

    public static class Builder {

        public Builder b(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
