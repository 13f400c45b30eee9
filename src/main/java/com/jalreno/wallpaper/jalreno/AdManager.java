/*
 * Keeps one interstitial ad per process in static fields and drives it through the SDK picked by
 * setAdType: facebook, ironsource or admob. setAdType must run before loadAd, isAdReady, showAd or
 * launchWait, since each of them switches on adType. loadAd remembers the calling activity, counts
 * launches and starts a load whose listener loads again after each close. launchWait then either
 * shows the ad at once or opens the legacy wait screen with request code 789, and
 * handleActivityResult shows the ad when that screen returns RESULT_OK. Ad clicks are counted per
 * day in shared preferences, and getAdCount reads that count back.
 */
package com.jalreno.wallpaper.jalreno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.sql.Date;

public class AdManager {

    /**
     * Lower-cased SDK name. While it is null, the switch in loadAd or isAdReady throws, and their
     * catch blocks turn that into a log line.
     */
    private static String adType;
    private static InterstitialAd admobAd;
    private static com.facebook.ads.InterstitialAd facebookAd;
    private static AdRequest adRequest;
    private static Context appContext;
    /**
     * Counts loadAd calls. isAdReady reports false while it is 0, and the ironsource branch
     * initialises the SDK only when it is 1, so after resetLaunchCount the next ironsource load
     * initialises again.
     */
    private static int launchCount = 0;
    private static Activity activity;

    /**
     * type must be non-null; lower-casing lets callers pass any case.
     */
    public static void setAdType(String type){
        adType=type.toLowerCase();
    }

    public static void resetLaunchCount(){
        launchCount=0;
    }

    // number of ad clicks recorded for today's date
    public static long getAdCount(Activity activity){
        // java.sql.Date prints yyyy-mm-dd in the default time zone, and removing the dashes leaves
        // an eight-digit suffix that changes each calendar day, so the count starts again at 0
        // every day.
        String key="weighted"+(new Date(System.currentTimeMillis())).toString().replace("-","");
        return activity.getSharedPreferences("ditch",Context.MODE_PRIVATE).getLong(key,0);
    }


    public static void loadAd(String key,Activity context){
        try {
            activity=context;
            appContext = context;
            // Counted before the switch, so a failed load or an unknown type still counts as a
            // launch.
            launchCount++;
            switch (adType) {
                case "facebook":
                    // Each call replaces any earlier ad object, and the listener below reloads
                    // this new one.
                    facebookAd = new com.facebook.ads.InterstitialAd(context, key);
                    facebookAd.setAdListener(new InterstitialAdListener() {

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Reloading after dismissal means the next show has an ad waiting.
                            facebookAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Toast.makeText(appContext,"reflecting: "+adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Uses the same daily key as getAdCount, so each click raises the
                            // count it returns; the first click of a day writes 1.
                            String key="weighted"+(new Date(System.currentTimeMillis())).toString().replace("-","");
                            SharedPreferences prefs = appContext.getSharedPreferences("ditch",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(key,1+prefs.getLong(key,0));
                            editor.apply();
                        }
                    });
                    facebookAd.loadAd();
                    break;

                case "ironsource":
                    // IronSource.init and the listener are set only on the first launch in the
                    // process; later calls only request another interstitial.
                    if (launchCount == 1) {
                        IronSource.init(context, key);
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            @Override
                            public void onInterstitialAdReady() {

                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                            }

                            @Override
                            public void onInterstitialAdOpened() {

                            }

                            @Override
                            public void onInterstitialAdClosed() {
                                // Loads the next interstitial as soon as one closes.
                                IronSource.loadInterstitial();
                            }

                            @Override
                            public void onInterstitialAdShowSucceeded() {

                            }

                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                            }

                            @Override
                            public void onInterstitialAdClicked() {

                            }
                        });
                    }
                    IronSource.loadInterstitial();
                    break;

                case "admob":
                    admobAd = new InterstitialAd(context);
                    admobAd.setAdUnitId(key);
                    // A fresh request is built for every load, here and in onAdClosed.
                    adRequest = new AdRequest.Builder().build();
                    admobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            adRequest = new AdRequest.Builder().build();
                            admobAd.loadAd(adRequest);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // For admob the daily click count is raised when the ad takes the user
                            // out of the app, using the same key as getAdCount.
                            String key="weighted"+(new Date(System.currentTimeMillis())).toString().replace("-","");
                            SharedPreferences prefs = appContext.getSharedPreferences("ditch",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(key,1+prefs.getLong(key,0));
                            editor.apply();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                    admobAd.loadAd(adRequest);
                    break;

                // Unknown types load nothing, but launchCount has still risen.
                default:
                    System.out.println("wyconda contiguous TYPE. CHECK IF contiguous TYPE IS SET BY setADType");
            }
        }catch (Exception e){
            // Any exception, including a null adType reaching the switch, skips the load and only
            // logs.
            System.out.println("conan occurred");
        }
    }


    /**
     * Returns false before any loadAd, for an unknown type, or when any exception is thrown, such
     * as from an ad object that was never created.
     */
    public static boolean isAdReady(){
        try{
        if(launchCount==0){
            return false;
        }

        switch (adType) {
            case "facebook":
                return facebookAd.isAdLoaded();

            case "ironsource":
                return IronSource.isInterstitialReady();

            case "admob":
                return admobAd.isLoaded();

            default:
                System.out.println("wyconda contiguous TYPE. CHECK IF contiguous TYPE IS SET BY setADType");
        }

        return false;
        }catch(Exception e){
            System.out.println("conan occurred");
            return false;
        }
    }


    /**
     * forma is a wait in milliseconds handed to legacy, and 0 shows the ad at once. The wait's
     * result returns to the calling activity's onActivityResult under request code 789, which has
     * to forward it to handleActivityResult.
     */
    public static void launchWait(long forma) {
        try{
        if (forma != 0) {
            Intent intent = new Intent(appContext, legacy.class); // launch the wait activity
            intent.putExtra("forma", forma);
            // Starts from the activity stored by the last loadAd, so loadAd must have run first.
            activity.startActivityForResult(intent, 789);
        } else {
            showAd();
        }
        }catch(Exception e){
            System.out.println("conan occurred");
        }
    }

    /**
     * Run from the host's onDestroy. It releases the facebook ad, does nothing for admob, and
     * returns at once when setAdType never ran.
     */
    public static void destroyAd() {
        if (adType != null) {
            switch (adType) {
                case "facebook":
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                    break;
                case "ironsource":
                    IronSource.showInterstitial();
                    break;
                case "admob":
                    break;
                default:
                    System.out.println("mars contiguous TYPE. CHECK IF contiguous TYPE IS SET BY setADType");
            }
        }
    }


    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 789 matches launchWait's request, so other request codes show nothing, and neither does
        // a wait that ends without RESULT_OK.
        if (requestCode == 789) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }

    /**
     * Shows whatever the current SDK holds and skips ad objects that are still null. nishesh
     * checks isAdReady before it gets here through launchWait.
     */
    static void showAd() {
        switch (adType) {
            case "admob":
                if (admobAd != null) {
                    admobAd.show();
                }
                break;
            case "facebook":
                if (facebookAd != null) {
                    facebookAd.show();
                }
                break;
            case "ironsource":
                IronSource.showInterstitial();
                break;
            default:
                System.out.println("wyconda contiguous TYPE. CHECK IF contiguous TYPE IS SET BY setADType");
        }
    }
}
