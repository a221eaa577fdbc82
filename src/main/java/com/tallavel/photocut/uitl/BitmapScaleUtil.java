/*
 * Resizes a bitmap by one factor that applies to both sides.
 */
package com.tallavel.photocut.uitl;

import android.graphics.Bitmap;

public class BitmapScaleUtil {
    /**
     * 等比例缩放图片
     *
     * @param scale 缩放比例，0.5 即宽高各为原来的一半
     */
    public static Bitmap scale(Bitmap bitmap, float scale) {
        // Math.round rounds halves up and Math.max keeps each side at least 1 pixel. For example,
        // 0.5 applied to a 3x1 bitmap gives round(1.5)=2 and round(0.5)=1, so the result is 2x1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
