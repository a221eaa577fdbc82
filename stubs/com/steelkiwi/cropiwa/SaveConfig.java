// Stand-in part of com.steelkiwi.cropiwa: what the save config a.d holds, and its builder a.d.a.
// Java allows no class named a inside the class a, so the builder stands here and a.d inherits it.
package com.steelkiwi.cropiwa;

import android.net.Uri;

public class SaveConfig {
    final Uri uri;

    SaveConfig(Uri uri) {
        this.uri = uri;
    }

    public static class a {
        private final Uri uri;

        public a(Uri uri) {
            this.uri = uri;
        }

        public com.steelkiwi.cropiwa.a.d a() {
            return new com.steelkiwi.cropiwa.a.d(uri);
        }
    }
}
