// Stand-in for org.opencv.android.BaseLoaderCallback: told whether OpenCV loaded; a failure is
// logged.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

/**
 * Only logs a failed load and ignores the context, unlike OpenCV's class, which shows an error
 * dialog and closes the activity.
 */
public abstract class BaseLoaderCallback {
    public static final int SUCCESS = 0;
    static final int FAILED = 1;

    public BaseLoaderCallback(Context context) {
    }

    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            Log.e("OpenCVLoader", "OpenCV failed to load, status " + status);
        }
    }
}
