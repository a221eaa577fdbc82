// Stand-in for the config types of com.steelkiwi.cropiwa: a.a is the frame's free aspect ratio,
// and a.d, built with a.d.a(Uri), says where CropIwaView.a(a.d) saves the framed part.
package com.steelkiwi.cropiwa;

import android.net.Uri;

public class a {
    /** The free aspect ratio: the frame takes any width and height. */
    public static final a a = new a();

    private a() {
    }

    public static class d extends SaveConfig {
        d(Uri uri) {
            super(uri);
        }
    }
}
