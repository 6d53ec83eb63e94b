// Stand-in for AdMob's banner view: a bar with its name, whose loads are answered as an interstitial's are.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private final InterstitialAd ad;

    public AdView(Context context) {
        super(context);
        setText("AdMob banner");
        setBackgroundColor(0xFF81C784);
        setTextColor(0xFF000000);
        ad = new InterstitialAd(context);
    }

    /**
     * Ignored here; the real AdView needs an ad unit id before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }
}
