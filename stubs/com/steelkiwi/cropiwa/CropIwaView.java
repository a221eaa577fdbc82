// Stand-in for the crop view of com.steelkiwi.cropiwa: shows the image of a Uri fitted in the
// view, with a frame over it that the user drags and, when the frame is dynamic, resizes by its
// edges; a(a.d) writes the framed part, at the image's own resolution, as PNG to the config's Uri.
// It does not zoom the image.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

public class CropIwaView extends View {
    /** Told the Uri that the framed part was saved to. */
    public interface c {
        void a(Uri uri);
    }

    /** Told why the image could not be loaded or saved. */
    public interface d {
        void a(Throwable throwable);
    }

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /** The frame, in the image's pixels. */
    private final RectF frame = new RectF();
    private final float[] last = new float[2];
    private Bitmap image;
    private boolean dynamicFrame;
    private int dragEdges;
    private c saveListener;
    private d errorListener;

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropSaveCompleteListener(c listener) {
        saveListener = listener;
    }

    public void setErrorListener(d listener) {
        errorListener = listener;
    }

    /** Shows the image, with the frame at its middle four fifths. */
    public void setImageUri(Uri uri) {
        // The image is decoded on the calling thread, and a failure reaches the error listener
        // before this returns; CropIwa loads the image in a background task instead.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            image = null;
        }
        if (image == null) {
            errorListener.a(new IllegalArgumentException("no image at " + uri));
            return;
        }
        frame.set(0, 0, image.getWidth(), image.getHeight());
        frame.inset(image.getWidth() / 10f, image.getHeight() / 10f);
        invalidate();
    }

    /** The frame's config. */
    public Config a() {
        return new Config();
    }

    /** The image's config. */
    public Config b() {
        return new Config();
    }

    /** Writes the framed part of the image as PNG to the config's Uri. */
    public void a(com.steelkiwi.cropiwa.a.d config) {
        // The crop is cut and written on the calling thread, so the save listener runs before this
        // returns; CropIwa crops in a background task and reports the result later.
        try (OutputStream out = getContext().getContentResolver().openOutputStream(config.uri)) {
            Rect r = new Rect();
            frame.round(r);
            Bitmap.createBitmap(image, r.left, r.top, r.width(), r.height())
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            errorListener.a(e);
            return;
        }
        saveListener.a(config.uri);
    }

    /** Fits the image in the view and centres it. */
    private float fitImage() {
        float scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - scale * image.getWidth()) / 2, (getHeight() - scale * image.getHeight()) / 2);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        fitImage();
        canvas.drawBitmap(image, matrix, null);
        RectF f = new RectF();
        matrix.mapRect(f, frame);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), f.top, paint);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        canvas.drawRect(f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        float scale = fitImage();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float reach = 24 * getResources().getDisplayMetrics().density / scale;
            dragEdges = 0;
            if (dynamicFrame && p[1] > frame.top - reach && p[1] < frame.bottom + reach) {
                dragEdges |= Math.abs(p[0] - frame.left) < reach ? LEFT : Math.abs(p[0] - frame.right) < reach ? RIGHT : 0;
            }
            if (dynamicFrame && p[0] > frame.left - reach && p[0] < frame.right + reach) {
                dragEdges |= Math.abs(p[1] - frame.top) < reach ? TOP : Math.abs(p[1] - frame.bottom) < reach ? BOTTOM : 0;
            }
            if (dragEdges == 0 && !frame.contains(p[0], p[1])) {
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            moveFrame(p[0] - last[0], p[1] - last[1]);
            invalidate();
        }
        last[0] = p[0];
        last[1] = p[1];
        return true;
    }

    /** Moves the whole frame, or its dragged edges, keeping it inside the image and 8 pixels wide at least. */
    private void moveFrame(float dx, float dy) {
        int w = image.getWidth(), h = image.getHeight();
        if (dragEdges == 0) {
            frame.offset(Math.max(-frame.left, Math.min(dx, w - frame.right)), Math.max(-frame.top, Math.min(dy, h - frame.bottom)));
            return;
        }
        if ((dragEdges & LEFT) != 0) frame.left = Math.max(0, Math.min(frame.left + dx, frame.right - 8));
        if ((dragEdges & RIGHT) != 0) frame.right = Math.min(w, Math.max(frame.right + dx, frame.left + 8));
        if ((dragEdges & TOP) != 0) frame.top = Math.max(0, Math.min(frame.top + dy, frame.bottom - 8));
        if ((dragEdges & BOTTOM) != 0) frame.bottom = Math.min(h, Math.max(frame.bottom + dy, frame.top + 8));
    }

    /** The config calls that the screen chains; each returns this config and apply() redraws. */
    public class Config {
        /** Whether the user may resize the frame by its edges. */
        public Config b(boolean dynamic) {
            dynamicFrame = dynamic;
            return this;
        }

        /** The frame's aspect ratio; the free ratio a.a is the only one. */
        public Config a(com.steelkiwi.cropiwa.a ratio) {
            // The ratio is ignored in this stub, unlike CropIwa, which keeps the crop area at the
            // aspect ratio it is given.
            return this;
        }

        /** The least scale of the image; the image stays fitted, as this view does not zoom. */
        public Config a(float minScale) {
            return this;
        }

        /** The greatest scale of the image; the image stays fitted, as this view does not zoom. */
        public Config b(int maxScale) {
            return this;
        }

        /** Applies the frame's config. */
        public void o() {
            invalidate();
        }

        /** Applies the image's config. */
        public void h() {
            invalidate();
        }
    }
}
