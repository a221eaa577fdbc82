// Stand-in for the message dialog of com.vondear.rxtools.view.dialog: a title, a content text and
// a sure button, one under the other; the caller sets their texts and the button's action.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class d extends Dialog {
    private final TextView title, content, sure;

    public d(Context context) {
        super(context);
        title = new TextView(context);
        LinearLayout layout = column(this, title);
        content = new TextView(context);
        sure = new TextView(context);
        sure.setMinHeight(96);
        sure.setBackgroundColor(Color.rgb(0x21, 0x96, 0xf3));
        sure.setTextColor(Color.WHITE);
        layout.addView(content);
        layout.addView(sure);
    }

    /** Shows a column without a window title, the title first; the dialog adds its other views to it. */
    static LinearLayout column(Dialog dialog, TextView title) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(dialog.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(title);
        dialog.setContentView(layout);
        return layout;
    }

    public TextView a() {
        return title;
    }

    public TextView b() {
        return sure;
    }

    public TextView c() {
        return content;
    }
}
