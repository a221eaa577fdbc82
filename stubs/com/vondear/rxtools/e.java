// Stand-in for the screen helper of com.vondear.rxtools: the screen's width in pixels.
package com.vondear.rxtools;

import android.content.Context;
import android.content.res.Resources;

public class e {
    /** The width of the screen the system reports, without a context. */
    public static int a() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int b(Context context) {
        return a(context);
    }
}
