/*
 * Robolectric tests for the last two steps of a cut-out. One rubs a hole into an image and checks
 * the saved PNG and the next screen. The other shows a saved PNG, shares it through FileProvider
 * and goes back home. The static helpers register a fake image receiver, wait for Glide to show
 * the image, and check that the shared stream gives back the file's exact bytes.
 */
package com.tallavel.photocut;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.tallavel.photocut.uitl.BitmapHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EraseAndShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void touchErasesAndSaveWritesThePngAndShowsIt() {
        // A plain green 200x150 image makes every erased pixel easy to tell apart from an
        // untouched one.
        Bitmap cutout = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        cutout.eraseColor(Color.GREEN);
        // The image must be set before the activity is built, because onCreate copies it straight
        // away.
        BitmapHolder.setBitmap(cutout);
        EraseTouchActivity activity = Robolectric.buildActivity(EraseTouchActivity.class).setup().get();
        ImageView image = (ImageView) activity.findViewById(R.id.erase_imageID);
        float[] middle = {100, 75};
        // The image matrix turns the bitmap's centre (100,75) into view coordinates. The
        // activity's inverse mapping then lands the touch back on (100,75).
        image.getImageMatrix().mapPoints(middle);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
        activity.findViewById(R.id.erase_saveID).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowAndShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("imagePath"));
        assertEquals(EraseTouchActivity.getCutoutFolder(app), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The erased centre must be fully transparent, while the corner pixel (5,5), far outside
        // the circle, keeps its green.
        assertEquals(0, Color.alpha(png.getPixel(100, 75)));
        assertEquals(Color.GREEN, png.getPixel(5, 5));
    }

    @Test
    public void showAndShareShowsThePngSharesItThroughTheFileProviderAndGoesHome() throws Exception {
        // The PNG is written straight into the cutouts folder, because the share Uri is expected
        // to point there.
        File file = new File(EraseTouchActivity.getCutoutFolder(app), "cut.png");
        Bitmap cutout = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cutout.eraseColor(Color.MAGENTA);
        cutout.compress(Bitmap.CompressFormat.PNG, 100, Files.newOutputStream(file.toPath()));
        registerImageReceiver(app);

        Intent intent = new Intent(app, ShowAndShareActivity.class).putExtra("imagePath", file.getPath());
        ShowAndShareActivity activity = Robolectric.buildActivity(ShowAndShareActivity.class, intent).setup().get();
        ImageView image = (ImageView) activity.findViewById(R.id.showImage_imageView);
        // Glide loads off the main thread, so the test waits for its fade to finish before reading
        // a pixel.
        assertEquals(Color.MAGENTA, shownByGlide(image).getPixel(10, 10));

        activity.findViewById(R.id.shareImage_button).performClick();
        assertSharedInAChooser(activity, file);
        activity.findViewById(R.id.back_homeActivity_button).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Going home must also finish this screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * Another app that receives ACTION_SEND of image/*. Robolectric gives each test new external
     * storage, so FileProvider's static cache of roots from an earlier test is emptied too.
     */
    static void registerImageReceiver(Application app) throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ComponentName receiver = new ComponentName("com.example.share", "com.example.share.Receive");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(receiver);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(receiver, filter);
    }

    /** Waits for Glide to fade from the placeholder to the image, and gives the image. */
    static Bitmap shownByGlide(ImageView image) throws InterruptedException {
        // The loop tries at most 1000 times, 5 ms apart, so it waits about 5 seconds and idles the
        // main looper each time so Glide's callbacks run.
        for (int i = 0; i < 1000 && !(image.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Layer 1 of the TransitionDrawable is the image faded in; layer 0 is what was shown
        // before.
        return ((GlideBitmapDrawable) ((TransitionDrawable) image.getDrawable()).getDrawable(1)).getBitmap();
    }

    /** The started activity is a chooser over ACTION_SEND of image/* whose stream opens to the file's bytes. */
    static void assertSharedInAChooser(Activity activity, File file) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri must use the provider's authority with a cutouts segment followed by the file's
        // name.
        assertEquals("content://com.tallavel.photocut.fileprovider/cutouts/" + file.getName(), stream.toString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which stops the loop. With a 4096-byte
            // buffer it does not return 0 otherwise.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        assertArrayEquals(Files.readAllBytes(file.toPath()), bytes.toByteArray());
    }
}
