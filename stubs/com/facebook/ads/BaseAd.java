package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network SDK (not rebuilt here): the load that its ad types share. A load answers on a later turn of
 * the main looper, reading the listener only then: loaded for a non-empty placement id, an error
 * for an empty one. No network and no ad content.
 */
class BaseAd implements Ad {
    private final String placementId;
    private AdListener listener;

    BaseAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Starts a load whose answer names source as the ad. */
    void load(final Ad source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(source, new AdError());
                } else {
                    listener.a(source);
                }
            }
        });
    }
}
