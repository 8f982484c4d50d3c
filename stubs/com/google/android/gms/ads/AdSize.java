// Stand-in for Google Mobile Ads' AdSize (an ad service, not rebuilt): a width and height in dp.
package com.google.android.gms.ads;

import android.view.ViewGroup;

public class AdSize {
    public static final int FULL_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
