package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for the Audience Network SDK (not rebuilt here): a full-screen ad; a plain full-screen dialog stands in for its screen. */
public class InterstitialAd extends BaseAd {
    private final Context context;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public void loadAd() {
        load(this);
    }

    public void show() {
        new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).show();
    }
}
