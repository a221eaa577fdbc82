// Stand-in for org.opencv.android.Utils, the Android part of OpenCV that the desktop OpenCV jar
// lacks: copies pixels between a Bitmap and a Mat.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    /** Fills mat with the bitmap's pixels as an RGBA CV_8UC4 Mat. */
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels accepts any bitmap config and unpremultiplies alpha, whereas OpenCV takes only
        // ARGB_8888 or RGB_565 and copies bytes as stored.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgba[4 * i] = (byte) (p >> 16);
            rgba[4 * i + 1] = (byte) (p >> 8);
            rgba[4 * i + 2] = (byte) p;
            rgba[4 * i + 3] = (byte) (p >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** Writes a CV_8UC1 (gray), CV_8UC3 (RGB) or CV_8UC4 (RGBA) Mat into the bitmap's pixels. */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int w = mat.cols(), h = mat.rows(), cn = mat.channels();
        if (w != bitmap.getWidth() || h != bitmap.getHeight() || mat.depth() != CvType.CV_8U || cn == 2 || cn > 4) {
            throw new IllegalArgumentException("Mat " + mat + " does not fit the bitmap");
        }
        byte[] data = new byte[w * h * cn];
        mat.get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int r = data[cn * i] & 0xff;
            int g = cn == 1 ? r : data[cn * i + 1] & 0xff;
            int b = cn == 1 ? r : data[cn * i + 2] & 0xff;
            int a = cn == 4 ? data[cn * i + 3] & 0xff : 0xff;
            pixels[i] = a << 24 | r << 16 | g << 8 | b;
        }
        // setPixels premultiplies alpha, whereas OpenCV stores a four-channel Mat's bytes
        // unchanged.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
