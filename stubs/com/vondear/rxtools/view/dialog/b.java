// Stand-in for the input dialog of com.vondear.rxtools.view.dialog: a title, a text field and a
// row of sure and cancel buttons; the caller sets the texts and the buttons' actions.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class b extends Dialog {
    private final TextView title, sure, cancel;
    private final EditText input;

    public b(Context context) {
        super(context);
        title = new TextView(context);
        LinearLayout layout = d.column(this, title);
        input = new EditText(context);
        sure = new TextView(context);
        sure.setText("确定");
        sure.setTextColor(Color.rgb(0x21, 0x96, 0xf3));
        cancel = new TextView(context);
        cancel.setText("取消");
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, 96, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, 96, 1));
        layout.addView(input);
        layout.addView(buttons);
    }

    public TextView a() {
        return title;
    }

    public EditText b() {
        return input;
    }

    public TextView c() {
        return sure;
    }

    public TextView d() {
        return cancel;
    }
}
