package com.facebook.ads;

/** Stand-in for the Audience Network SDK (not rebuilt here): the error a failed load reports. */
public class AdError {
}
