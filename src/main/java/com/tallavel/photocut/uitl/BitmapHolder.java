/*
 * One static slot hands a bitmap from one screen to the next. The last setBitmap wins, and
 * getBitmap returns null until a bitmap has been set.
 */
package com.tallavel.photocut.uitl;

import android.graphics.Bitmap;

/**
 * 在抠图界面和擦除界面之间传递抠好的图片（图片太大，不能放进 Intent）
 */
public class BitmapHolder {
    private static Bitmap bitmap;

    public static void setBitmap(Bitmap bitmap) {
        BitmapHolder.bitmap = bitmap;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }
}
