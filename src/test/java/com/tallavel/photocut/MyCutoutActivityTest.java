/*
 * Robolectric tests of the saved cut-outs list. Before each test, two PNGs are written into the
 * cut-out folder and the list screen is opened from Home's button. row() lets the RecyclerView lay
 * out before reading a row's view. openedPath(), rename() and the delete icon then act on the
 * files themselves, and each test checks the folder's contents after every action. The second test
 * covers an empty name and the single-image screen's share and path text.
 */
package com.tallavel.photocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vondear.rxtools.view.dialog.b;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyCutoutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The files written here are what the list shows, so every file assertion below refers to this
     * folder.
     */
    private final File folder = EraseTouchActivity.getCutoutFolder(app);
    private MyCutoutActivity activity;
    private RecyclerView list;

    /** Two saved cut-outs, and My cut-outs opened from Home's button. */
    @Before
    public void open() throws Exception {
        for (String name : new String[]{"first.png", "second.png"}) {
            // Each cut-out is a 30×30 cyan image. The rows show the file names without ".png", but
            // the tests read the names from the rows rather than assume an order.
            Bitmap cutout = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
            cutout.eraseColor(Color.CYAN);
            cutout.compress(Bitmap.CompressFormat.PNG, 100, Files.newOutputStream(new File(folder, name).toPath()));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_myCutoutID).performClick();
        // Passing the intent Home started gives the list screen whatever extras Home put in it.
        activity = Robolectric.buildActivity(MyCutoutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.my_cutout_recyclerID);
    }

    private View row(int position, int id) {
        // Idling the main looper runs pending layout and adapter updates. Without it,
        // findViewHolderForAdapterPosition returns null for a row that is not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String openedPath(int position) {
        row(position, R.id.fruit_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCutoutShowImageActivity.class.getName(), next.getComponent().getClassName());
        // Clicking a row's image must open MyCutoutShowImageActivity; the file's path comes back
        // from its "myCutoutImagePath" extra.
        return next.getStringExtra("myCutoutImagePath");
    }

    private void rename(int position, String name) {
        row(position, R.id.edit_image_name_ID).performClick();
        // The rename dialog is taken as the latest dialog, so no other dialog may open between the
        // click and this line.
        b dialog = (b) ShadowDialog.getLatestDialog();
        dialog.b().setText(name);
        dialog.c().performClick();
    }

    @Test
    public void listsOpensRenamesTwiceAndDeletesTheSavedCutouts() {
        assertEquals(2, list.getAdapter().getItemCount());
        String name = ((TextView) row(0, R.id.fruit_name)).getText().toString();
        File file = new File(openedPath(0));
        // A row named "x" stands for the file folder/x.png.
        assertEquals(new File(folder, name + ".png"), file);

        activity.findViewById(R.id.my_cutout_editID).performClick();
        // Edit mode shows the check overlay on the rows, and the rename and delete icons used
        // below are reached while it is on.
        assertEquals(View.VISIBLE, row(0, R.id.checked_image_RelativeLayout_ID).getVisibility());
        rename(0, "cat");
        // A rename moves the file: the old path is gone, and the row now opens folder/cat.png.
        assertFalse(file.exists());
        assertEquals(new File(folder, "cat.png").getPath(), openedPath(0));
        // A second rename of the same row starts from its new name, so cat.png becomes dog.png.
        rename(0, "dog");
        assertEquals(new File(folder, "dog.png").getPath(), openedPath(0));
        String other = ((TextView) row(1, R.id.fruit_name)).getText().toString();
        // Renaming to the other row's name is refused: both files remain, and the row still reads
        // "dog" and opens dog.png.
        rename(0, other);
        assertTrue(new File(folder, "dog.png").exists() && new File(folder, other + ".png").exists());
        assertEquals("dog", ((TextView) row(0, R.id.fruit_name)).getText().toString());
        assertEquals(new File(folder, "dog.png").getPath(), openedPath(0));

        // Deleting removes both the file and its row, so the count goes from 2 to 1.
        row(0, R.id.delete_image_ID).performClick();
        assertFalse(new File(folder, "dog.png").exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyNameKeepsTheFileAndTheImageScreenSharesOnlyWhenSomethingReceives() throws Exception {
        File file = new File(openedPath(1));
        // An empty name leaves the file where it was.
        rename(1, "");
        assertTrue(file.exists());

        Intent intent = new Intent(app, MyCutoutShowImageActivity.class).putExtra("myCutoutImagePath", file.getPath());
        MyCutoutShowImageActivity show = Robolectric.buildActivity(MyCutoutShowImageActivity.class, intent).setup().get();
        show.findViewById(R.id.shareImageID).performClick();
        // While nothing can receive a shared image, pressing share starts no activity.
        assertNull(shadowOf(show).getNextStartedActivity());
        EraseAndShareTest.registerImageReceiver(app);
        show.findViewById(R.id.shareImageID).performClick();
        EraseAndShareTest.assertSharedInAChooser(show, file);
        show.findViewById(R.id.back_mycutout_imageID).performClick();
        assertTrue(show.isFinishing());

        intent.putExtra("myCutoutImagePath", "/storage/emulated/0/DCIM/cat.png");
        show = Robolectric.buildActivity(MyCutoutShowImageActivity.class, intent).setup().get();
        // A path under /storage/emulated/0 is shown with that prefix replaced:
        // /storage/emulated/0/DCIM/cat.png reads as 我的文件/DCIM/cat.png after the label.
        assertEquals("图片在文件夹中的路径为:我的文件/DCIM/cat.png", ((TextView) show.findViewById(R.id.image_path_ID)).getText().toString());
    }
}
