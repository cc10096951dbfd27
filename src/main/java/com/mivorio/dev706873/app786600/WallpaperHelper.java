/*
 * Answers which wallpaper route is open and starts the platform picker; the picker's check and its
 * start use the same ACTION_SET_WALLPAPER intent.
 */
package com.mivorio.dev706873.app786600;

import android.app.Activity;
import android.content.Intent;

/**
 * How a photo becomes the wallpaper: through the "Set as" chooser, through the platform's
 * wallpaper picker when the chooser can't be started, or else by WallpaperManager.
 */
public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /**
     * The ACTION_ATTACH_DATA "Set as" chooser is used on every platform the app runs on.
     */
    public static boolean hasChooserSupport() {
        return true;
    }

    /**
     * Whether an activity takes ACTION_SET_WALLPAPER.
     */
    public static boolean hasFallback() {
        // Needs MivorioApplication.onCreate to have run; resolveActivity gives null when no
        // activity handles the intent.
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    public static void runFallback(Activity activity) {
        // startActivity throws ActivityNotFoundException when nothing handles the intent, so check
        // hasFallback first.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
