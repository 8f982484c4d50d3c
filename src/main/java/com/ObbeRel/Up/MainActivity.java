/*
 * Lists the folders under assets/Pages and opens the chosen one in BrowseActivity, showing ads
 * along the way. On first creation it fetches a JSON array of ad configs with Volley, keeps the
 * entry whose package field contains packageName in the static advs, then loads a banner and an
 * interstitial; later creations reuse advs directly. When no interstitial id is known, StartApp
 * ads are loaded and shown instead, and StartApp is passed this activity's resume, pause and back
 * events.
 */
package com.ObbeRel.Up;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    /**
     * Shared with BrowseActivity and kept while the process lives; it stays null until a response
     * yields a complete matching entry, so each new MainActivity retries the request until then.
     */
    public static Advs advs;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Compared by substring against each entry's package field, so a longer package string that
     * contains it also matches.
     */
    public static final String packageName= "com.example.test3";
    public static final String startAppID = "YOUR_STARTAPP_APP_ID";
    final String urlApi = "http://adconfig.example/api.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any load or show on startAppAd, which happen later in LoadAdvs and in the
        // list click handler.
        StartAppSDK.init(this, startAppID, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_main);

        if(advs==null){

            RequestQueue queue = Volley.newRequestQueue(this);
            JsonArrayRequest getRequest = new JsonArrayRequest(
                    Request.Method.GET,
                    urlApi,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The package field is matched by substring; the first complete matching
                            // entry is stored and loaded, so ads are added once.
                            for(int i=0;i<response.length();i++){
                                // The keys are read into a new Advs before it is stored, so an
                                // entry missing a key leaves advs as it was.
                                try {
                                    JSONObject obj=response.getJSONObject(i);
                                    // A JSONException from any missing key is swallowed and the
                                    // loop moves on to the next entry.
                                    if(obj.getString("package").contains(packageName)){
                                        JSONObject advsJs=obj.getJSONObject("advs");
                                        Advs advs=new Advs();
                                        advs.setmBanner(advsJs.getString("banner"));
                                        advs.setmInter(advsJs.getString("inter"));
                                        advs.setmNative(advsJs.getString("native"));
                                        // The local advs shadows the field, so the class name is
                                        // needed to store it in the static.
                                        MainActivity.advs=advs;
                                        LoadAdvs();
                                        break;
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }
            );
            queue.add(getRequest);
        }else{
            LoadAdvs();
        }
        // Runs right after the request is queued, not after its answer, so the list appears even
        // when the fetch fails.
        AddToList();
    }

    /**
     * Needs advs to be non-null; both callers set or check it first. A banner is added only when
     * its id is non-empty, with no fallback, while the interstitial falls back to StartApp.
     */
    public void LoadAdvs(){
        RelativeLayout adContainer = findViewById(R.id.adMobView);
        if(!TextUtils.isEmpty(advs.getmBanner())){
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(advs.getmBanner());
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
        if(!TextUtils.isEmpty(advs.getmInter())) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(advs.getmInter());
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }else{
            startAppAd.loadAd();
        }
    }

    /**
     * Each entry under assets/Pages becomes one Article named after it; if listing fails the list
     * is simply empty.
     */
    private void AddToList(){
        ArrayList<Article> Articles=new ArrayList<Article>();
        String[] afiles=null;
        try {
            afiles=getAssets().list("Pages");
            for(String Art : afiles)
                Articles.add(new Article(Art));
        } catch (IOException e) {
        }
        ListAdapter adapter=new ListAdapter(this, Articles);
        ListView lv=findViewById(R.id.listView);
        lv.setAdapter(adapter);
       lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

               Article art = (Article) parent.getItemAtPosition(position);
               Intent i = new Intent(getBaseContext(), BrowseActivity.class);
               i.putExtra("name", art.getName());
               // BrowseActivity is started first, then at most one ad is shown.
               startActivityForResult(i, 1);
               // The AdMob interstitial is shown only when an inter id exists and the ad has
               // finished loading; if it is not loaded yet, no ad is shown for this click.
               if(advs!=null){
                   if(!TextUtils.isEmpty(advs.getmInter())){
                       if (mInterstitialAd.isLoaded()) {
                           mInterstitialAd.show();
                       }
                   }
               }
               // StartApp covers the cases with no config or an empty inter id, so this and the
               // AdMob branch never both show an ad.
               if(advs==null){
                   startAppAd.showAd();
               }else{
                   if(TextUtils.isEmpty(advs.getmInter())){
                       startAppAd.showAd();
                   }
               }
           }
       });
    }

    /**
     * Opens the system chooser to send a fixed text message.
     */
    public void shareText()
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBodyText = "Download Guide For WhatsApp (http://google.com)";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject/Title");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(sharingIntent,""));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; other ids go to the default handling.
        switch (item.getItemId()){
            case R.id.share:
                shareText();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each resume, back and pause event is passed on to startAppAd as well as to the superclass.
     */
    @Override
    public void onResume() {
        startAppAd.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
}
