/*
 * Checks AdManager's interstitial handling through its static API, reaching its private ad fields
 * and their listeners by reflection. setUp gives each test a fresh install and a launched gallery.
 */
package com.jalreno.wallpaper.jalreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private WallpaperActivity gallery;

    @Before
    public void setUp() {
        Launch.freshInstall();
        gallery = Launch.gallery().get();
    }

    @Test
    public void eachTypeLoadsAndReloadsOnceItsShownAdCloses() {
        // After the reset no ad counts as ready, even though the gallery launch in setUp loaded
        // one.
        AdManager.resetLaunchCount();
        assertFalse(AdManager.isAdReady());
        for (String type : new String[] {"ironsource", "AdMob", "facebook"}) {
            AdManager.setAdType(type);
            AdManager.loadAd("test-interstitial", gallery);
            assertTrue(type, AdManager.isAdReady());
            // Waiting zero shows the ad now. The ad classes here report open and close inside
            // show, so readiness again means closing the ad reloaded it.
            AdManager.launchWait(0);
            assertTrue(type, AdManager.isAdReady());
        }
    }

    @Test
    public void clicksCountForTodayAndAtThreeNoAdIsLoadedOrOffered() {
        // A left-application event on the admob listener also counts as a click, so with the two
        // facebook clicks the day's count is 3.
        AdListener admob = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(AdManager.class, "admobAd"), "listener");
        admob.onAdLeftApplication();
        AdManager.setAdType("facebook");
        AdManager.loadAd("test-interstitial", gallery);
        com.facebook.ads.InterstitialAd ad = ReflectionHelpers.getStaticField(AdManager.class, "facebookAd");
        InterstitialAdListener facebook = ReflectionHelpers.getField(ad, "listener");
        facebook.onAdClicked(ad);
        facebook.onAdClicked(ad);
        assertEquals(3, AdManager.getAdCount(gallery));

        // Relaunching at three clicks loads no ad, and the prompt's ad button just finishes the
        // prompt.
        gallery = Launch.gallery().get();
        assertFalse(AdManager.isAdReady());
        gallery.findViewById(R.id.quantities).performClick();
        nishesh prompt = Launch.prompt(gallery).get();
        prompt.findViewById(R.id.commonly).performClick();
        assertTrue(prompt.isFinishing());
    }
}
