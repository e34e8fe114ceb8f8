package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK (not rebuilt here): a native banner ad; i() loads it. */
public class NativeBannerAd extends BaseAd {

    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    public void i() {
        load(this);
    }
}
