// Stand-in for the ad library's entry point (com.lafonapps.common.c): initialising it only keeps
// the application. No ads are loaded.
package com.lafonapps.common;

import android.app.Application;

public class c {
    private static Application application;

    public static void a(Application app) {
        application = app;
    }
}
