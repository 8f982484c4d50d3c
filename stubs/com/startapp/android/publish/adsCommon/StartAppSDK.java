// Stand-in for StartApp's SDK set-up (an ad service, not rebuilt): keeps the app ID.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        // context and returnAds ignored; StartApp's init uses both.
        StartAppSDK.appId = appId;
    }
}
