// Stand-in for the ad library's base activity (com.lafonapps.common.base.BaseActivity): it asks
// each screen for the container where a banner would go, and shows no ad in it.
package com.lafonapps.common.base;

import android.app.Activity;
import android.view.ViewGroup;

public class BaseActivity extends Activity {
    /** Where the banner would go; null when the screen has none. */
    protected ViewGroup bannerView;

    @Override
    protected void onResume() {
        super.onResume();
        bannerView = getBannerContainer();
    }

    protected ViewGroup getBannerContainer() {
        return null;
    }
}
