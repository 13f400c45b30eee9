/*
 * Finds the launcher activity by resolving a MAIN/LAUNCHER intent for the app's package, then
 * builds that activity with the same intent. It waits for the preview image, draws the decor view
 * into a bitmap, and prints the title, the thumbnail count and the button labels.
 */
package com.jalreno.wallpaper.jalreno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part. On a device with Google Play services installed it starts the
 * manifest's launcher activity, lets the main looper run, writes target/start.png and prints what
 * the screen shows. Run it with `mvn -q test -Dtest=Start`; surefire's default run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; with no launcher activity declared this throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();

        ImageView preview = activity.findViewById(R.id.primary);
        // freshInstall is not called here, so the preview loads off the main thread. The loop
        // idles and sleeps 100 ms up to 50 times, about 5 seconds, and stops once a drawable is
        // set. If none is ever set, the run goes on and reports the preview as not shown.
        for (int i = 0; i < 50 && preview.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, as in a Maven build, or opening the file fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Title: " + activity.getTitle());
        System.out.println("Thumbnails: " + ((Gallery) activity.findViewById(R.id.nursing)).getAdapter().getCount());
        System.out.println("Preview shown: " + (preview.getDrawable() != null));
        for (int id : new int[] {R.id.quantities, R.id.hosted, R.id.mayor}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
        System.out.println("Screenshot: target/start.png");
    }
}
