/*
 * Shows one bundled HTML page in a WebView, next to an ad in a separate container. onCreate picks
 * the ad from the shared config in MainActivity.advs: an AdMob native express ad when a native id
 * exists, otherwise a StartApp banner, and none when that config was never fetched. The page path
 * is built from the "name" extra that MainActivity puts on the intent.
 */
package com.ObbeRel.Up;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.startapp.android.publish.ads.banner.Banner;

public class BrowseActivity extends AppCompatActivity {
    VideoController mVideoController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);

        WebView webViewContent = findViewById(R.id.webView);
        RelativeLayout adContainer = findViewById(R.id.adMobViewNative);

        // Reads the static config written by MainActivity; while its request has not succeeded,
        // advs is null and the ad container stays empty.
        if(MainActivity.advs!=null){
            if(!TextUtils.isEmpty(MainActivity.advs.getmNative())) {
                NativeExpressAdView mAdView = new NativeExpressAdView(this);
                // Width follows the container, height is fixed at 100 dp.
                AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 100);
                mAdView.setAdSize(adSize);
                mAdView.setAdUnitId(MainActivity.advs.getmNative());
                adContainer.addView(mAdView);
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
                mAdView.setVideoOptions(videoOptions);
                mVideoController = mAdView.getVideoController();
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                mAdView.loadAd(adRequest);
            }else{
                // An empty or null native id falls back to a StartApp banner, centred horizontally
                // at its own wrapped size.
                Banner startAppBanner = new Banner(this);
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);

                adContainer.addView(startAppBanner, bannerParameters);
            }
        }
        String name = getIntent().getStringExtra("name");
        String urlFolder = getFolderPath(String.valueOf(name));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(name);

        WebSettings webSettings = webViewContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webViewContent.loadUrl(urlFolder);

    }

    private String getFolderPath(String nameFolder)
    {
        return "file:///android_asset/Pages/"+nameFolder+"/index.html";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
