package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Audience Network SDK (not rebuilt here): renders a loaded native ad as a view, with no ad content. */
public class NativeAdView {

    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
