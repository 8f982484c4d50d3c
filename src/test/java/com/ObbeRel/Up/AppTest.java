/*
 * Drives MainActivity and BrowseActivity under Robolectric, with a local ConfigServer serving the
 * ad config JSON that MainActivity fetches. launch writes the JSON to a temporary file, serves it,
 * points the HTTP proxy at that server, then starts the activity and pumps the main looper until
 * MainActivity.advs is set or about 5 s pass. advs is static and outlives activities, so resetAdvs
 * clears it before each test and stopServer shuts the last server afterwards. The ad classes in
 * use show themselves as text views and toasts carrying their unit ID, so tests check ads by view
 * text, child count and the latest toast.
 */
package com.ObbeRel.Up;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adconfig.ConfigServer;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/** The app's jobs as it joins them, with the config server's stand-in answering urlApi. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The toast that the StartApp full-screen ad shows; seeing it means the app fell back to
     * StartApp instead of AdMob.
     */
    static final String STARTAPP_AD = "StartApp ad " + MainActivity.startAppID;
    /**
     * An entry for this app's package with banner and inter IDs but no native key, used to check
     * how the app treats an incomplete entry.
     */
    static final String MISSING_NATIVE = "{\"package\": \"com.example.test3\", \"advs\": {\"banner\": \"b\", \"inter\": \"i\"}}";
    HttpServer server;

    @Before
    public void resetAdvs() {
        // Without this, advs fetched in one test would carry into the next and end launch's wait
        // loop at once.
        MainActivity.advs = null;
    }

    @After
    public void stopServer() {
        // Tests that never call launch leave server null.
        if (server != null) {
            server.stop(0);
        }
    }

    static String sample() throws Exception {
        // Resolved against the working directory; tests expect this file to give this app's entry
        // the IDs sample-banner, sample-inter and sample-native, and to begin with '[' because
        // entryMissingKeyLeavesAdvsAsItWas splices it.
        return Files.readString(Paths.get("stubs/adconfig/config.json"));
    }

    /**
     * Builds a one-entry array giving packageName the same id for all three ad kinds; config("p",
     * "x") yields [{"package": "p", "advs": {"banner": "x", "inter": "x", "native": "x"}}].
     */
    static String config(String packageName, String id) {
        return "[{\"package\": \"" + packageName + "\", \"advs\": {\"banner\": \"" + id + "\", \"inter\": \"" + id
                + "\", \"native\": \"" + id + "\"}}]";
    }

    /** Serves json (null: the server is unreachable), launches MainActivity and delivers the answer. */
    MainActivity launch(String json) throws Exception {
        Path file = Files.createTempFile("config", ".json");
        // String.valueOf turns a null json into the text "null", which is written but never served
        // because the server is stopped below.
        Files.writeString(file, String.valueOf(json));
        server = ConfigServer.start(file, 0);
        // Routes the app's HTTP requests through this server as a proxy, so the fetch reaches it
        // whatever host urlApi names, and the server answers any path with the file.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        if (json == null) {
            // Stopped before the activity starts, so the fetch finds no listener; advs stays null
            // and the loop below runs all 100 rounds.
            server.stop(0);
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The answer reaches the main looper in its own time: wait up to 5 s for it to set advs.
        for (int i = 0; i < 100 && MainActivity.advs == null; i++) {
            // The sleep gives the fetching thread real time to answer, and idleFor advances the
            // looper clock and runs what is due, so the posted result is handled.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return activity;
    }

    static ListView rows(MainActivity activity) {
        ListView list = activity.findViewById(R.id.listView);
        // Makes the ListView lay out its adapter's rows, so getChildAt returns them; otherwise the
        // list has no children here.
        shadowOf(list).populateItems();
        return list;
    }

    static BrowseActivity open(String name) {
        // BrowseActivity picks its article from the "name" extra, the same extra MainActivity
        // sends on a row click.
        Intent intent = new Intent().putExtra("name", name);
        // setup runs create, start, resume and visible, so onCreate has built the web view and ad
        // area before the test looks at them.
        return Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
    }

    static ViewGroup adArea(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch(sample());
        ListView list = rows(activity);
        // Exactly two rows in the order Intro, Tips: one per article folder, with no row for files
        // inside them.
        assertEquals(2, list.getChildCount());
        assertEquals("Intro", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Tips", ((TextView) list.getChildAt(1)).getText().toString());
        assertTrue(activity.getActionBar().isShowing());
        RoboMenu menu = new RoboMenu(activity);
        // onCreateOptionsMenu must return true for the menu to show, and the menu it inflates must
        // hold the share item.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Share", menu.findItem(R.id.share).getTitle());
    }

    @Test
    public void rowClickOpensArticleAndShowsStartAppAdWhenServerUnreachable() throws Exception {
        // Null json makes the fetch fail, so advs stays null and the click below must fall back to
        // the StartApp ad.
        MainActivity activity = launch(null);
        // Index 1 is the second row, Tips, so the started intent must name that article.
        shadowOf(rows(activity)).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Tips", intent.getStringExtra("name"));
        assertNull(MainActivity.advs);
        assertEquals(STARTAPP_AD, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readsArticleWithoutAdThenGoesUpAndBack() throws Exception {
        // Opened without launch, so advs is still null from resetAdvs and the article screen must
        // add no ad.
        BrowseActivity activity = open("Tips");
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/Pages/Tips/index.html", shadowOf(webView).getLastLoadedUrl());
        // open throws if the asset is missing, so this proves the loaded URL points at a real
        // file.
        activity.getAssets().open("Pages/Tips/index.html").close();
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("Tips", activity.getActionBar().getTitle());
        assertEquals(0, adArea(activity, R.id.adMobViewNative).getChildCount());
        assertEquals(MainActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
        // Up must lead to MainActivity, and selecting android.R.id.home must be handled, returning
        // true.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        // Back must end with the activity finishing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOpensChooser() throws Exception {
        MainActivity activity = launch(null);
        // Triggers the share item; the app must start a chooser wrapping an ACTION_SEND plain-text
        // intent.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Subject/Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Download Guide For WhatsApp (http://google.com)", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fetchFillsAdvsAndAddsBannerOnceForLaterScreens() throws Exception {
        MainActivity activity = launch(sample());
        // Once advs is set, the app puts an AdView as the first child of adMobView, and its text
        // shows the banner ID it loaded.
        AdView banner = (AdView) adArea(activity, R.id.adMobView).getChildAt(0);
        assertEquals("Ad sample-banner", banner.getText().toString());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);

        // With the server stopped the second activity's fetch fails, yet it still gets exactly one
        // banner, so the banner comes from the advs kept from the first fetch.
        server.stop(0);
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, adArea(again, R.id.adMobView).getChildCount());
    }

    @Test
    public void rowClickShowsInterstitialOnly() throws Exception {
        // Row 0 opens Intro; with AdMob IDs present only the AdMob interstitial may show, so there
        // must be exactly one toast and it must be the AdMob one.
        shadowOf(rows(launch(sample()))).performItemClick(0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("AdMob interstitial sample-inter", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleShowsNativeAdFullWidthBy100() throws Exception {
        launch(sample());
        BrowseActivity activity = open("Intro");
        AdView ad = (AdView) adArea(activity, R.id.adMobViewNative).getChildAt(0);
        assertEquals("Native ad sample-native", ad.getText().toString());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().width);
        // 100 dp in pixels: at density 2.0, (int) (100 * 2.0) = 200, matching how setAdSize scales
        // dp by density.
        assertEquals((int) (100 * activity.getResources().getDisplayMetrics().density), ad.getLayoutParams().height);
    }

    @Test
    public void entryForAnotherPackageIsPassedOver() throws Exception {
        // The only entry names another package, so it is skipped, advs stays null and launch waits
        // out its full time.
        launch(config("com.example.other", "x"));
        assertNull(MainActivity.advs);
    }

    @Test
    public void entryMissingKeyLeavesAdvsAsItWas() throws Exception {
        // The only entry lacks native, so advs is not set, launch waits out its time and the row
        // click falls back to StartApp.
        shadowOf(rows(launch("[" + MISSING_NATIVE + "]"))).performItemClick(0);
        assertEquals(STARTAPP_AD, ShadowToast.getTextOfLatestToast());

        // launch overwrites the server field, so the first server is stopped here or stopServer
        // would never reach it.
        server.stop(0);
        // substring(1) drops the sample's opening '[', putting the incomplete entry first; the
        // later complete entry must still be picked.
        launch("[" + MISSING_NATIVE + ", " + sample().substring(1));
        assertEquals("sample-native", MainActivity.advs.getmNative());
    }

    @Test
    public void emptyIdsFallBackToStartApp() throws Exception {
        // Empty IDs still set advs, yet no AdMob banner is added, the click shows only the
        // StartApp ad, and the article gets a StartApp banner instead of a native ad.
        MainActivity activity = launch(config("com.example.test3", ""));
        assertEquals(0, adArea(activity, R.id.adMobView).getChildCount());
        shadowOf(rows(activity)).performItemClick(0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(STARTAPP_AD, ShadowToast.getTextOfLatestToast());

        Banner banner = (Banner) adArea(open("Intro"), R.id.adMobViewNative).getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // The StartApp banner must be centred horizontally in the RelativeLayout ad area; the rule
        // slot holds TRUE when addRule set it.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
    }
}
