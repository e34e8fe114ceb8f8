package com.facebook.ads;

/** Stand-in for the Audience Network SDK (not rebuilt here): banner sizes; c is the 50 dp high banner. */
public class AdSize {
    public static final AdSize c = new AdSize();
}
