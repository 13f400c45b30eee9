/*
 * Tests the nishesh prompt that the gallery starts after its set button is pressed: its text and
 * image, which buttons show, and what the rate, exit and ad buttons open or record in the jalreno
 * preferences. Each test launches a fresh install's gallery, and promptAfterSet then sets a
 * wallpaper and opens the prompt that this starts. Images are compared by the colour of one pixel,
 * which is why native graphics mode is on.
 */
package com.jalreno.wallpaper.jalreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NisheshTest {
    /**
     * Expected pixel colours of the two prompt images: FLORENCE shows on the first prompt and
     * KICKS on the second.
     */
    static final int FLORENCE = Color.rgb(240, 190, 20);
    static final int KICKS = Color.rgb(120, 50, 160);

    private WallpaperActivity gallery;

    @Before
    public void setUp() {
        Launch.freshInstall();
        gallery = Launch.gallery().get();
    }

    /** Sets the selected wallpaper and opens the prompt that this starts. */
    private ActivityController<nishesh> promptAfterSet() {
        // Each call presses set again, so counters that set increments, kashmir among them, rise
        // by one per prompt.
        gallery.findViewById(R.id.quantities).performClick();
        return Launch.prompt(gallery);
    }

    private static int imageColour(Activity prompt) {
        ImageView image = prompt.findViewById(R.id.rate_5star_img);
        // Reads pixel (80, 80) of the decoded bitmap; the image must be a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(80, 80);
    }

    @Test
    public void ratingLayoutHidesTheAdButtonCentresRateAndShowsExit() {
        // Setting angry to 0 in the remote node, then relaunching so the gallery reads it,
        // switches the prompt to the rating layout.
        WallpaperSettings node = Launch.remote();
        node.angry = 0;
        Launch.publish(node);
        gallery = Launch.gallery().get();
        ActivityController<nishesh> controller = promptAfterSet();
        nishesh prompt = controller.get();

        assertEquals("Your wallpaper is set successfully.", ((TextView) prompt.findViewById(R.id.humble)).getText().toString());
        assertEquals(FLORENCE, imageColour(prompt));
        assertEquals(View.GONE, prompt.findViewById(R.id.commonly).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.butler).getVisibility());
        // Rate is centred in the parent and no longer aligned right; a rule of 0 means unset.
        int[] rules = ((RelativeLayout.LayoutParams) prompt.findViewById(R.id.plumbing).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // coarse counts showings of this layout, so setting it to 2 below makes the next prompt
        // the third.
        assertEquals(1, Launch.prefs().getLong("coarse", 0));

        prompt.findViewById(R.id.butler).performClick();
        assertTrue(prompt.isFinishing());

        // The third showing's rate button still opens the app's page.
        Launch.prefs().edit().putLong("coarse", 2).apply();
        prompt = promptAfterSet().get();
        assertEquals(View.GONE, prompt.findViewById(R.id.commonly).getVisibility());
        prompt.findViewById(R.id.plumbing).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.jalreno.wallpaper.jalreno",
                shadowOf(prompt).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateOpensTheAppPageThenThePublisherPageOrTheGallery() {
        nishesh prompt = promptAfterSet().get();
        assertEquals(FLORENCE, imageColour(prompt));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.commonly).getVisibility());
        // The first rate press opens the app's store page and records promise as 1, which later
        // blocks the ad button (see the last test).
        prompt.findViewById(R.id.plumbing).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.jalreno.wallpaper.jalreno",
                shadowOf(prompt).getNextStartedActivity().getDataString());
        assertEquals(1, Launch.prefs().getLong("promise", 0));
        assertTrue(prompt.isFinishing());

        // kashmir 2 with "both": the publisher's page.
        prompt = promptAfterSet().get();
        assertEquals(KICKS, imageColour(prompt));
        prompt.findViewById(R.id.plumbing).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Jalreno",
                shadowOf(prompt).getNextStartedActivity().getDataString());
        assertTrue(prompt.isFinishing());

        // kashmir 3: back to the gallery.
        prompt = promptAfterSet().get();
        prompt.findViewById(R.id.plumbing).performClick();
        assertEquals(WallpaperActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void adButtonOpensTheWaitScreenThenTheAd() {
        nishesh prompt = promptAfterSet().get();
        // The ad button bumps krishnala and tucson, then starts legacy for a result with the
        // second wait value, 3000 ms, from the default list "2000,3000".
        prompt.findViewById(R.id.commonly).performClick();
        assertEquals(1, Launch.prefs().getLong("krishnala", 0));
        assertEquals(1, Launch.prefs().getLong("tucson", 0));
        ShadowActivity.IntentForResult wait = shadowOf(prompt).getNextStartedActivityForResult();
        assertEquals(legacy.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(3000, wait.intent.getLongExtra("forma", 0));

        AtomicBoolean opened = Launch.watchAdmobAd();
        // An OK result from the wait screen shows the admob interstitial, and the prompt stays
        // open.
        shadowOf(prompt).receiveResult(wait.intent, Activity.RESULT_OK, null);
        assertTrue(opened.get());
        assertFalse(prompt.isFinishing());
    }

    @Test
    public void adButtonWithNoSecondWaitValueShowsTheAdAtOnce() {
        // With a single value in blogshares there is no second wait, so the ad button shows the ad
        // without starting legacy.
        Launch.prefs().edit().putString("blogshares", "2000").apply();
        nishesh prompt = promptAfterSet().get();
        AtomicBoolean opened = Launch.watchAdmobAd();
        prompt.findViewById(R.id.commonly).performClick();
        assertTrue(opened.get());
    }

    @Test
    public void adButtonClosesThePromptWhenNoAdIsAllowedAndComingBackClosesIt() {
        // A stored promise means no ad is allowed: the ad button finishes the prompt and counts
        // nothing in krishnala.
        Launch.prefs().edit().putLong("promise", 1).apply();
        nishesh prompt = promptAfterSet().get();
        prompt.findViewById(R.id.commonly).performClick();
        assertTrue(prompt.isFinishing());
        assertEquals(0, Launch.prefs().getLong("krishnala", 0));

        ActivityController<nishesh> again = promptAfterSet();
        assertFalse(again.get().isFinishing());
        // A pause followed by a resume, as when the user leaves and returns, finishes the prompt.
        again.pause().resume();
        assertTrue(again.get().isFinishing());
    }
}
