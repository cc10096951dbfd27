package android.app.wallpaper;

/**
 * Stand-in for the Android 16 platform class of this name, for the tests only. Robolectric 4.18.1's
 * wallpaper shadow names it in its method signatures, and the SDK 35 runtime that the tests run on
 * lacks it, so without it WallpaperManager can't be loaded there. Nothing calls it.
 */
public final class WallpaperDescription {
}
