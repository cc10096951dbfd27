/*
 * Every screen change is routed through one shared interstitial helper. start wraps startActivity
 * in a Runnable and hands it to showAdThen, which decides when that Runnable runs relative to an
 * ad.
 */
package com.mivorio.dev706873.app786600;

import android.app.Activity;
import android.content.Intent;

/**
 * Every screen change goes through the interstitial helper, which starts the screen around its ad.
 */
public final class ActivityLauncher {
    private static final InterstitialHelperBase interstitialHelper = new InterstitialHelper();

    private ActivityLauncher() {
    }

    public static void start(final Activity activity, final Intent intent) {
        interstitialHelper.showAdThen(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
