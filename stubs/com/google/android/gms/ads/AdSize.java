package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not rebuilt here): banner sizes, e and g as the code names them. */
public class AdSize {
    public static final AdSize e = new AdSize();
    public static final AdSize g = new AdSize();
}
