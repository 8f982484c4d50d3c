// Stand-in for StartApp's full-screen ad (an ad service, not rebuilt): shown as a Toast.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.widget.Toast;

public class StartAppAd {
    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
    }

    /**
     * Loads nothing; StartApp's fetches an ad for showAd.
     */
    public void loadAd() {
    }

    public void showAd() {
        Toast.makeText(context, "StartApp ad " + StartAppSDK.appId, Toast.LENGTH_LONG).show();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
