/*
 * Answers two questions for the screens. Whether setting a wallpaper is blocked is checked through
 * WallpaperManager by API level, and the app is shared by starting a plain-text chooser.
 */
package com.mivorio.dev706873.app786600;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * What the platform allows this app, and the intent that shares the app.
 */
public final class DeviceCheck {
    private DeviceCheck() {
    }

    /**
     * True where the platform does not let this app set a wallpaper.
     */
    public static boolean isWallpaperDisabled() {
        // Uses the application instance, so MivorioApplication.onCreate must already have run.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !wallpaperManager.isWallpaperSupported()) {
            return true;
        }
        // Before M neither check exists, so older platforms always get false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !wallpaperManager.isSetWallpaperAllowed();
    }

    /**
     * A chooser over a plain-text message that names the app and its store page.
     */
    public static Intent createShareIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is the app name, a space, then the store page address for this package.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }
}
