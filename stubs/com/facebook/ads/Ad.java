package com.facebook.ads;

/** Stand-in for the Audience Network SDK (not rebuilt here): an ad, named by its placement id. */
public interface Ad {
    String getPlacementId();
}
