/*
 * One banner view is kept for the whole process in a static field and placed in whatever container
 * a screen passes. show picks between attaching that banner and hiding the container, according to
 * the activity's ad switch.
 */
package com.mivorio.dev706873.app786600;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for an ad service's banner: no ad network is called, and the banner is a plain view
 * with the word "Ad".
 */
public final class AdBanner {
    private static TextView banner;

    private AdBanner() {
    }

    /**
     * Puts the banner into the container once.
     */
    public static void attach(Activity activity, LinearLayout container) {
        // A banner that already sits in another container is left there, and a new one is made for
        // this container, so refresh only reaches the banner attached last.
        if (banner == null || banner.getParent() != container) {
            banner = new TextView(activity);
            banner.setText("Ad");
            container.addView(banner);
        }
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the attached banner, if there is one.
     */
    public static void refresh() {
        if (banner != null) {
            banner.setText("Ad");
        }
    }

    /**
     * Shows the banner when the activity has ads enabled, else hides the container.
     */
    public static void show(MivorioActivity activity, LinearLayout container) {
        if (activity.isAdEnabled()) {
            attach(activity, container);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The placement is not consulted, so every placement gets the same banner.
     */
    public static void show(MivorioActivity activity, LinearLayout container, AdConfig.Placement placement) {
        show(activity, container);
    }
}
