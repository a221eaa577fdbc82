/*
 * A zoom window that follows the finger while it paints. The constructor adds the view, hidden and
 * 0x0, to a container. show and update redraw the parent's other visible children, doubled in size
 * and centred on the finger, into a bitmap. The view is then resized to that bitmap and moved
 * above the finger. onDraw paints the bitmap with a coloured border, and dismiss hides it again.
 */
package com.tallavel.photocut.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * 放大镜：手指涂抹时，在手指上方放大显示手指下的区域
 */
public class MagnifierView extends View {
    private final Paint borderPaint = new Paint();
    private Bitmap zoomBitmap;

    public MagnifierView(Context context, ViewGroup container) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        setVisibility(GONE);
        container.addView(this, new ViewGroup.LayoutParams(0, 0));
    }

    public void show(ViewGroup parent, int x, int y, int size, int color) {
        update(parent, x, y, size, color);
        setVisibility(VISIBLE);
    }

    /**
     * @param size  手指下区域的边长，放大两倍显示
     * @param color 边框颜色
     */
    public void update(ViewGroup parent, int x, int y, int size, int color) {
        // Example: with size 50 and the finger at (200, 300), the bitmap is 100x100. Scaling by 2
        // after translating by (25-200, 25-300) puts the finger's point at pixel (50, 50), the
        // centre.
        zoomBitmap = Bitmap.createBitmap(2 * size, 2 * size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(zoomBitmap);
        canvas.scale(2, 2);
        canvas.translate(size / 2f - x, size / 2f - y);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The view skips itself so an earlier zoom image is not copied into the new one.
            // Hidden children are skipped as well.
            if (child != this && child.getVisibility() == VISIBLE) {
                canvas.save();
                // Each child draws in its own coordinates, so the canvas is moved to the child's
                // position inside the parent.
                canvas.translate(child.getLeft(), child.getTop());
                child.draw(canvas);
                canvas.restore();
            }
        }
        borderPaint.setColor(color);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = 2 * size;
        params.height = 2 * size;
        // setLayoutParams requests a new layout, so the view takes the new 2*size square.
        setLayoutParams(params);
        setX(x - size);
        // The window sits 3*size above the finger, so its lower edge ends size above the touch. It
        // is held at 0 near the top. In the example the view spans y 150 to 250 and x 150 to 250.
        setY(Math.max(0, y - 3 * size));
        invalidate();
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (zoomBitmap != null) {
            canvas.drawBitmap(zoomBitmap, 0, 0, null);
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
