/*
 * Shows a gallery of bundled wallpaper thumbnails, decodes the selected full image in the
 * background into the main image view, and lets the user set, download or share it. Startup seeds
 * SharedPreferences from string resources. It then reads a remote Firebase settings object and
 * overwrites those values with it, or uploads the local settings when the remote node is empty.
 * The stored values decide when AdManager loads and shows ads: onCreate and onResume load one, and
 * the adapter's getView counts thumbnail views and calls maybeShowAd. The blocked flag is set
 * after an ad is launched and cleared in onResume, and while set it also stops new image loads.
 * Setting or downloading a wallpaper stores a message and counters, then opens the nishesh screen.
 */
package com.jalreno.wallpaper.jalreno;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Set once maybeShowAd launches an ad. While true, a new selection starts no decode and
     * maybeShowAd returns at once, until onResume clears it.
     */
    boolean blocked;
    /**
     * The bitmap now shown in imageView; WallpaperLoader recycles it when a newer one replaces it.
     */
    private Bitmap currentBitmap;
    /**
     * The pending background decode, or null once it has posted its result. A new selection
     * cancels an unfinished one before starting another.
     */
    private WallpaperLoader loader;
    /**
     * Thumbnail and full-size drawable ids, filled by initLists before the adapter reads them. The
     * gallery position indexes both lists and the wallpaper name array.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperIds;
    private ImageView imageView;
    private Gallery gallery;
    /**
     * Name of the last downloaded wallpaper, set by downloadWallpaper and read by
     * onWallpaperDownloaded to build its message.
     */
    String fileName;
    /**
     * A draw from 1 to 100 made in onCreate and reused by the remote callback. It is compared with
     * the angry setting.
     */
    long randomValue = 0;
    /**
     * Thumbnail views counted since the last ad check; see the adapter's getView.
     */
    int viewCount = 0;

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the adapter is created, since getCount reads thumbnailIds.
        initLists();
        setContentView(R.layout.assured);
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.gallery = (Gallery) findViewById(R.id.nursing);
        this.gallery.setAdapter(new ImageAdapter(this));
        this.gallery.setOnItemSelectedListener(this);
        this.gallery.setCallbackDuringFling(false);
        findViewById(R.id.quantities).setOnClickListener(this);
        findViewById(R.id.hosted).setOnClickListener(this);
        findViewById(R.id.mayor).setOnClickListener(this);
        this.imageView = (ImageView) findViewById(R.id.primary);
        this.viewCount = 0;
        // All ad and counter state lives in this preferences file, named by a string resource, so
        // it outlives the activity.
        this.prefs = getSharedPreferences(getString(R.string.hridaynath), MODE_PRIVATE);
        // Default settings come from string resources. The numeric ones go through Long.parseLong,
        // so a non-numeric resource throws here.
        this.settings = new WallpaperSettings();
        this.settings.setProfiling(getString(R.string.zshops));
        this.settings.setSavitendra(getString(R.string.lopez));
        this.settings.setAngry(Long.parseLong(getString(R.string.leveraging)));
        this.settings.setDerivative(Long.parseLong(getString(R.string.sights)));
        this.settings.setPenguins(Long.parseLong(getString(R.string.opinions)));
        this.settings.setTimer(Long.parseLong(getString(R.string.poses)));
        this.settings.setHarmful(Long.parseLong(getString(R.string.detached)));
        this.settings.setBulletins(getString(R.string.refills));
        this.settings.setPhysicians(getString(R.string.efficient));
        this.settings.setArterial(getString(R.string.sweetheart));
        this.settings.setBanff(getString(R.string.specially));
        // Per-launch counters are reset to 0, then every setting is copied into preferences under
        // its own key.
        this.editor = this.prefs.edit();
        this.editor.putLong("kuval", this.prefs.getLong("indexes", 0L) + 1);
        this.editor.putLong("spades", 0L);
        this.editor.putLong("krishnala", 0L);
        this.editor.putLong("kashmir", 0L);
        this.editor.putLong("minute", 0L);
        this.editor.putLong("coarse", 0L);
        this.editor.putString("zamir", this.settings.getProfiling());
        this.editor.putString("dharmendu", this.settings.getSavitendra());
        this.editor.putLong("deere", this.settings.getAngry());
        this.editor.putLong("maxwell", this.settings.getDerivative());
        this.editor.putLong("only", this.settings.getPenguins());
        this.editor.putLong("pops", this.settings.getTimer());
        this.editor.putLong("lingam", this.settings.getHarmful());
        this.editor.putString("work", this.settings.getBulletins());
        this.editor.putString("edi", this.settings.getPhysicians());
        this.editor.putString("campers", this.settings.getArterial());
        this.editor.putString("blogshares", this.settings.getBanff());
        AdManager.resetLaunchCount();
        // With angry = 30, a draw of 31 to 100 zeroes maxwell and a draw of 1 to 30 keeps it, so
        // angry works as the percentage of launches that keep maxwell.
        this.randomValue = new Random().nextInt(100) + 1;
        if (this.randomValue > this.settings.getAngry()) {
            this.editor.putLong("maxwell", 0L);
        }
        // apply writes to disk later, but the in-memory values change at once, so the check below
        // already sees them.
        this.editor.apply();
        // All three must hold: getAdCount below 3, a non-empty dharmendu, and maxwell or krishnala
        // non-zero. onResume repeats the same check.
        if (AdManager.getAdCount(this) < 3 && !this.prefs.getString("dharmendu", null).equals("") && (this.prefs.getLong("maxwell", 0L) != 0 || this.prefs.getLong("krishnala", 0L) != 0)) {
            AdManager.setAdType(this.prefs.getString("zamir", null));
            AdManager.loadAd(this.prefs.getString("dharmendu", null), this);
        }
        // The remote read runs only when Play services are available. Any exception while setting
        // it up is swallowed, and the resource defaults stay in place.
        try {
            if (isPlayServicesAvailable(this)) {
                this.database = FirebaseDatabase.getInstance();
                // Reads once the node named "VC" plus the preferences name. The callback runs
                // later on the main thread, after onCreate has returned.
                this.database.getReference("VC" + getString(R.string.hridaynath)).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override // com.google.firebase.database.ValueEventListener
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        WallpaperSettings wallpaperSettings = dataSnapshot.getValue(WallpaperSettings.class);
                        // A stored object replaces the preferences the same way onCreate did. It
                        // reuses this launch's randomValue, so the outcome of the draw does not
                        // change, and a losing draw here zeroes pops as well as maxwell.
                        if (wallpaperSettings != null) {
                            WallpaperActivity.this.editor = WallpaperActivity.this.prefs.edit();
                            WallpaperActivity.this.editor.putLong("indexes", WallpaperActivity.this.prefs.getLong("openCount", 0L) + 1);
                            WallpaperActivity.this.editor.putLong("spades", 0L);
                            WallpaperActivity.this.editor.putLong("krishnala", 0L);
                            WallpaperActivity.this.editor.putString("zamir", wallpaperSettings.getProfiling());
                            WallpaperActivity.this.editor.putString("dharmendu", wallpaperSettings.getSavitendra());
                            WallpaperActivity.this.editor.putLong("deere", wallpaperSettings.getAngry());
                            WallpaperActivity.this.editor.putLong("maxwell", wallpaperSettings.getDerivative());
                            WallpaperActivity.this.editor.putLong("only", wallpaperSettings.getPenguins());
                            WallpaperActivity.this.editor.putLong("pops", wallpaperSettings.getTimer());
                            WallpaperActivity.this.editor.putLong("lingam", wallpaperSettings.getHarmful());
                            WallpaperActivity.this.editor.putString("work", wallpaperSettings.getBulletins());
                            WallpaperActivity.this.editor.putString("edi", wallpaperSettings.getPhysicians());
                            WallpaperActivity.this.editor.putString("campers", wallpaperSettings.getArterial());
                            WallpaperActivity.this.editor.putString("blogshares", wallpaperSettings.getBanff());
                            if (WallpaperActivity.this.randomValue > wallpaperSettings.getAngry()) {
                                WallpaperActivity.this.editor.putLong("maxwell", 0L);
                                WallpaperActivity.this.editor.putLong("pops", 0L);
                            }
                            WallpaperActivity.this.editor.apply();
                            // This check reads only maxwell, not krishnala. Both branches return,
                            // so a found object is never written back.
                            if (AdManager.getAdCount(WallpaperActivity.this) < 3 && !WallpaperActivity.this.prefs.getString("dharmendu", null).equals("") && WallpaperActivity.this.prefs.getLong("maxwell", 0L) != 0) {
                                AdManager.setAdType(WallpaperActivity.this.prefs.getString("zamir", null));
                                AdManager.loadAd(WallpaperActivity.this.prefs.getString("dharmendu", null), WallpaperActivity.this);
                                return;
                            }
                            return;
                        }
                        // With no remote object yet, the resource defaults are written to the
                        // node, so later launches read them from there.
                        WallpaperActivity.this.database.getReference("VC" + WallpaperActivity.this.getString(R.string.hridaynath)).setValue(WallpaperActivity.this.settings);
                    }

                    @Override // com.google.firebase.database.ValueEventListener
                    public void onCancelled(DatabaseError databaseError) {
                        // A failed read is only logged, and preferences keep the values set
                        // earlier in onCreate.
                        Log.e("ContentValues", "Failed to read app title value.", databaseError.toException());
                    }
                });
            }
        } catch (Exception unused) {
            System.out.println("Exception occurred");
        }
    }

    /**
     * 101 asks for a download, 102 for a share.
     */
    private void requestStoragePermission(int requestCode) {
        // The answer arrives in onRequestPermissionsResult with the same request code.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
    }

    public boolean hasStoragePermission() {
        // Only the write permission is checked.
        return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read. A grant continues with the share or the download of the
        // selected wallpaper, as the request code says.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 102) {
                shareImage(this.gallery.getSelectedItemPosition());
            } else if (downloadWallpaper(this.gallery.getSelectedItemPosition())) {
                onWallpaperDownloaded();
            }
        }
    }

    /**
     * Static setters that WallpaperLoader uses to write the activity's private fields.
     */
    static void setCurrentBitmap(WallpaperActivity wallpaperActivity, Bitmap bitmap) {
        wallpaperActivity.currentBitmap = bitmap;
    }

    static void setLoader(WallpaperActivity wallpaperActivity, WallpaperLoader wallpaperLoader) {
        wallpaperActivity.loader = wallpaperLoader;
    }

    /**
     * Decodes one full-size wallpaper off the main thread, then shows it in imageView on the main
     * thread and recycles the bitmap it replaces.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        WallpaperActivity activity;
        BitmapFactory.Options options;

        WallpaperLoader(WallpaperActivity wallpaperActivity) {
            this.activity = wallpaperActivity;
            // The options are kept so that cancel can stop a decode in progress through
            // requestCancelDecode. Dithering is off and the pixels are decoded as full ARGB_8888.
            this.options = new BitmapFactory.Options();
            this.options.inDither = false;
            this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * Stops the decode first and then the task. Either flag makes onPostExecute drop its
         * bitmap.
         */
        void cancel() {
            this.options.requestCancelDecode();
            super.cancel(true);
        }

        @Override // android.os.AsyncTask
        protected Bitmap doInBackground(Integer... positions) {
            // A task cancelled before it starts does no decoding.
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(this.activity.getResources(), this.activity.wallpaperIds.get(positions[0]), this.options);
            } catch (OutOfMemoryError unused) {
                return null;
            }
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // A result that finishes after cancellation is recycled rather than shown.
            if (isCancelled() || this.options.mCancel) {
                bitmap.recycle();
                return;
            }
            // Frees the previous image's pixels before the new one takes its place in the view.
            if (this.activity.currentBitmap != null) {
                this.activity.currentBitmap.recycle();
            }
            ImageView imageView = this.activity.imageView;
            imageView.setImageBitmap(bitmap);
            WallpaperActivity.setCurrentBitmap(this.activity, bitmap);
            // Filtering and dithering are set on the drawable the view created for the new bitmap.
            Drawable drawable = imageView.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            imageView.postInvalidate();
            // Clearing loader marks that no decode is pending.
            WallpaperActivity.setLoader(this.activity, null);
        }
    }

    /**
     * On IOException the error is only logged, and onWallpaperSet and
     * the next screen are skipped.
     */
    private void applyWallpaper(int position) {
        // try-with-resources closes the raw stream even when setWallpaper throws.
        try (InputStream wallpaper = getResources().openRawResource(this.wallpaperIds.get(position))) {
            setWallpaper(wallpaper);
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("nabble System", "breeders to set wallpaper: " + e);
        }
    }

    /**
     * Shared by every method here. Each writer opens a fresh editor from prefs, stores it in
     * editor and applies it.
     */
    SharedPreferences prefs;
    /**
     * Defaults built from resources in onCreate, and uploaded when the remote node is empty.
     */
    WallpaperSettings settings;
    SharedPreferences.Editor editor;
    /**
     * Set only when Play services are available. The remote callback uses it to write the defaults
     * back.
     */
    FirebaseDatabase database;

    String unusedName;

    boolean unusedFlag;

    /**
     * Returns early if any of these holds: spades has reached maxwell while krishnala is 0,
     * promise is at least 1, isAdReady() is false, getAdCount is 3 or more, or blocked is set.
     * With maxwell = 2 and krishnala = 0, calls stop after the second one.
     */
    private void maybeShowAd() {
        if ((this.prefs.getLong("spades", 0L) >= this.prefs.getLong("maxwell", 0L) && this.prefs.getLong("krishnala", 0L) == 0) || this.prefs.getLong("promise", 0L) >= 1 || !AdManager.isAdReady() || AdManager.getAdCount(this) >= 3 || this.blocked) {
            return;
        }
        // Takes the first comma-separated entry of blogshares; "12,40" passes 12, and an unset value
        // passes 0. A non-numeric entry throws.
        AdManager.launchWait(Long.parseLong(this.prefs.getString("blogshares", "0").split(",")[0]));
        // spades counts ads launched this run. onCreate resets it to 0, and the check above
        // compares it with maxwell.
        this.editor = this.prefs.edit();
        this.editor.putLong("spades", this.prefs.getLong("spades", 0L) + 1);
        this.editor.putLong("bhupathi", this.prefs.getLong("malaria", 0L) + 1);
        this.editor.apply();
        // Stays set until onResume, so getView cannot launch another ad and selections load no
        // images in the meantime.
        this.blocked = true;
    }

    /**
     * Resolves each name in the two string arrays to a drawable id in this package. Names with no
     * drawable (id 0) are skipped, so a list can be shorter than its array.
     */
    private void loadResourceIds(Resources resources, String packageName, int wallpaperArrayId, int thumbnailArrayId) {
        for (String name : resources.getStringArray(wallpaperArrayId)) {
            int identifier = resources.getIdentifier(name, "drawable", packageName);
            if (identifier != 0) {
                this.wallpaperIds.add(identifier);
            }
        }
        for (String name : resources.getStringArray(thumbnailArrayId)) {
            int identifier = resources.getIdentifier(name, "drawable", packageName);
            if (identifier != 0) {
                this.thumbnailIds.add(identifier);
            }
        }
    }

    private void initLists() {
        // 24 is only the starting capacity; both lists grow as names are added.
        this.thumbnailIds = new ArrayList<>(24);
        this.wallpaperIds = new ArrayList<>(24);
        loadResourceIds(getResources(), getApplication().getPackageName(), R.array.kingston, R.array.soybean);
    }

    /**
     * Stores a message under trunk and raises two counters before opening nishesh. onCreate resets
     * kashmir to 0 on each launch, while some keeps counting across launches.
     */
    public void onWallpaperSet() {
        this.editor = this.prefs.edit();
        this.editor.putString("trunk", "Your wallpaper is set successfully.");
        this.editor.putLong("kashmir", this.prefs.getLong("kashmir", 0L) + 1);
        this.editor.putLong("some", this.prefs.getLong("some", 0L) + 1);
        this.editor.apply();
        startActivity(new Intent(this, nishesh.class));
    }

    /**
     * Same steps as onWallpaperSet but for a download. minute is reset in onCreate; rwanda is not
     * reset in this class.
     */
    public void onWallpaperDownloaded() {
        this.editor = this.prefs.edit();
        this.editor.putString("trunk", "Your wallpaper is downloaded as Download/" + getString(R.string.already) + "_" + this.fileName + ".jpg");
        this.editor.putLong("minute", this.prefs.getLong("minute", 0L) + 1);
        this.editor.putLong("rwanda", this.prefs.getLong("rwanda", 0L) + 1);
        this.editor.apply();
        startActivity(new Intent(this, nishesh.class));
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.loader != null && this.loader.getStatus() != AsyncTask.Status.FINISHED) {
            this.loader.cancel();
        }
        if (!this.blocked) {
            this.loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hosted) {
            if (hasStoragePermission()) {
                if (downloadWallpaper(this.gallery.getSelectedItemPosition())) {
                    onWallpaperDownloaded();
                }
                return;
            } else {
                requestStoragePermission(101);
                return;
            }
        }
        if (id != R.id.mayor) {
            if (id == R.id.quantities) {
                applyWallpaper(this.gallery.getSelectedItemPosition());
            }
        } else if (hasStoragePermission()) {
            shareImage(this.gallery.getSelectedItemPosition());
        } else {
            requestStoragePermission(102);
        }
    }

    /**
     * Decodes the full wallpaper, inserts it into the media store and sends the returned content
     * URI as a JPEG stream through a chooser.
     */
    private void shareImage(int position) {
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(this.wallpaperIds.get(position)));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null)));
        startActivity(Intent.createChooser(intent, "Share image via...."));
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // AdManager.destroyAd runs before super.onDestroy.
        AdManager.destroyAd();
        super.onDestroy();
        // An unfinished decode is cancelled so that its result is not posted after the activity is
        // destroyed.
        if (this.loader != null && this.loader.getStatus() != AsyncTask.Status.FINISHED) {
            this.loader.cancel(true);
            this.loader = null;
        }
    }

    @Override // android.app.Activity
    protected void onResume() {
        // Clears blocked, so image loading and ads resume after coming back from an ad or another
        // screen. It then repeats onCreate's ad load check.
        super.onResume();
        this.unusedFlag = false;
        this.blocked = false;
        if (AdManager.getAdCount(this) < 3 && !this.prefs.getString("dharmendu", null).equals("") && (this.prefs.getLong("maxwell", 0L) != 0 || this.prefs.getLong("krishnala", 0L) != 0)) {
            AdManager.setAdType(this.prefs.getString("zamir", null));
            AdManager.loadAd(this.prefs.getString("dharmendu", null), this);
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result goes to AdManager.handleActivityResult; super is not called.
        AdManager.handleActivityResult(requestCode, resultCode, intent);
    }

    /**
     * True when the copy was written. On IOException the error is only printed and false is
     * returned, so the caller reports no download.
     */
    private boolean downloadWallpaper(int position) {
        BitmapFactory.decodeStream(getResources().openRawResource(this.wallpaperIds.get(position)));
        // fileName is the array entry at this position. It names the output file and, through
        // getIdentifier, the drawable that is copied.
        this.fileName = getResources().getStringArray(R.array.kingston)[position];
        // For already = "x" and a name "sea", the target is x_sea.jpg in the public Download
        // directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getString(R.string.already) + "_" + this.fileName + ".jpg");
        InputStream wallpaper = getResources().openRawResource(getResources().getIdentifier(this.fileName, "drawable", getPackageName()));
        try {
            copyStream(wallpaper, file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates missing parent folders and overwrites any existing file. It copies in 1 KB chunks
     * until read returns 0 or less, then closes both streams and registers the file with the media
     * store.
     */
    public void copyStream(InputStream inputStream, File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
        FileOutputStream fileOutputStream = new FileOutputStream(file, false);
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read > 0) {
                fileOutputStream.write(buffer, 0, read);
            } else {
                inputStream.close();
                fileOutputStream.close();
                scanMedia(file);
                return;
            }
        }
    }

    /**
     * Adds a row for the file path to the external images table so that gallery apps can list it.
     * datetaken is the current time in milliseconds.
     */
    private void scanMedia(File file) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", file.getAbsolutePath());
        contentValues.put("mime_type", "image/*");
        contentValues.put("datetaken", System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Returns true when the folder already exists or mkdirs creates it. Otherwise it logs and
     * returns false.
     */
    public static boolean createFolder(String path) {
        File file = new File(path);
        if (file.exists() || file.mkdirs()) {
            return true;
        }
        Log.e("hanuman :: ", "weapons creating Image folder");
        return false;
    }

    /**
     * Feeds the gallery one ImageView per thumbnail id. The position serves as both the item and
     * its id.
     */
    private class ImageAdapter extends BaseAdapter {
        WallpaperActivity activity;
        private LayoutInflater inflater;

        ImageAdapter(WallpaperActivity wallpaperActivity) {
            this.activity = wallpaperActivity;
            this.inflater = wallpaperActivity.getLayoutInflater();
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return this.activity.thumbnailIds.size();
        }

        @Override // android.widget.Adapter
        public Object getItem(int position) {
            return position;
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return position;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Every "only" thumbnail views, try the promotion once.
            WallpaperActivity.this.viewCount++;
            // With only = 5, every fifth getView call tries an ad, and the count then restarts at
            // 0. Redraws of a thumbnail also count as views.
            if (this.activity.viewCount == WallpaperActivity.this.prefs.getLong("only", 0L)) {
                this.activity.maybeShowAd();
                this.activity.viewCount = 0;
            }
            // Reuses the view the gallery hands back when there is one; otherwise it inflates the
            // item layout.
            ImageView imageView = view == null ? (ImageView) this.inflater.inflate(R.layout.argentine, viewGroup, false) : (ImageView) view;
            int thumbnailId = this.activity.thumbnailIds.get(position);
            imageView.setImageResource(thumbnailId);
            Drawable drawable = imageView.getDrawable();
            // A null drawable means the resource did not load. The failure is logged, and the
            // empty view is still returned.
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                Log.e("nabble System", String.format("reflecting decoding thumbnail resId=%d for wallpaper #%d", thumbnailId, position));
            }
            return imageView;
        }
    }

    /**
     * True only when the result is 0, the success code of isGooglePlayServicesAvailable.
     */
    public boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }
}
