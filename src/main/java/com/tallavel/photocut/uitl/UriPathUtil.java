/*
 * Gives a Uri's file path by returning the path part of the Uri unchanged.
 */
package com.tallavel.photocut.uitl;

import android.content.Context;
import android.net.Uri;

public class UriPathUtil {
    /**
     * 取得 Uri 所指的文件路径；传进来的是裁剪保存的 file:// Uri
     */
    public static String getPath(Context context, Uri uri) {
        return uri.getPath();
    }
}
