/*
 * Tests the wallpaper gallery end to end under Robolectric: its thumbnails and preview, and the
 * set, download and share buttons with their storage permission flow. It also covers the
 * interstitial that some selections trigger, and how ad settings move between the jalreno
 * preferences and the remote node. setUp only prepares a fresh install, so each test launches its
 * own gallery, sometimes after changing preferences or publishing a node first. Colours are read
 * from single pixels of decoded bitmaps, which needs native graphics mode.
 */
package com.jalreno.wallpaper.jalreno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {
    /**
     * Pixel colours of the first wallpaper and of the one at index 2, used to tell which image is
     * shown or set.
     */
    static final int SEA = Color.rgb(30, 90, 200);
    static final int DESERT = Color.rgb(220, 170, 80);

    @Before
    public void setUp() {
        Launch.freshInstall();
    }

    private static int previewColour(WallpaperActivity activity) {
        ImageView preview = activity.findViewById(R.id.primary);
        // Reads pixel (0, 0) of the preview bitmap; the drawable must be a BitmapDrawable.
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void galleryShowsEveryThumbnailAndPreviewsTheSelectedWallpaper() {
        WallpaperActivity activity = Launch.gallery().get();
        Gallery gallery = activity.findViewById(R.id.nursing);
        // There is one thumbnail per entry of the soybean string array.
        assertEquals(activity.getResources().getStringArray(R.array.soybean).length, gallery.getAdapter().getCount());
        assertEquals(SEA, previewColour(activity));

        // Selecting index 2 and idling lets the preview change to DESERT.
        gallery.setSelection(2);
        Launch.idle();
        assertEquals(DESERT, previewColour(activity));
    }

    @Test
    public void setAppliesTheWallpaperAndOpensThePrompt() {
        WallpaperActivity activity = Launch.gallery().get();
        activity.findViewById(R.id.quantities).performClick();

        // Reads back the system wallpaper that Robolectric recorded; a top-left pixel of SEA shows
        // the selected image was applied.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(SEA, wallpaper.getPixel(0, 0));
        // The prompt's message goes in trunk, and kashmir and some each count one set.
        assertEquals("Your wallpaper is set successfully.", Launch.prefs().getString("trunk", null));
        assertEquals(1, Launch.prefs().getLong("kashmir", 0));
        assertEquals(1, Launch.prefs().getLong("some", 0));
        assertEquals(nishesh.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadAsksForStorageAndAGrantGoesOnWithTheDownload() throws Exception {
        WallpaperActivity activity = Launch.gallery().get();
        // Without the storage permission, the download button requests it with code 101 instead of
        // saving.
        activity.findViewById(R.id.hosted).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Answering the request with 0, PERMISSION_GRANTED, continues the download that was
        // waiting.
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {0});

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "jalreno_sea.jpg");
        try (InputStream resource = activity.getResources().openRawResource(R.drawable.sea)) {
            // The saved file must be a byte-for-byte copy of the raw sea resource, not a
            // re-encoded bitmap.
            assertArrayEquals(resource.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // The file is also registered with the media store through an insert whose _data column
        // holds its absolute path.
        assertEquals(file.getAbsolutePath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("_data"));
        assertEquals("Your wallpaper is downloaded as Download/jalreno_sea.jpg", Launch.prefs().getString("trunk", null));
        // minute and rwanda each count one download.
        assertEquals(1, Launch.prefs().getLong("minute", 0));
        assertEquals(1, Launch.prefs().getLong("rwanda", 0));
        assertEquals(nishesh.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedDownloadIsNotReportedAsDone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A folder where the copy should go, so it cannot be written.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "jalreno_sea.jpg").mkdir());
        // With a directory in the file's place the copy fails, so no message is stored in trunk
        // and no prompt starts.
        WallpaperActivity activity = Launch.gallery().get();
        activity.findViewById(R.id.hosted).performClick();
        assertNull(Launch.prefs().getString("trunk", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheImageThroughAChooser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperActivity activity = Launch.gallery().get();
        // The device's media storage for the first image inserted.
        Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Registering a stream for that URI captures what share writes, and those bytes must
        // decode as an image.
        shadowOf(activity.getContentResolver()).registerOutputStream(image, stored);
        activity.findViewById(R.id.mayor).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent whose JPEG stream points at the inserted media URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotNull(BitmapFactory.decodeByteArray(stored.toByteArray(), 0, stored.size()));
    }

    @Test
    public void shareAsksForStorageAndAGrantGoesOnWithTheShare() {
        WallpaperActivity activity = Launch.gallery().get();
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new ByteArrayOutputStream());
        activity.findViewById(R.id.mayor).performClick();
        // Share without the permission asks for it; granting it and answering with the same
        // request code goes on to start the chooser.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void galleryInterstitialOpensTheWaitScreenAndShowsTheAdOnlyOnItsOkResult() {
        WallpaperActivity activity = Launch.gallery().get();
        Gallery gallery = activity.findViewById(R.id.nursing);
        ShadowActivity.IntentForResult wait = null;
        // Not every selection change starts the interstitial. Selections cycle through indexes 1,
        // 2, 0 for up to 19 changes, until one starts legacy for a result with the first wait
        // value, 2000, from the default list.
        for (int i = 1; wait == null && i < 20; i++) {
            gallery.setSelection(i % 3);
            Launch.idle();
            wait = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals(legacy.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(2000, wait.intent.getLongExtra("forma", 0));
        // spades counts interstitials started from the gallery.
        assertEquals(1, Launch.prefs().getLong("spades", 0));

        AtomicBoolean opened = Launch.watchAdmobAd();
        // A cancelled wait screen shows no ad; only RESULT_OK shows it.
        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_CANCELED, null);
        assertFalse(opened.get());
        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_OK, null);
        assertTrue(opened.get());
    }

    @Test
    public void withNoWaitValueTheGalleryInterstitialShowsAtOnce() {
        WallpaperActivity activity = Launch.gallery().get();
        // Removing blogshares leaves no wait value, so the interstitial shows without the wait
        // screen.
        Launch.prefs().edit().remove("blogshares").apply();
        AtomicBoolean opened = Launch.watchAdmobAd();
        Gallery gallery = activity.findViewById(R.id.nursing);
        for (int i = 1; !opened.get() && i < 20; i++) {
            gallery.setSelection(i % 3);
            Launch.idle();
        }
        assertTrue(opened.get());
    }

    @Test
    public void afterTheStorePageWasOpenedTheGalleryShowsNoInterstitial() {
        // A stored promise blocks gallery interstitials: 19 selection changes start no wait screen
        // and leave spades at 0.
        Launch.prefs().edit().putLong("promise", 1).apply();
        WallpaperActivity activity = Launch.gallery().get();
        Gallery gallery = activity.findViewById(R.id.nursing);
        for (int i = 1; i < 20; i++) {
            gallery.setSelection(i % 3);
            Launch.idle();
        }
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, Launch.prefs().getLong("spades", 0));
    }

    @Test
    public void adSettingsArePublishedWhenNoNodeExistsAndANodeReplacesThemWithItsOwnDraw() {
        // With no node present, the first launch publishes its own ad settings: the admob type,
        // the test ad unit and the wait list "2000,3000".
        Launch.gallery();
        WallpaperSettings node = Launch.remote();
        assertEquals("admob", node.profiling);
        assertEquals("test-interstitial", node.savitendra);
        assertEquals("2000,3000", node.banff);

        // Publishing a changed node and relaunching copies its type, penguins and derivative into
        // zamir, only and maxwell, and the facebook ad then loads.
        node.profiling = "facebook";
        node.penguins = 7;
        node.derivative = 3;
        Launch.publish(node);
        Launch.gallery();
        assertEquals("facebook", Launch.prefs().getString("zamir", null));
        assertEquals(7, Launch.prefs().getLong("only", 0));
        assertEquals(3, Launch.prefs().getLong("maxwell", 0));
        assertTrue(AdManager.isAdReady());

        // With angry set to 0 in the node, the next launch stores 0 in both maxwell and pops,
        // replacing the node's derivative of 3.
        node.angry = 0;
        Launch.publish(node);
        Launch.gallery();
        assertEquals(0, Launch.prefs().getLong("maxwell", -1));
        assertEquals(0, Launch.prefs().getLong("pops", -1));
    }

    @Test
    public void withoutPlayServicesTheRemoteSettingsAreNeitherReadNorPublished() {
        // Removing the gms package makes the Play services check fail. The launch then neither
        // reads nor writes the node, yet still stores the admob type locally and loads an ad.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.google.android.gms");
        Launch.gallery();
        assertNull(Launch.remote());
        assertEquals("admob", Launch.prefs().getString("zamir", null));
        assertTrue(AdManager.isAdReady());
    }
}
