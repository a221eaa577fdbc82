// Stand-in for the loading dialog of cc.cloudist.acplibrary: a dialog that shows the message in
// the colours, text size and width that its builder sets.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;

public class b extends Dialog {
    public b(Context context, a builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(context);
        text.setText(builder.message);
        text.setBackgroundColor(builder.backgroundColor);
        text.setTextColor(builder.textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        float density = context.getResources().getDisplayMetrics().density;
        text.setMinWidth((int) (builder.minWidthDp * density));
        text.setPadding(24, 24, 24, 24);
        setContentView(text);
    }

    public static class a {
        private final Context context;
        private int minWidthDp, backgroundColor, textColor, textSize;
        private String message;

        public a(Context context) {
            this.context = context;
        }

        /** The dialog's least width, in dp. */
        public a c(int dp) {
            minWidthDp = dp;
            return this;
        }

        public a a(int color) {
            backgroundColor = color;
            return this;
        }

        public a a(String text) {
            message = text;
            return this;
        }

        /** The message's size, in sp. */
        public a d(int sp) {
            textSize = sp;
            return this;
        }

        public a b(int color) {
            textColor = color;
            return this;
        }

        public b a() {
            return new b(context, this);
        }
    }
}
