package com.facebook.ads;

/** Stand-in for the Audience Network SDK (not rebuilt here): a(String) names a test device; the stand-in serves no real ads, so it keeps nothing. */
public class f {

    public static void a(String testDeviceId) {
    }
}
