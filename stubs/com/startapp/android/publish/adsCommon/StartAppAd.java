// Stand-in for StartApp's interstitial. With no ad server, loads answer no fill on the main looper unless a test sets
// fill; a received ad shows as a Dialog, hidden on dismissal.
package com.startapp.android.publish.adsCommon;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd {
    // Set only by tests: loads fill instead of failing
    public static boolean fill = false;

    public enum AdMode {
        AUTOMATIC
    }

    private final Context context;
    private final Ad ad = new Ad();
    private boolean received = false;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * Empty here, whereas StartApp's disableSplash turns off the splash ad its SDK shows on
     * launch.
     */
    public static void disableSplash() {
    }

    /**
     * The mode is ignored and the load has no listener, so only the received flag records the
     * result.
     */
    public void loadAd(AdMode mode) {
        loadAd((AdEventListener) null);
    }

    public void loadAd(final AdEventListener listener) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                received = filled;
                if (listener == null) {
                    return;
                }
                if (filled) {
                    listener.onReceiveAd(ad);
                } else {
                    listener.onFailedToReceiveAd(ad);
                }
            }
        });
    }

    public void showAd() {
        showAd(context, null);
    }

    public void showAd(Context context) {
        showAd(context, null);
    }

    public void showAd(AdDisplayListener listener) {
        showAd(context, listener);
    }

    private void showAd(Context context, final AdDisplayListener listener) {
        if (!received) {
            if (listener != null) {
                listener.adNotDisplayed(ad);
            }
            return;
        }
        received = false;
        Dialog shown = new Dialog(context);
        shown.setTitle("StartApp interstitial");
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.adHidden(ad);
                }
            }
        });
        shown.show();
        if (listener != null) {
            listener.adDisplayed(ad);
        }
    }
}
