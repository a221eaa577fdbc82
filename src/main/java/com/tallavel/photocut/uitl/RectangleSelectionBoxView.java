/*
 * Draws a translucent red outline rectangle that follows a finger drag and reports its corners to
 * a Handler. A touch-down sets both corners to the touch point and sends message 0 with that
 * point. Moves stretch the right and bottom edges to the finger, and lifting sends message 1 with
 * the last corner. Each event invalidates only the area that changed. setHandler must be called
 * before the first touch.
 */
package com.tallavel.photocut.uitl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class RectangleSelectionBoxView extends View {
    private Paint paint;
    private Rect rect;
    private String tag;
    private Handler handler;
    private int strokeWidth;

    public RectangleSelectionBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        rect = new Rect();
        strokeWidth = 5;
    }

    /** The handler that is told the box's corners. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**空心矩形框的制作**/
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.GREEN);
        paint.setColor(Color.RED);
        paint.setAlpha(100);
        canvas.drawRect(rect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        Log.e(tag, "x=" + x);
        Log.e(tag, "y=" + y);
        Log.e(tag, "0");
        switch (event.getAction()) {
            //当手指开始触摸的时候矩形框上左点坐标为最下面的(x,y);
            case MotionEvent.ACTION_DOWN: {
                /**在onTouchEvent()中调用invalidate(Rect)这个重载方法
                 * （Rect为第一次手指所接触到的区域）进行重新绘制矩形框，
                 * 所以点击时矩形框上左点坐标不定**/
                rect.right += strokeWidth;
                // The old box's right and bottom grow by the stroke width and that area is
                // invalidated, so the old outline is erased before the box is reset to the touch
                // point.
                rect.bottom += strokeWidth;
                invalidate(rect);
                rect.left = x;
                rect.top = y;
                rect.right = rect.left;
                rect.bottom = rect.top;//上面确定第一个点的位置，这里即确定了矩形的边界
                Log.e(tag, "rect.right=" + rect.right);
                Log.e(tag, "rect.bottom=" + rect.bottom);
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = rect.right;
                msg.arg2 = rect.bottom;
                handler.sendMessage(msg);
            }
            // 不break，继续执行ACTION_MOVE的处理
            case MotionEvent.ACTION_MOVE: {
                /**手指触摸画布移动时，有手指第一次触摸到当前触摸时画布所形成的矩形
                 * 为局部刷新区域，调用invalidate(Rect)重绘制局部区域的矩形框**/
                Rect r = new Rect(rect.left, rect.top, rect.right + strokeWidth, rect.bottom + strokeWidth);
                rect.right = x;
                rect.bottom = y;
                // The dirty area r is the old box plus the stroke, widened by union to the new
                // corner. With the box at (40,60,70,80) and a move to (90,110), r goes from
                // (40,60,75,85) to (40,60,90,110). Since ACTION_DOWN falls through to this case, a
                // touch-down repaints only the stroke-sized spot at the touch point.
                r.union(x, y);
                invalidate(r);
                Log.e(tag, "rect.right=>>>" + rect.right);
                Log.e(tag, "rect.bottom=>>>" + rect.bottom);
                Log.e(tag, "2");
            }
            break;
            case MotionEvent.ACTION_UP: {
                Log.e(tag, "rect.right------------>>>" + rect.right);
                Log.e(tag, "rect.bottom----------->>>" + rect.bottom);
                // ACTION_UP does not update rect, so arg1 and arg2 hold the corner from the last
                // move, not the lift point.
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = rect.right;
                msg.arg2 = rect.bottom;
                handler.sendMessage(msg);
            }
            break;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later move and up
        // events.
        return true;
    }

}
