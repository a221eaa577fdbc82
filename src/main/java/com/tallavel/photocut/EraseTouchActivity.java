/*
 * Lets the user rub out parts of a cut-out image and save the rest as a PNG. onCreate copies the
 * bitmap left in BitmapHolder into a mutable buffer that the ImageView shows. Each touch clears a
 * circle in that buffer through a canvas whose paint uses CLEAR. The save button writes the buffer
 * into the cutouts folder and passes the file's path to ShowAndShareActivity. BitmapHolder must
 * already hold the image when this screen is created.
 */
package com.tallavel.photocut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tallavel.photocut.uitl.BitmapHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 擦除界面：手指擦掉抠图结果中多余的部分，保存为透明背景的 PNG
 */
public class EraseTouchActivity extends GHBaseActivity implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = EraseTouchActivity.class.getSimpleName();
    private ImageView eraseImageView;
    private Bitmap eraseBitmap;
    private Canvas eraseCanvas;
    private Paint erasePaint;
    /**
     * 我的抠图所在的文件夹
     */
    public static File getCutoutFolder(Context context) {
        // getExternalFilesDir(null) is the app's own external folder. mkdirs does nothing when the
        // folder already exists. MyCutoutActivity lists this same folder.
        File folder = new File(context.getExternalFilesDir(null), "cutouts");
        folder.mkdirs();
        return folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase_touch);
        // A Canvas can only draw into a mutable bitmap, and cleared pixels need an alpha channel,
        // so the image is copied as mutable ARGB_8888. The bitmap in BitmapHolder itself is left
        // unchanged.
        eraseBitmap = BitmapHolder.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        eraseCanvas = new Canvas(eraseBitmap);
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes every pixel the circle covers fully transparent, whatever the paint's
        // colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraseImageView = (ImageView) findViewById(R.id.erase_imageID);
        eraseImageView.setImageBitmap(eraseBitmap);
        eraseImageView.setOnTouchListener(this);
        findViewById(R.id.erase_backID).setOnClickListener(this);
        findViewById(R.id.erase_saveID).setOnClickListener(this);
    }

    /**
     * 把手指的位置换算成图片上的位置，擦成透明
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Matrix inverse = new Matrix();
        // The image matrix maps bitmap pixels to view pixels, so its inverse maps the finger's
        // view position back onto the bitmap.
        eraseImageView.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // The radius is 20 dp of the screen, converted into bitmap pixels. At density 2 that is 40
        // view pixels; if the image is shown at half size, the inverse matrix doubles it to 80
        // bitmap pixels.
        float radius = inverse.mapRadius(20 * getResources().getDisplayMetrics().density);
        eraseCanvas.drawCircle(point[0], point[1], radius, erasePaint);
        eraseImageView.invalidate();
        // Returning true keeps the following move events coming, and each one clears another
        // circle.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.erase_backID:
                finish();
                break;
            case R.id.erase_saveID:
                // The file name is the current time in milliseconds plus ".png". MyCutoutActivity
                // strips that ending again to get the shown name.
                File file = new File(getCutoutFolder(this), System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    eraseBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    Log.e(TAG, "onClick: 保存失败", e);
                    // If writing fails, the method returns, so the show screen never opens on a
                    // missing file.
                    return;
                }
                Intent intent = new Intent(this, ShowAndShareActivity.class);
                // ShowAndShareActivity reads the saved file's path from the "imagePath" extra.
                intent.putExtra("imagePath", file.getPath());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
