/*
 * Tests the legacy wait screen. It shows a full-screen loading message and finishes with RESULT_OK
 * after the number of milliseconds in the forma extra. With no extras it finishes at once.
 */
package com.jalreno.wallpaper.jalreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LegacyTest {
    @Test
    public void waitsFormaMillisecondsFullScreenThenReportsOk() {
        Intent intent = new Intent().putExtra("forma", 2000L);
        legacy wait = Robolectric.buildActivity(legacy.class, intent).setup().get();
        ViewGroup container = (ViewGroup) wait.findViewById(android.R.id.content);
        // The message is the first child of the first child under the content view.
        assertEquals("Please wait, ad is loading...", ((TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getText().toString());
        assertTrue((wait.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // 1900 ms is just short of the 2000 ms forma, so the screen must still be open; 200 ms
        // more passes the deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
    }

    @Test
    public void withNoExtrasItFinishesAtOnce() {
        // With no extras there is no delay to wait for, so setup alone finishes the screen.
        legacy wait = Robolectric.buildActivity(legacy.class).setup().get();
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
    }
}
