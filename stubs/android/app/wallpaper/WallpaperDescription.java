// Stand-in for an API 36 class that Robolectric 4.18.1's wallpaper shadow names; on SDK 35 it is
// missing, and without it setting a wallpaper throws NoClassDefFoundError.
package android.app.wallpaper;

public final class WallpaperDescription {
}
