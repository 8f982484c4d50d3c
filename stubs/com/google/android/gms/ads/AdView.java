// Stand-in for Google Mobile Ads' banner (an ad service, not rebuilt): a box showing its unit ID.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF1565C0);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                adSize.width < 0 ? adSize.width : (int) (adSize.width * density),
                adSize.height < 0 ? adSize.height : (int) (adSize.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Shows the ID at once; Google's loads asynchronously, throwing unless size and unit ID are
     * set.
     */
    public void loadAd(AdRequest adRequest) {
        setText(getText() + " " + adUnitId);
    }
}
