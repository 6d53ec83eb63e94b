/*
 * Robolectric tests of the splash screen, the main screen and the ads helper, run against AdMob
 * and StartApp classes whose static fill flags decide whether each ad load succeeds. Ad answers
 * are posted to the main looper, so tests call idle() to deliver them. Every ad and loading box is
 * a Dialog, so ShadowDialog shows what appeared. tearDown sets both flags back to no fill, and
 * serve() starts a local HTTP server whose requests are counted.
 */
package com.nornenex.spmnwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nornenex.spmnwallpaper.activities.ActivitySplash;
import com.nornenex.spmnwallpaper.activities.MainActivity;
import com.nornenex.spmnwallpaper.activities.ads;
import com.nornenex.spmnwallpaper.adapters.AdapterFavorite;
import com.nornenex.spmnwallpaper.utilities.Pojo;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The flag body the tests treat as show-on-load: a kasih array whose first object has cinta
     * set to "true". The off case is made by replacing true with false.
     */
    static final String TRUE = "{\"kasih\":[{\"cinta\":\"true\"}]}";
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * Counts requests to the server serve() started. showsOnLoad resets it before each load, and
     * the grid test expects exactly one fetch.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private Activity activity;
    private ads iklan;

    @Before
    public void setUp() {
        // The app's background fetch runs at once
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // A plain Activity hosts the helper, so these tests reach it without the app's own
        // screens.
        activity = Robolectric.setupActivity(Activity.class);
        iklan = new ads(activity);
    }

    @After
    public void tearDown() {
        // The flags are static and outlive a test, so they are cleared here or a fill would carry
        // into the next test.
        AdRequest.fill = false;
        StartAppAd.fill = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shown() {
        return ShadowDialog.getShownDialogs().size();
    }

    // A server on 127.0.0.1 whose every path answers code and body; returns its url for path
    private String serve(final int code, final byte[] body, String path) throws IOException {
        // Port 0 lets the system pick a free port. Each call replaces server, and callers stop it
        // once done.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                // In this API a length of 0 means chunked with no set length, so the empty-body
                // case still sends a valid empty response.
                exchange.sendResponseHeaders(code, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // Job 1: the splash's loading dialog goes once the ads answer; returns the splash
    private ActivitySplash splash() {
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        // The loading box is the first dialog shown. It cannot be cancelled and shows the loading
        // string, and one idle() delivers the ad answers that dismiss it.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertFalse(shadowOf(loading).isCancelable());
        assertEquals(splash.getString(R.string.loading), shadowOf(loading).getMessage());
        idle();
        assertFalse(loading.isShowing());
        return splash;
    }

    private void assertHandsOn(ActivitySplash splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // The splash shows the ad that a stand-in put up, and waits until the user closes it
    private void assertAdShowsThenMainActivity() {
        ActivitySplash splash = splash();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Nothing has been started while the ad is up; only dismissing it and idling lets the
        // splash move on.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ad.dismiss();
        idle();
        assertHandsOn(splash);
    }

    @Test
    public void splashShowsAdMobAdThenMainActivity() {
        AdRequest.fill = true;
        assertAdShowsThenMainActivity();
    }

    @Test
    public void splashShowsStartAppAdWhenAdMobFailsThenMainActivity() {
        // AdMob still fails with no fill, so the StartApp ad is the one shown.
        StartAppAd.fill = true;
        assertAdShowsThenMainActivity();
    }

    @Test
    public void splashWithNoAdMainActivity() {
        assertHandsOn(splash());
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Idles so the banner's posted load answer has run before callers inspect the screen.
        idle();
        return main;
    }

    // Jobs 2 and 3
    @Test
    public void mainBannerIsAdMobWhenItFillsElseStartApp() {
        // With no fill, the banner slot holds a StartApp Banner.
        assertTrue(((ViewGroup) main().findViewById(R.id.banner)).getChildAt(0) instanceof Banner);
        AdRequest.fill = true;
        ViewGroup banner = main().findViewById(R.id.banner);
        ((AdView) banner.getChildAt(0)).loadAd(null);
        idle();
        assertEquals(1, banner.getChildCount());
    }

    // Job 4: whether the interstitial showed on load by the flag served; it loads anyway, and only online asks the server
    private boolean showsOnLoad(boolean online, int code, String body) throws IOException {
        // Clearing every network makes the device read as offline, and then no request may reach
        // the server.
        if (!online) {
            shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        }
        requests.set(0);
        int before = shown();
        iklan.loadautointer(serve(code, body.getBytes(), "/flag"));
        idle();
        server.stop(0);
        assertEquals(online ? 1 : 0, requests.get());
        // The ad showed on load if a dialog appeared during loading. Because AdMob fills, an
        // explicit show afterwards must still work.
        boolean showed = shown() > before;
        iklan.showInterstitialAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return showed;
    }

    @Test
    public void remoteFlagDecidesWhetherTheInterstitialShowsOnLoad() throws IOException {
        AdRequest.fill = true;
        assertTrue(showsOnLoad(true, 200, TRUE));
        assertFalse(showsOnLoad(true, 200, TRUE.replace("true", "false")));
    }

    @Test
    public void unreadableFlagOrOfflineLoadsAndWaits() throws IOException {
        AdRequest.fill = true;
        // Each case must load without showing: a server error, an empty body, text that is not
        // JSON, a cinta object outside any kasih array, and no network with zero requests.
        assertFalse(showsOnLoad(true, 500, TRUE));
        assertFalse(showsOnLoad(true, 200, ""));
        assertFalse(showsOnLoad(true, 200, "not json"));
        assertFalse(showsOnLoad(true, 200, "{\"cinta\":\"true\"}"));
        assertFalse(showsOnLoad(false, 200, TRUE));
    }

    // Job 5
    @Test
    public void tappingAGridCellShowsTheAdMobInterstitialWhichReloadsAfterClose() {
        AdRequest.fill = true;
        GridView grid = main().findViewById(R.id.grid);
        // Nothing shows on opening. The first tap shows the interstitial, and its dismissal, once
        // idled, loads a fresh one that the second tap shows as a new dialog.
        assertEquals(0, shown());
        shadowOf(grid).performItemClick(0);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        idle();
        shadowOf(grid).performItemClick(1);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showInterstitialAdShowsStartAppWhenAdMobFailed() {
        StartAppAd.fill = true;
        iklan.loadInterstitialAd(false);
        // Before idling, neither load has answered, so the first call shows nothing. After idle,
        // AdMob has failed and StartApp has filled, so the second call shows StartApp's ad.
        iklan.showInterstitialAd();
        assertEquals(0, shown());
        idle();
        iklan.showInterstitialAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // Job 6
    @Test
    public void tampilinterstartappShowsLoadingUntilStartAppAnswers() {
        StartAppAd.fill = true;
        iklan.loadInterstitialAd(false);
        idle();
        // With a fill, one idle replaces the loading... progress box with StartApp's ad.
        iklan.tampilinterstartapp();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("loading...", shadowOf(loading).getMessage());
        assertFalse(shadowOf(loading).isCancelable());
        idle();
        assertFalse(loading.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        StartAppAd.fill = false;
        // Without a fill, the loading box is still dismissed and nothing new is shown, so it stays
        // the latest dialog.
        iklan.tampilinterstartapp();
        loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        idle();
        assertFalse(loading.isShowing());
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    // Job 7
    @Test
    public void gridHasOneCellPerFavouriteAndPicassoLoadsItsImage() throws Exception {
        MainActivity main = main();
        GridView grid = main.findViewById(R.id.grid);
        // There is one cell per favorites entry, and each cell's item view is an ImageView.
        assertEquals(main.getResources().getStringArray(R.array.favorites).length, grid.getCount());
        for (int i = 0; i < grid.getCount(); i++) {
            assertTrue(grid.getAdapter().getView(i, null, grid).findViewById(R.id.item) instanceof ImageView);
        }

        String url = serve(200, Base64.decode(PNG, Base64.DEFAULT), "/1.png");
        AdapterFavorite adapter = new AdapterFavorite(Collections.singletonList(new Pojo(url)), main, grid.getColumnWidth());
        ImageView item = (ImageView) adapter.getView(0, null, grid).findViewById(R.id.item);
        // The image load runs off the main thread, so this polls in real time in 10 ms steps, up
        // to 500 tries or about 5 seconds, and advances the main looper each time to deliver the
        // result.
        for (int i = 0; i < 500 && !(item.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        server.stop(0);
        assertTrue(item.getDrawable() instanceof BitmapDrawable);
        assertEquals(1, requests.get());
    }
}
