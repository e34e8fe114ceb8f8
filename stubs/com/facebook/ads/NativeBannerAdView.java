package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Audience Network SDK (not rebuilt here): renders a loaded native banner ad as a view, with no ad content. */
public class NativeBannerAdView {

    public enum Type {
        HEIGHT_50
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
