// Stand-in for the ad library's settings holder (com.lafonapps.common.a.a): a plain holder of the
// settings that App.initSettings sets. No ads are served from them.
package com.lafonapps.common.a;

public class a {
    /** The one settings object, as callers write it: a.a.b = "". */
    public static final a a = new a();

    public String b, c, d, e, f, g, h, i, j, k, l, m, n, p, q, r, s, t, u, w, x, y, z, A, B, J;
    public String[] D;
    public boolean F, G, H;
}
