/*
 * Shows a two-button screen whose look and behaviour depend on counters and settings read from
 * shared preferences in onCreate. The rate button opens a store page or WallpaperActivity and
 * raises the promise counter, while the ad button, once its checks pass, raises counters and hands
 * off to AdManager, which may open the legacy wait screen first. onCreate also decides whether to
 * load an ad at all, and wait results come back through onActivityResult to AdManager. onResume
 * closes the screen when the user returns from whatever it opened, counting resumes against forma.
 */
package com.jalreno.wallpaper.jalreno;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class nishesh extends Activity {

    public Activity context;
    WallpaperSettings settings;
    Button adButton, rateButton;
    long spadesCount, kashmirCount, indexesCount, krishnalaCount, tucsonCount,
            promiseCount, minuteCount, someCount, coarseCount, malariaCount,rwandaCount;
    private InterstitialAd interstitialAd;
    String stringOne, stringTwo;
    long resumeCount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    long forma;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set to 0 here so that onResume counts from the first resume after creation.
        resumeCount=0;

        settings = new WallpaperSettings();
        // The file name comes from a string resource. Missing string keys read as null and missing
        // long keys as 0.
        prefs = getSharedPreferences(getString(R.string.hridaynath), Context.MODE_PRIVATE);
        settings.profiling = prefs.getString("zamir", null);
        settings.savitendra = prefs.getString("dharmendu", null);
        settings.angry = prefs.getLong("deere", 0);
        settings.derivative = prefs.getLong("maxwell", 0);
        settings.penguins = prefs.getLong("only", 0);
        settings.timer = prefs.getLong("pops", 0);
        settings.harmful = prefs.getLong("lingam", 0);
        settings.bulletins = prefs.getString("work", null);
        settings.physicians = prefs.getString("edi", null);
        settings.arterial = prefs.getString("campers", null);

        // Counters are read once here. Later writes go to prefs, and the click handlers keep only
        // the krishnala, tucson and promise copies up to date.
        spadesCount = prefs.getLong("spades", 0);
        krishnalaCount = prefs.getLong("krishnala", 0);
        malariaCount = prefs.getLong("malaria",0);
        tucsonCount = prefs.getLong("tucson",0);
        kashmirCount = prefs.getLong("kashmir",0);
        minuteCount = prefs.getLong("minute",0);
        someCount = prefs.getLong("some",0);
        rwandaCount = prefs.getLong("rwanda",0);
        indexesCount = prefs.getLong("indexes",0);
        promiseCount = prefs.getLong("promise",0);
        coarseCount = prefs.getLong("coarse",0);

        setContentView(R.layout.castro);

        rateButton = (Button) findViewById(R.id.plumbing);
        adButton = (Button) findViewById(R.id.commonly);

        rateButton.setOnClickListener(new StoreButtonListener(this));
        adButton.setOnClickListener(new AdButtonListener(this));

        ImageView rateImage = (ImageView) findViewById(R.id.rate_5star_img);

        Button exit = (Button) findViewById(R.id.butler);
        exit.setVisibility(View.GONE);
        exit.setOnClickListener(new CloseButtonListener(this));

        // The rate layout applies only while spades plus krishnala is 0, promise is 0 and coarse
        // is under 3. For example, coarse 2 picks the florence image and coarse 3 picks kicks.
        if (spadesCount + krishnalaCount == 0 && promiseCount<1&& coarseCount<3) {
            rateImage.setImageResource(R.drawable.florence);
            // Hides the ad button when derivative is 0 or savitendra is empty, kashmir exceeds
            // harmful and bulletins is RATE; or when some plus rwanda is over 10 and kashmir plus
            // minute is over 1. For example, some 6, rwanda 5, kashmir 1 and minute 1 give 11 and
            // 2, so only the rate button remains.
            if (((settings.derivative == 0 || settings.savitendra.equals("")) && kashmirCount > settings.harmful && settings.bulletins.equals("RATE")) || (someCount + rwandaCount > 10 && kashmirCount + minuteCount > 1)) {
                adButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
                // Passing 0 clears the right alignment and TRUE sets centring, so the rate button
                // takes the hidden ad button's place.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rateButton.setLayoutParams(params);
                exit.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                // Raised each time this layout is shown. After three showings coarse is 3, the
                // gate above fails and the kicks image is used.
                editor.putLong("coarse",1+prefs.getLong("coarse",0));
                editor.apply();
                // coarseCount keeps the value read above, so the rate button decides as this branch
                // did; the ad check below reads the stored, raised value.
            }
        } else {
            rateImage.setImageResource(R.drawable.kicks);
        }

        TextView trunkText = (TextView) findViewById(R.id.humble);
        trunkText.setText(prefs.getString("trunk", null));

        // Loads an ad only when an id is present and timer is nonzero. The stored coarse includes
        // an increment made just above.
        if (!settings.savitendra.equals("") && settings.timer != 0 && ((settings.derivative == 0 && kashmirCount > settings.harmful && settings.bulletins.equals("AD")) || settings.derivative > 0 || prefs.getLong("coarse",0)>0)) {
            // profiling must be stored, because setAdType lower-cases it.
            AdManager.setAdType(settings.profiling);
            AdManager.loadAd(settings.savitendra,this);
        }
    }


    @Override
    protected void onDestroy() {
        // Forwards to AdManager, which acts on whichever SDK setAdType chose.
        AdManager.destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // The first resume follows onCreate. With forma 0, the second resume, after coming back
        // from the store, WallpaperActivity or a directly shown ad, closes the screen. With a wait
        // set, the trip through legacy adds one more resume, so the third one closes it.
        if (forma==0) {
            if (resumeCount > 1) {
                finish();
            }
        } else {
            if (resumeCount > 2) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        // Every result goes to AdManager, which acts only on request code 789.
        AdManager.handleActivityResult(requestCode, resultCode, returnIntent);
    }

    class CloseButtonListener implements View.OnClickListener {
        final nishesh activity;

        CloseButtonListener(nishesh activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    class StoreButtonListener implements View.OnClickListener {
        final nishesh p;

        StoreButtonListener(nishesh p) {
            this.p = p;
        }

        @Override
        public void onClick(View v) {
            // Same test that chose the florence image, so while that image shows, this button
            // opens the app's own store page.
            if (p.spadesCount + p.krishnalaCount == 0 && p.promiseCount<1 && p.coarseCount<3) {
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + p.getPackageName()));
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    p.startActivity(appIntent);
                    p.editor=p.prefs.edit();
                    // promise rises only after the store opens. From then on promise is at least
                    // 1, which blocks both this branch and the ad button.
                    p.editor.putLong("promise",1+p.prefs.getLong("promise",0));
                    p.editor.apply();
                    p.promiseCount++;
                } catch (ActivityNotFoundException anfe) {
                    // With no app to handle the link, the screen just closes.
                    p.finish();
                }
            } else if (((p.kashmirCount + p.minuteCount) % 2 == 0 && p.settings.physicians.toLowerCase().equals("both")) || p.settings.physicians.toLowerCase().equals("publisher")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + p.prefs.getString("campers", null)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    p.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    p.finish();
                }
            }
            else {
                p.startActivity(new Intent(p,WallpaperActivity.class));
            }
            // Every path ends by closing this screen.
            p.finish();
        }
    }

    class AdButtonListener implements View.OnClickListener {
        final nishesh activity;

        AdButtonListener(nishesh activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Needs pops above the stored krishnala, a setting that allows ads (the same test as
            // onCreate's load), fewer than 3 ad clicks today, and no store visit yet. For example,
            // with pops 2 the third launch finds krishnala at 2 and only closes.
            if ((activity.prefs.getLong("pops", 0) > activity.prefs.getLong("krishnala", 0)) && ((activity.settings.derivative == 0 && activity.kashmirCount > activity.settings.harmful && activity.settings.bulletins.equals("AD")) || activity.prefs.getLong("maxwell", 0) > 0 || activity.coarseCount>0) && AdManager.getAdCount(activity)<3 && activity.prefs.getLong("promise",0)<1) {
                if (AdManager.isAdReady() && AdManager.getAdCount(activity)<3) {
                    activity.editor = activity.prefs.edit();
                    // Counted before the ad shows, so a launch counts even when the wait screen
                    // ends without RESULT_OK.
                    activity.editor.putLong("krishnala", 1 + activity.prefs.getLong("krishnala", 0));
                    activity.editor.putLong("tucson", 1 + activity.prefs.getLong("tucson", 0));
                    activity.editor.apply();
                    activity.krishnalaCount++;
                    activity.tucsonCount++;
                    // second comma-separated value is the wait time before showing the ad
                    String[] parts = activity.prefs.getString("blogshares", "").split(",");
                    // Assigns nishesh's forma, which onResume reads. For example, "x,3000" gives a
                    // 3000 ms wait. A value with no second part gives 0, which shows the ad at once.
                    forma = parts.length > 1 ? Long.parseLong(parts[1]) : 0;
                    AdManager.launchWait(forma);

                } else {
                    // If no ad has loaded yet, the screen closes without counting a launch.
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }
}
