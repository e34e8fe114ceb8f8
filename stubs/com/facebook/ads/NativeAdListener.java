package com.facebook.ads;

/** Stand-in for the Audience Network SDK (not rebuilt here): the listener of native ads; d is the media-downloaded call. */
public interface NativeAdListener extends AdListener {
    void d(Ad ad);
}
