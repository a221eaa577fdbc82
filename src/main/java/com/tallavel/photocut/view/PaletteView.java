/*
 * A drawing board for manual cut-outs. Each finger stroke becomes a Path with its own Paint, and
 * strokes only start in DRAW mode. Undo moves the newest stroke onto the redo stacks, and starting
 * a new stroke empties those stacks. After each finished stroke, undo or redo, the callback first
 * gets a mask bitmap of all strokes, or null when none remain, and then a notice to refresh the
 * undo and redo buttons.
 */
package com.tallavel.photocut.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动抠图的画板：手指涂抹的笔画即蒙版，可撤销、重做
 */
public class PaletteView extends View {

    /**
     * The touch calls let the host react while the finger moves, for example by moving a
     * magnifier.
     */
    public interface Callback {
        void onUndoRedoStatusChanged();

        void onTouchDown(MotionEvent motionEvent);

        void onTouchMove(MotionEvent motionEvent);

        void onTouchUp(MotionEvent motionEvent);

        /**
         * 笔画改变后的蒙版（与画板同大，笔画处不透明）；没有笔画时为 null
         */
        void onMaskBitmapChanged(Bitmap bitmap);
    }

    public enum Mode {
        DRAW
    }

    /**
     * paths and paints are parallel lists: the stroke at index i is drawn with paint i. Every
     * change adds or removes one entry in both lists together.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    /**
     * The undone lists are stacks with the latest undone stroke last, so redo brings strokes back
     * in the reverse order of undo.
     */
    private final List<Path> undonePaths = new ArrayList<>();
    private final List<Paint> undonePaints = new ArrayList<>();
    /**
     * mode starts as null, so touches are ignored until setMode(DRAW) is called.
     */
    private Mode mode;
    private float penSize = 80;
    private int penColor = Color.RED;
    private Callback callback;
    private float lastX, lastY;

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 只有在 DRAW 模式下手指才能涂抹
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPenRawSize(float size) {
        penSize = size;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean canUndo() {
        return !paths.isEmpty();
    }

    public boolean canRedo() {
        return !undonePaths.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            undonePaths.add(paths.remove(paths.size() - 1));
            undonePaints.add(paints.remove(paints.size() - 1));
            onStrokesChanged();
        }
    }

    public void redo() {
        if (canRedo()) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            paints.add(undonePaints.remove(undonePaints.size() - 1));
            onStrokesChanged();
        }
    }

    private void onStrokesChanged() {
        invalidate();
        if (callback != null) {
            Bitmap mask = null;
            if (canUndo()) {
                // The mask has the view's own size and is fully opaque wherever a stroke lies. A
                // new bitmap is created for every change.
                mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                drawStrokes(new Canvas(mask));
            }
            callback.onMaskBitmapChanged(mask);
            callback.onUndoRedoStatusChanged();
        }
    }

    private void drawStrokes(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    /**
     * 笔画半透明地画在图片上，下面的图片仍看得见
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // All strokes are drawn into one layer that is then composited at alpha 128 of 255. Where
        // strokes overlap they stay half transparent instead of getting darker.
        canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 128);
        drawStrokes(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != Mode.DRAW) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pen size and colour are copied into this stroke's own Paint, so later setter
                // calls only affect new strokes.
                Path path = new Path();
                path.moveTo(x, y);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(penSize);
                paint.setColor(penColor);
                paths.add(path);
                paints.add(paint);
                // A new stroke ends the redo history, as in most editors.
                undonePaths.clear();
                undonePaints.clear();
                if (callback != null) {
                    callback.onTouchDown(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The path curves through the previous point to the midpoint between it and the
                // current point, which smooths the line. For example, a last point of (10,20) and
                // a current point of (30,20) give control point (10,20) and end point (20,20).
                paths.get(paths.size() - 1).quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                invalidate();
                if (callback != null) {
                    callback.onTouchMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so an interrupted stroke is still kept and reported.
                paths.get(paths.size() - 1).lineTo(x, y);
                if (callback != null) {
                    callback.onTouchUp(event);
                }
                onStrokesChanged();
                break;
        }
        // These coordinates are saved after the switch, so the next move uses this event's point
        // as its previous point.
        lastX = x;
        lastY = y;
        return true;
    }
}
