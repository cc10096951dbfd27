/*
 * Reads the app id from an integer resource, and turns the rate_app menu item into a store view
 * intent built from the running package name.
 */
package com.mivorio.dev706873.app786600;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

/**
 * The app's numeric id, and the options that point at its store page.
 */
public final class AppIdProvider {
    private AppIdProvider() {
    }

    public static int getAppId(Context context) {
        return context.getResources().getInteger(R.integer.app_id);
    }

    /**
     * Handles dashboard_options_menu's items; false for any other item.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.rate_app) {
            return false;
        }
        // The package comes from the activity at runtime, and the dashboard test checks this exact
        // market URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        return true;
    }
}
