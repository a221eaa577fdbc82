/*
 * A Robolectric shadow that swaps the stub result of MediaStore.Images.Media.getBitmap for a real
 * decode. Through a reflector with @Direct, the call goes to the framework method itself, so the
 * tests get the actual pixels of the Uri's image.
 */
package com.tallavel.photocut;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric's own shadow hands a blank 100x100 bitmap to MediaStore.Images.Media.getBitmap; this
 * one (named in robolectric.properties) runs Android's code, which decodes the image of the Uri.
 */
@Implements(MediaStore.Images.Media.class)
public class DeviceMediaStore {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
        // @Direct skips the shadow and calls the framework's static method, so this call does not
        // loop back into itself.
        return reflector(MediaReflector.class).getBitmap(resolver, uri);
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }
}
