// Stand-in for the toast helper of com.vondear.rxtools.view: shows the text as a toast.
package com.vondear.rxtools.view;

import android.content.Context;
import android.widget.Toast;

public class e {
    public static void a(Context context, String text, boolean isShort) {
        Toast.makeText(context, text, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
