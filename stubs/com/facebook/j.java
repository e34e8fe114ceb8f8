package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK (not rebuilt here): a(Context) starts the SDK; does nothing. */
public class j {

    public static void a(Context context) {
    }
}
