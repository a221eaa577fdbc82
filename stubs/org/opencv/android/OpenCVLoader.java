// Stand-in for org.opencv.android.OpenCVLoader: loads the natives of the served desktop OpenCV
// jar (org.openpnp:opencv) in place of the app's packaged ones.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public class OpenCVLoader {
    /** Loads OpenCV's natives; false when they can't be loaded here. */
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable t) {
            Log.e("OpenCVLoader", "OpenCV natives not loaded", t);
            return false;
        }
    }

    /**
     * There is no OpenCV Manager app to ask: loads the natives here and tells the callback the
     * outcome (0 when loaded).
     */
    public static boolean initAsync(String version, Context context, BaseLoaderCallback callback) {
        // The callback runs before this returns, and version is ignored, unlike OpenCV, which
        // calls back later.
        boolean loaded = initDebug();
        callback.onManagerConnected(loaded ? BaseLoaderCallback.SUCCESS : BaseLoaderCallback.FAILED);
        return loaded;
    }
}
