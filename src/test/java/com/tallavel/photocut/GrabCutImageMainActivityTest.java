/*
 * Robolectric tests for the cut-out screen, opened the same way HomeActivity opens it. Before each
 * test, a 400x300 blue photo with a red square from (150,100) to (250,200) is saved to the cache
 * and passed as a file Uri. The tests cover automatic cut-out to the erase screen, a photo that
 * cannot be read, leaving while the automatic cut-out runs, and manual strokes with undo, redo and
 * the pen size.
 */
package com.tallavel.photocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.tallavel.photocut.uitl.BitmapHolder;
import com.tallavel.photocut.view.MagnifierView;
import com.tallavel.photocut.view.PaletteView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GrabCutImageMainActivityTest {
    private ActivityController<GrabCutImageMainActivity> controller;
    private GrabCutImageMainActivity activity;
    private File file;

    /** Opens the screen as HomeActivity does, on a 400x300 blue photo with a red square in its middle. */
    @Before
    public void open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(150, 100, 250, 200, red);
        file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrabCutImageMainActivity.class)
                .putExtra("path", Uri.fromFile(file));
        // setup brings the activity through create, start and resume until it is visible, before
        // any test touches it.
        controller = Robolectric.buildActivity(GrabCutImageMainActivity.class, intent).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after each click runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent startedActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void automaticCutOutKeepsTheFramedThingOnATransparentBackground() throws Exception {
        // The help dialog must open and then close again before a mode is chosen.
        click(R.id.helpBtnID);
        com.vondear.rxtools.view.dialog.d help = (com.vondear.rxtools.view.dialog.d) ShadowDialog.getLatestDialog();
        assertTrue(help.c().getText().toString().startsWith("温馨提示"));
        help.b().performClick();
        assertFalse(help.isShowing());
        click(R.id.automaticCutoutID);
        click(R.id.completeID);
        Intent next = null;
        // Polling stops after at most 2000 tries, 5 ms apart, which is about 10 seconds for the
        // background cut-out to start the next screen.
        for (int i = 0; i < 2000 && next == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            next = startedActivity();
        }
        assertEquals(EraseTouchActivity.class.getName(), next.getComponent().getClassName());
        Bitmap cut = BitmapHolder.getBitmap();
        // The red square's centre must stay red, while pixels near two opposite corners, outside
        // the square, must be fully transparent.
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 3, cut.getHeight() - 3)));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void aPhotoThatCannotBeReadClosesTheScreenOrEndsTheLoadingOfTheAutomaticCutOut() {
        file.delete();
        // The copy keeps the "path" extra, but the file behind it is now gone.
        Intent intent = new Intent(activity.getIntent());
        // A screen created from an unreadable photo must finish itself at once.
        assertTrue(Robolectric.buildActivity(GrabCutImageMainActivity.class, intent).setup().get().isFinishing());
        click(R.id.automaticCutoutID);
        click(R.id.completeID);
        // In the screen that was already open, the failed cut-out must close its loading dialog
        // and start nothing.
        assertFalse(activity.loadingDialog.isShowing());
        assertNull(startedActivity());
    }

    @Test
    public void leavingWhileTheAutomaticCutOutRunsOpensNothingAfterwards() {
        PausedExecutorService background = new PausedExecutorService();
        // Overriding the executor holds AsyncTask background work until runAll is called.
        ShadowPausedAsyncTask.overrideExecutor(background);
        click(R.id.automaticCutoutID);
        click(R.id.completeID);
        background.runAll();
        // The screen is destroyed after the background work finishes but before its result reaches
        // the main looper. Idling afterwards then delivers that result to a destroyed screen.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedActivity());
    }

    /** Strokes across the palette at mid height, from a fifth to a half of its width. */
    private PaletteView stroke() {
        PaletteView palette = (PaletteView) activity.findViewById(R.id.palette);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.PaletteLinearLayoutId);
        // The stroke runs from one fifth to one half of the width, so its middle lies at 7/20 of
        // the width.
        float y = palette.getHeight() / 2f, x0 = palette.getWidth() / 5f, x1 = palette.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Steps of 10 pixels give several move events, so the magnifier is shown and updated
        // before the test checks it.
        for (float x = x0; x <= x1; x += 10) {
            palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The magnifier adds itself last to the container, so it is the container's last child.
        View magnifier = container.getChildAt(container.getChildCount() - 1);
        assertTrue(magnifier instanceof MagnifierView && magnifier.getVisibility() == View.VISIBLE);
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y, 0));
        assertEquals(View.GONE, magnifier.getVisibility());
        return palette;
    }

    @Test
    public void manualCutOutKeepsThePhotoUnderTheStrokeOfThePenSize() {
        click(R.id.manualCutoutID);
        SeekBar penSize = (SeekBar) activity.findViewById(R.id.seekBarID);
        penSize.setProgress(20);
        // setProgress does not call onStopTrackingTouch, so the test calls it directly to apply
        // the new pen size.
        activity.onStopTrackingTouch(penSize);
        stroke();
        click(R.id.completeID);
        assertEquals(EraseTouchActivity.class.getName(), startedActivity().getComponent().getClassName());
        Bitmap cut = BitmapHolder.getBitmap();
        int w = cut.getWidth(), h = cut.getHeight();
        // The test treats the cut as covering the same area as the palette. The stroke's middle,
        // 7/20 of the width at half height, must be opaque; an eighth of the height lower lies
        // outside the pen's width and must be transparent, as must 4/5 of the width, past the
        // stroke's end.
        assertEquals(255, Color.alpha(cut.getPixel(w * 7 / 20, h / 2)));
        assertEquals(0, Color.alpha(cut.getPixel(w * 7 / 20, h / 2 + h / 8)));
        assertEquals(0, Color.alpha(cut.getPixel(w * 4 / 5, h / 2)));
    }

    @Test
    public void manualCompleteWithoutAStrokeOnlyToastsAndUndoRedoFollowTheStrokes() {
        click(R.id.manualCutoutID);
        // With no stroke there is no mask, so the only effect expected is the toast.
        click(R.id.completeID);
        assertEquals("请选择需要抠出的图片", ShadowToast.getTextOfLatestToast());
        assertNull(startedActivity());
        View undo = activity.findViewById(R.id.kou_tu_shangyibuID), redo = activity.findViewById(R.id.kou_tu_xiayibuID);
        stroke();
        // One finished stroke enables undo, and redo stays off until something is undone.
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        click(R.id.kou_tu_shangyibuID);
        assertTrue(!undo.isEnabled() && redo.isEnabled());
        // The toast is reset so the next check cannot pass on the toast from before.
        ShadowToast.reset();
        // After an undo no strokes remain, so the mask is null again and the same toast appears.
        click(R.id.completeID);
        assertEquals("请选择需要抠出的图片", ShadowToast.getTextOfLatestToast());
        assertNull(startedActivity());
        click(R.id.kou_tu_xiayibuID);
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        // Redo brings the stroke back, so finishing now opens the erase screen.
        click(R.id.completeID);
        assertEquals(EraseTouchActivity.class.getName(), startedActivity().getComponent().getClassName());
    }
}
