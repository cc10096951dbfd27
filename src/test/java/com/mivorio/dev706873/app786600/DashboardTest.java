/*
 * Walks the launcher screen end to end in one test: the banner, the single page entry and its tap,
 * then the share and rate menu items. Each step is checked through the intent the activity tries
 * to start.
 */
package com.mivorio.dev706873.app786600;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's dashboard: its page list, its menu and its banner. Also the app's start command. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Test
    public void listsThePagesOpensOneAndOffersShareAndRate() throws Exception {
        Activity home = Screens.launch().get();
        assertTrue(home instanceof HomeActivity);

        LinearLayout ads = home.findViewById(R.id.contentAdLayout);
        // The banner is the container's first child, added by AdBanner.attach.
        assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());

        RecyclerView pages = home.findViewById(R.id.recycler);
        assertEquals(1, pages.getChildCount());
        TextView entry = (TextView) pages.getChildAt(0);
        assertEquals("Photos", entry.getText().toString());
        entry.performClick();
        // The tap goes through ActivityLauncher, and with no ad ready the start is not held back.
        assertTrue(Screens.next(home).get() instanceof Gallery147023);

        assertTrue(shadowOf(home).clickMenuItem(R.id.share));
        // Share starts a chooser, so the send intent is checked after passing through
        // Screens.chosen.
        Intent shared = Screens.chosen(shadowOf(home).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.mivorio.dev706873.app786600"));

        assertTrue(shadowOf(home).clickMenuItem(R.id.rate_app));
        // Rate starts its view intent directly, with no chooser around it.
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.mivorio.dev706873.app786600", rate.getDataString());
    }
}
