// Stand-in for Google Mobile Ads' native express ad (an ad service, not rebuilt): a green AdView.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
        setBackgroundColor(0xFF2E7D32);
        setText("Native ad");
    }

    /**
     * Ignores them; Google's applies them to video ads.
     */
    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return new VideoController();
    }
}
