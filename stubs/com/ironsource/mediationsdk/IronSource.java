// Stand-in for the ironSource mediation SDK (ad service, not rebuilt): a load makes the
// interstitial ready at once; show, when ready, reports opened and closed. Nothing is fetched or shown.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static InterstitialListener listener;
    private static boolean ready;

    public static void init(Activity activity, String appKey) {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        ready = true;
        if (listener != null) {
            listener.onInterstitialAdReady();
        }
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (ready) {
            ready = false;
            if (listener != null) {
                listener.onInterstitialAdOpened();
                listener.onInterstitialAdClosed();
            }
        }
    }
}
