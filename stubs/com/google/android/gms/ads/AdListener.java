package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not rebuilt here): a() is "loaded". */
public class AdListener {

    public void a() {
    }
}
