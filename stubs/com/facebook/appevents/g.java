package com.facebook.appevents;

import android.content.Context;

/** Stand-in for the Facebook SDK's app events (not rebuilt here): a(Context) logs activation; does nothing. */
public class g {

    public static void a(Context context) {
    }
}
