/*
 * Shows a splash layout, starts the ad helper, then loads an AdMob interstitial with the unit id
 * the helper holds. A loading dialog that cannot be cancelled stays up until an ad callback closes
 * it. If the AdMob ad loads, it is shown, and closing it opens MainActivity. If it fails to load,
 * a StartApp interstitial is tried instead. Whether that ad is hidden, not displayed or not
 * received, the flow ends the same way: MainActivity is started and the splash is finished, so
 * Back does not return to it.
 */
package com.nornenex.spmnwallpaper.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nornenex.spmnwallpaper.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Ad helper. It is built and initialised in onCreate before any ad request, so the StartApp
     * SDK is set up before the fallback creates a StartAppAd.
     */
    ads iklan;
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // init() must come before loadInterstitialAd, because the failure path below relies on the
        // StartApp SDK it starts.
        iklan = new ads(this);
        iklan.init();
        loadInterstitialAd(iklan.getKodeIntersitial());
    }


    /**
     * Every outcome of this method ends by starting MainActivity, except the AdMob success path,
     * which waits for onAdClosed. The dialog is cancelled on each path before any ad is shown or
     * before leaving.
     */
    public void loadInterstitialAd(String kode) {

        final ProgressDialog pDialog = new ProgressDialog(ActivitySplash.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancellable, so the user cannot dismiss the dialog and sit on the splash while the
        // ad result is still pending.
        pDialog.setCancelable(false);
        pDialog.show();
        Log.d("TAG", "showAd");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(kode);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The dialog is dismissed first so it does not stay above or behind the
                // interstitial.
                pDialog.cancel();
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                // Fall back to a StartApp interstitial before moving on to the main screen
                final StartAppAd startAppAd = new StartAppAd(getApplicationContext());
                // An automatic-mode preload is requested first, then a second load with a listener
                // whose callbacks decide between showing the ad and moving on.
                startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                startAppAd.loadAd(new AdEventListener() {

                    @Override
                    public void onReceiveAd(Ad ad) {
                        pDialog.cancel();
                        // Navigation is deferred to the display listener, so MainActivity opens
                        // only after the StartApp ad is dismissed or fails to show.
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void adDisplayed(Ad ad) {

                            }

                            @Override
                            public void adClicked(Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                                // This mirrors adHidden: if the received ad cannot be displayed,
                                // the user still reaches the main screen.
                                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        // Both networks failed, so the app goes straight to the main screen and
                        // the splash never blocks startup.
                        pDialog.cancel();
                        Intent intent = new Intent(getBaseContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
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
                // finish() removes the splash from the back stack once the AdMob ad is dismissed.
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }
}
