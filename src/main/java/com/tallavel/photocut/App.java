/*
 * Sets up process-wide state when the application starts: onCreate keeps the application context,
 * writes a fixed set of values into the static fields of a.a, passes itself to c.a, and only then
 * stores itself for getInstance, which other screens use to reach the app's files directory.
 */
package com.tallavel.photocut;

import android.app.Application;
import android.content.Context;

import com.lafonapps.common.a.a;
import com.lafonapps.common.c;

public class App extends Application {
    private static Context appContext;
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        initSettings();
        // The instance is stored after initSettings, so getInstance returns null until this line
        // has run, including during the c.a call.
        instance = this;
    }

    /**
     * 设置公共库的配置参数并初始化
     */
    private void initSettings() {
        a.a.b = "";
        a.a.c = "";
        a.a.d = "";
        a.a.e = "";
        a.a.f = "";
        a.a.g = "";
        a.a.h = "";
        a.a.i = "";
        a.a.j = "";
        a.a.k = "";
        a.a.l = "";
        a.a.m = "";
        a.a.n = "";
        a.a.p = "";
        a.a.q = "";
        a.a.r = "";
        a.a.s = "";
        a.a.t = "";
        a.a.u = "";
        a.a.w = "";
        a.a.x = "";

        a.a.y = "";
        a.a.z = "";
        a.a.A = "";
        a.a.B = "";
        a.a.D = new String[]{"", "",
                "", "",
                "", ""};
        a.a.F = false;
        a.a.G = true;
        a.a.H = true;
        a.a.J = "";

        c.a(this);
    }

    public static App getInstance() {
        return instance;
    }

}
