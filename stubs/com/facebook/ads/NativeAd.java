package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK (not rebuilt here): a native ad; i() loads it. */
public class NativeAd extends BaseAd {

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void i() {
        load(this);
    }
}
