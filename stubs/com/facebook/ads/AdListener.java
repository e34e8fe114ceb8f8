package com.facebook.ads;

/** Stand-in for the Audience Network SDK (not rebuilt here): a(Ad) is "loaded", onError a failed load; b and c are the clicked and impression calls. */
public interface AdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);
}
