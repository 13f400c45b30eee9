/*
 * Puts the app in a known state and starts its screens under Robolectric. freshInstall must run
 * before gallery(), because the launch reads the remote node, the Play services package and the
 * AsyncTask executor that it sets. gallery() and remote() idle the main looper before returning,
 * so posted work and database callbacks are done. publish and remote share one node path, so a
 * test can write settings that the next gallery launch reads.
 */
package com.jalreno.wallpaper.jalreno;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

/** Starts the app's screens the way the launcher and the screens themselves do. */
final class Launch {
    static final String NODE = "VCjalreno";

    /**
     * A fresh install on a device with Play services: no remote node, wallpapers decoded as soon
     * as they are asked for.
     */
    static void freshInstall() {
        // An empty node makes the next gallery launch publish its own defaults.
        FirebaseDatabase.getInstance().getReference(NODE).setValue(null);
        // Runnable::run runs each AsyncTask inline, so wallpaper decoding has finished by the time
        // the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        // The Play services check looks for this package; without it the app neither reads nor
        // publishes the node.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static ActivityController<WallpaperActivity> gallery() {
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        idle();
        return controller;
    }

    /** Opens the prompt with the intent that the gallery started. */
    static ActivityController<nishesh> prompt(WallpaperActivity gallery) {
        // This consumes the next started intent, so call it once per prompt, after the action that
        // started that prompt.
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        return Robolectric.buildActivity(nishesh.class, intent).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jalreno", 0);
    }

    static void publish(WallpaperSettings settings) {
        FirebaseDatabase.getInstance().getReference(NODE).setValue(settings);
    }

    static WallpaperSettings remote() {
        // A one-slot array lets the anonymous listener hand the value out; it stays null when the
        // node holds nothing.
        WallpaperSettings[] read = new WallpaperSettings[1];
        FirebaseDatabase.getInstance().getReference(NODE).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(WallpaperSettings.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return read[0];
    }

    /** Lets the test see the loaded admob interstitial open, in place of AdManager's listener. */
    static AtomicBoolean watchAdmobAd() {
        AtomicBoolean opened = new AtomicBoolean();
        InterstitialAd ad = ReflectionHelpers.getStaticField(AdManager.class, "admobAd");
        // The ad's single listener slot is replaced, so AdManager's own callbacks stop for this
        // ad.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                opened.set(true);
            }
        });
        return opened;
    }
}
