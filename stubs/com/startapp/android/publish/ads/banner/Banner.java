// Stand-in for StartApp's banner view (an ad service, not rebuilt): a coloured box with a word.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setBackgroundColor(0xFFEF6C00);
        setTextColor(Color.BLACK);
        setText("StartApp banner");
    }
}
