package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Audience Network SDK (not rebuilt here): a banner view; a() loads it. */
public class AdView extends View implements Ad {
    private final BaseAd request;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        request = new BaseAd(placementId);
    }

    @Override
    public String getPlacementId() {
        return request.getPlacementId();
    }

    public void setAdListener(AdListener listener) {
        request.setAdListener(listener);
    }

    public void a() {
        request.load(this);
    }
}
