/*
 * Wraps AdMob and StartApp so that an activity can show interstitials and a banner, with StartApp
 * used as the fallback when AdMob fails. The owner calls init() first to start the StartApp SDK.
 * It then calls either loadInterstitialAd directly or loadautointer, which checks connectivity
 * and, when online, fetches a JSON flag on a background task. That flag decides whether the first
 * interstitial is shown as soon as it loads. showInterstitialAd later shows the cached AdMob ad
 * or, once AdMob has reported a load failure, the StartApp ad. Both ad objects are created in
 * loadInterstitialAd, so it must have run before showInterstitialAd or tampilinterstartapp is
 * called.
 */
package com.nornenex.spmnwallpaper.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ads {
    /**
     * A single AdMob interstitial that is reused: it is reloaded after every close, so
     * showInterstitialAd normally finds a fresh ad.
     */
    private InterstitialAd interstitialAd;
    private AdView adBanner;
    private AdRequest.Builder adreq;
    private Activity aktiviti;
    private StartAppAd startAppAd;
    private String intersitial = "YOUR_ADMOB_INTERSTITIAL_ID";
    private String banner = "YOUR_ADMOB_BANNER_ID";
    private String idapk = "##";
    private String starappid = "YOUR_STARTAPP_APP_ID";

    /**
     * Set to true only when AdMob reports a load failure, and never reset here. From then on,
     * showInterstitialAd falls back to StartApp whenever AdMob has no loaded ad.
     */
    private Boolean statusIntersitial = false;

    public String getKodeIntersitial() {
        return intersitial;
    }


    public ads(Activity context) {
        this.aktiviti = context;

    }

    public void init() {
        // Starts StartApp with the app id, turns off its own splash ad, and records a consent
        // entry stamped with the current time.
        StartAppSDK.init(aktiviti, starappid, false);
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(aktiviti, "pas", System.currentTimeMillis(), false);

    }

    /**
     * Reads the startAppAd field, which is assigned only in loadInterstitialAd, so that method
     * must run first. The dialog is cancelled whether or not an ad arrives.
     */
    public void tampilinterstartapp() {

        final ProgressDialog pDialog = new ProgressDialog(aktiviti);
        pDialog.setMessage("loading...");
        pDialog.setCancelable(false);
        pDialog.show();

        startAppAd.loadAd(new AdEventListener() {

            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd();
                pDialog.cancel();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                pDialog.cancel();
            }
        });
    }

    public void loadInterstitialAd(Boolean showOnLoad) {
        // The StartApp ad is created and preloaded before AdMob is requested, so it is ready as
        // the fallback if AdMob fails.
        startAppAd = new StartAppAd(aktiviti);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
        interstitialAd = new InterstitialAd(aktiviti);
        interstitialAd.setAdUnitId(intersitial);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {

            // Show the first loaded ad right away only when requested; later loads wait for showInterstitialAd()
            Boolean autoSatu = showOnLoad;

            @Override
            public void onAdLoaded() {

                // This is true only for the first load when the caller passed true. onAdClosed
                // clears it, so reloaded ads wait for showInterstitialAd.
                if (autoSatu) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int error) {
                statusIntersitial = true;
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // The next ad is reloaded immediately so a later showInterstitialAd call has one
                // ready, and autoSatu is cleared so that reload is not shown automatically.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                autoSatu = false;
            }
        });
    }

    /**
     * Three cases: an AdMob ad is loaded and is shown; AdMob has failed and StartApp is shown; or
     * AdMob is still loading and nothing is shown.
     */
    public void showInterstitialAd() {

        if (interstitialAd.isLoaded()) {
            Log.d("bbbb", "bannerbiasa");
            interstitialAd.show();

        } else {
            if (statusIntersitial) {
                Log.d("stara", "tayang");
                startAppAd.showAd(aktiviti);
            }
        }
    }


    /**
     * Adds a smart-size AdMob banner to the given container once it loads. If it fails, a StartApp
     * Banner is added to the same container instead.
     */
    public void banner(final ViewGroup linear) {
        adreq = new AdRequest.Builder();
        adBanner = new AdView(aktiviti);
        adBanner.setAdUnitId(banner);
        adBanner.setAdSize(AdSize.SMART_BANNER);
        adBanner.loadAd(adreq.build());
        adBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                Banner banner = new Banner(aktiviti);
                linear.addView(banner);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                // onAdLoaded can fire again when the banner refreshes, and adding a view that
                // already has a parent throws IllegalStateException, so the banner is added only
                // once.
                if (adBanner.getParent() == null) {
                    linear.addView(adBanner);
                }
            }
        });
    }

    /**
     * Offline, the fetch is skipped and ads load without auto-show. Online, FetchFlagTask calls
     * loadInterstitialAd with the flag it reads.
     */
    public void loadautointer(String url) {

        if (isNetworkAvailable(aktiviti)) {
            new FetchFlagTask().execute(url);
        } else {
            loadInterstitialAd(false);
        }

    }

    /**
     * On Lollipop and later, each network is checked and true is returned at the first CONNECTED
     * one. Older versions scan getAllNetworkInfo the same way. With no networks, or none
     * connected, the result is false.
     */
    public static boolean isNetworkAvailable(Activity aktiviti) {
        ConnectivityManager cm = (ConnectivityManager) aktiviti.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean connected = false;
            for (Network network : cm.getAllNetworks()) {
                NetworkInfo nInfo = cm.getNetworkInfo(network);
                connected = nInfo.getState().equals(NetworkInfo.State.CONNECTED);
                if (connected) {
                    return connected;
                }
            }
            return connected;
        } else {
            if (cm != null) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if (netInfo != null) {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED) {
                            Log.d("Network", "NETWORKNAME: " + ni.getTypeName());
                            return true;
                        }
                    }
                }
            }
            return false;
        }

    }

    // Fetches the remote flag that decides whether the interstitial is shown as soon as it loads
    private class FetchFlagTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {

            // This runs off the main thread because getJSONString blocks on network I/O.
            return getJSONString(arg[0]);

        }

        @Override
        protected void onPostExecute(String values) {
            // A null body (non-200 response or exception) or an empty body means no auto-show. For
            // example, {"kasih":[{"cinta":"true"}]} leads to loadInterstitialAd(true). "false",
            // "TRUE" or any other value leads to false, because equals is case-sensitive. A
            // missing key or an empty array throws JSONException, which also leads to false.
            if (values != null && values.length() != 0) {
                try {
                    JSONObject jsonObj = new JSONObject(values);
                    JSONArray array = jsonObj.getJSONArray("kasih");
                    JSONObject obj = array.getJSONObject(0);
                    String kasihtau = obj.getString("cinta");
                    if (kasihtau.equals("true")) {
                        loadInterstitialAd(true);
                    } else {
                        loadInterstitialAd(false);
                    }

                } catch (JSONException e) {
                    loadInterstitialAd(false);
                    e.printStackTrace();
                }
            } else {
                loadInterstitialAd(false);
            }

            super.onPostExecute(values);
        }

    }

    /**
     * Returns the response body only for HTTP 200, and null for other status codes or any
     * exception. The bytes are decoded with the platform default charset, and the connection is
     * always released in finally.
     */
    public static String getJSONString(String url) {
        String retVal = null;
        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() == 200) {
                InputStream input = conn.getInputStream();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                int ch;
                // The body is read one byte at a time until read() returns -1 at the end of the
                // stream.
                while ((ch = input.read()) != -1) {
                    stream.write(ch);
                }
                retVal = new String(stream.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        return retVal;
    }
}
