/*
 * Robolectric tests for three shown-only-by-use components. One checks that FruitAdapter draws an
 * image per item and reports the tapped position. One checks that RectangleSelectionBoxView sends
 * its corners through a Handler and draws its box. One checks that ThridViewType repeats a menu
 * label three times over its code's colour.
 */
package com.tallavel.photocut;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallavel.photocut.adapter.GenericAdapter;
import com.tallavel.photocut.adapter.MenuItem;
import com.tallavel.photocut.uitl.Fruit;
import com.tallavel.photocut.uitl.FruitAdapter;
import com.tallavel.photocut.uitl.RectangleSelectionBoxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    /**
     * JUnit creates a new test instance for each method, so every test gets a freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void fruitAdapterShowsEachImageAndReportsTheTappedPosition() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FruitAdapter adapter = new FruitAdapter(Arrays.asList(new Fruit(R.drawable.ic_back), new Fruit(R.drawable.ic_done), new Fruit(R.drawable.wd_kong)));
        final List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(new FruitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                tapped.add(position);
            }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper runs the pending layout pass, so the rows exist before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(((android.widget.ImageView) list.getChildAt(i).findViewById(R.id.fruit_image)).getDrawable());
        }
        // Tapping the middle row must report position 1.
        list.getChildAt(1).performClick();
        assertEquals(Collections.singletonList(1), tapped);
    }

    @Test
    public void rectangleSelectionBoxReportsItsCornersAndDrawsTheBox() {
        final List<int[]> messages = new ArrayList<>();
        RectangleSelectionBoxView box = new RectangleSelectionBoxView(activity, null);
        // The lambda returns the result of messages.add, which is true, so the Handler treats each
        // message as handled.
        box.setHandler(new Handler(Looper.getMainLooper(), msg -> messages.add(new int[]{msg.what, msg.arg1, msg.arg2})));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 70, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 70, 0));
        // Messages are only delivered once the looper is idled. The first must carry what 0 with
        // the down point, and the second what 1 with the moved point.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{0, 10, 20}, messages.get(0));
        assertArrayEquals(new int[]{1, 60, 70}, messages.get(1));

        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Giving the view a 100x100 size lets its box be drawn into a bitmap of the same size.
        box.layout(0, 0, 100, 100);
        box.draw(new Canvas(picture));
        // For the box from (10,20) to (60,70), the left edge at (10,45) must be red at alpha 100,
        // while the inside at (35,45) stays fully transparent.
        assertEquals(Color.argb(100, 255, 0, 0), picture.getPixel(10, 45));
        assertEquals(0, picture.getPixel(35, 45));
    }

    @Test
    public void thridViewTypeShowsTheLabelThriceOnTheColourOfItsCode() {
        // The anonymous subclass registers only ThridViewType, so every row uses that layout.
        GenericAdapter<MenuItem> adapter = new GenericAdapter<MenuItem>(activity) {
            @Override
            protected void loadViewTypes(List<Class<?>> viewClasses) {
                viewClasses.add(ThridViewType.class);
            }
        };
        // Here the item's second argument is a colour resource id, which the row is expected to
        // use as its background.
        adapter.addItems(Collections.singletonList(new MenuItem("使用教程", android.R.color.holo_red_dark)));
        View row = adapter.getView(0, null, new ListView(activity));
        for (int id : new int[]{R.id.left_tx, R.id.center_tx, R.id.right_tx}) {
            assertEquals("使用教程", ((TextView) row.findViewById(id)).getText().toString());
        }
        assertEquals(activity.getColor(android.R.color.holo_red_dark), ((ColorDrawable) row.getBackground()).getColor());
    }
}
