/*
 * Robolectric tests of the home screen: its menu, the photo pick that leads into the cut-out
 * screen, and the rating dialog that depends on a launch counter in the "commentDialog"
 * preferences. start() builds and fully sets up a HomeActivity and so counts as one launch.
 * shownDialog() and startNum() read back the dialog and the counter after each step. The second
 * test needs the counter to begin at 0, which holds because Robolectric gives each test method a
 * new application with empty preferences.
 */
package com.tallavel.photocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.tallavel.photocut.comment.CommentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private HomeActivity start() {
        // setup() runs create, start, postCreate, resume and visible, so the launch counter and
        // any dialog opened on the way are in place when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private CommentDialog shownDialog() {
        // The latest dialog is kept even after it is dismissed, hence the isShowing check. The
        // cast throws ClassCastException if the latest dialog is of another type.
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private int startNum() {
        // Mode 0 is MODE_PRIVATE; the value is 0 until the activity first writes it.
        return app.getSharedPreferences("commentDialog", 0).getInt("startNum", 0);
    }

    @Test
    public void homeShowsTheMenuPicksAPhotoForTheCutOutAndOpensTheRatingFromTheMenu() {
        HomeActivity home = start();
        assertSame(app, App.getInstance());
        ListView menu = (ListView) home.findViewById(R.id.home_menuID);
        // Four rows: the first holds blackButtonImage and the other three are the labelled entries
        // checked below. getChildCount only counts rows that are laid out, so all four must fit on
        // screen.
        assertEquals(4, menu.getChildCount());
        assertTrue(menu.getChildAt(0).findViewById(R.id.blackButtonImage) != null);
        String[] labels = {"意见反馈", "给APP评分", "使用教程"};
        for (int i = 1; i < 4; i++) {
            // labels[i - 1] maps rows 1 to 3 onto indexes 0 to 2.
            assertEquals(labels[i - 1], ((TextView) menu.getChildAt(i).findViewById(R.id.label_tx)).getText().toString());
        }
        assertNull(shownDialog());
        shadowOf(menu).performItemClick(1);
        assertTrue(shownDialog() != null);

        home.findViewById(R.id.home_pickID).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one.
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // receiveResult delivers onActivityResult with the request code the pick was started with;
        // a cancelled pick must start nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // An OK result carrying the photo's Uri starts the cut-out screen, with that same Uri in
        // the Parcelable extra "path".
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent cut = shadowOf(home).getNextStartedActivity();
        assertEquals(GrabCutImageMainActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(photo, cut.getParcelableExtra("path"));
    }

    @Test
    public void ratingDialogShowsOnTheFourthToSixthStartStopsAfterNoMoreAndOpensStoreOrMailOnlyWhenTheyResolve() throws Exception {
        CommentDialog dialog = null;
        // Each of seven launches adds 1 to startNum. The dialog shows on launches 4, 5 and 6 only,
        // so i = 7 gives none.
        for (int i = 1; i <= 7; i++) {
            // Clearing the recorded dialogs makes shownDialog see only a dialog opened by this
            // launch.
            ShadowDialog.reset();
            start();
            assertEquals(i, startNum());
            assertEquals(i >= 4 && i <= 6, shownDialog() != null);
            // Keeps the dialog from the sixth launch; it is still usable after later launches.
            dialog = i == 6 ? shownDialog() : dialog;
        }
        // Pressing "no" closes that dialog. The eighth launch then shows no dialog and leaves
        // startNum at 7, so the counter also stops.
        dialog.findViewById(R.id.comment_no_hint).performClick();
        assertFalse(dialog.isShowing());
        HomeActivity home = start();
        assertNull(shownDialog());
        assertEquals(7, startNum());

        ListView menu = (ListView) home.findViewById(R.id.home_menuID);
        shadowOf(menu).performItemClick(2);
        shownDialog().findViewById(R.id.comment_go_comment).performClick();
        // Nothing resolves a market: intent yet, so pressing go-comment must start no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        IntentFilter store = new IntentFilter(Intent.ACTION_VIEW);
        store.addDataScheme("market");
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        // Registers one receiving activity for market VIEW intents and one for mailto SENDTO
        // intents, so both buttons can resolve.
        for (IntentFilter filter : new IntentFilter[]{store, mail}) {
            // getDataScheme(0) is "market" or "mailto", which gives each receiver its own class
            // name.
            ComponentName receiver = new ComponentName("com.example", "com.example." + filter.getDataScheme(0));
            // Implicit intents resolve only against activities that declare the default category,
            // so the filter must include it.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(receiver);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(receiver, filter);
        }
        shadowOf(menu).performItemClick(2);
        shownDialog().findViewById(R.id.comment_go_comment).performClick();
        // The store intent's details URI carries the app's own package name.
        assertEquals("market://details?id=com.tallavel.photocut", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(menu).performItemClick(1);
        shownDialog().findViewById(R.id.comment_feedback).performClick();
        Intent mailIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mailIntent.getAction());
        // The mail intent's data is a bare "mailto:" with no address.
        assertEquals("mailto:", mailIntent.getDataString());
    }
}
