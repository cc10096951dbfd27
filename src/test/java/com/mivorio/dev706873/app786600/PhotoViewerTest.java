/*
 * Drives the app from its launcher through the home and index screens into the photo viewer opened
 * on the second photo. It then checks the shown title, caption and decoded bitmap, the captions
 * toggle, and the share and wallpaper choosers. Last, it checks that hidden captions survive
 * recreation. assertCaptions reaches pages through the adapter's weak references, so it checks
 * only pages whose fragments and views are still alive.
 */
package com.mivorio.dev706873.app786600;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

/** The photo viewer, opened from the index on its second photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    /**
     * Checks every pager page still reachable with a view and requires more than one of them, so
     * the toggle is shown to reach neighbouring pages and not only the current one.
     */
    static void assertCaptions(Gallery147023_Content viewer, int visibility) {
        int live = 0;
        for (WeakReference<Fragment> ref : viewer.pagerAdapter.fragmentRefs.values()) {
            Fragment page = ref.get();
            if (page != null && page.getView() != null) {
                assertEquals(visibility, page.getView().findViewById(R.id.caption_panel).getVisibility());
                live++;
            }
        }
        assertTrue(live > 1);
    }

    @Test
    public void showsTheTappedPhotoTogglesCaptionsSharesAndSetsWallpaper() throws Exception {
        Activity home = Screens.launch().get();
        ((RecyclerView) home.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Activity index = Screens.next(home).get();
        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(1).performClick();
        ActivityController<? extends Activity> controller = Screens.next(index);
        Gallery147023_Content viewer = (Gallery147023_Content) controller.get();

        assertEquals(1, viewer.viewPager.getCurrentItem());
        View page = viewer.pagerAdapter.fragmentRefs.get(1).get().getView();
        assertEquals("Green", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A green placeholder photo", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        ImageView photo = page.findViewById(R.id.photo);
        // The photo loads asynchronously, so this polls until a drawable is set rather than
        // reading it at once.
        assertTrue(Screens.waitFor(() -> photo.getDrawable() != null));
        // GlideConfiguration, Glide's module from the manifest, sets the decode format.
        assertEquals(Bitmap.Config.ARGB_8888, ((BitmapDrawable) photo.getDrawable()).getBitmap().getConfig());

        // Each click flips the captions: the first hides them on all live pages, the second shows
        // them again.
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
        assertCaptions(viewer, View.GONE);
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
        assertCaptions(viewer, View.VISIBLE);

        PhotoIndexTest.shareAndSetWallpaper(viewer, photo, 1);
        // Position 1 maps to photo_2.jpg, so the shared stream must be that file's content URI
        // under the provider authority.
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
        assertEquals(Uri.parse("content://com.mivorio.dev706873.app786600.provider.FileAssetProvider/"
                        + PhotoIndexTest.PHOTOS + "photo_2.jpg"),
                Screens.chosen(shadowOf(viewer).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        assertEquals(Intent.ACTION_ATTACH_DATA, Screens.chosen(shadowOf(viewer).getNextStartedActivity()).getAction());

        // Leaves captions hidden before recreating, so seeing GONE afterwards shows the state is
        // restored rather than reset to visible.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        controller.recreate();
        assertCaptions((Gallery147023_Content) controller.get(), View.GONE);
    }
}
