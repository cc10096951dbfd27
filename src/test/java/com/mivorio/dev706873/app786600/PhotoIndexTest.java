/*
 * Opens the photo index from the dashboard and checks four things. The grid holds one cell per
 * index file, and every thumbnail finishes loading. A tap opens the content screen at that
 * position. A cell's long-press menu shares the photo and, once storage permission is granted,
 * copies it out and offers it as wallpaper.
 */
package com.mivorio.dev706873.app786600;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The photo index, opened from the launcher's dashboard. */
@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    /**
     * The asset folder of the gallery's photos, shared with FileAssetProviderTest.
     */
    static final String PHOTOS = "Gallery147023/gallery_786600_706873_147023/";

    static MenuItem longPressItem(Activity activity, android.view.View view, int group) {
        // createContextMenu fills the menu through the view's context menu listener, which
        // registerForContextMenu set to the activity.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            // The first item in the group is returned; a group with no items fails the test.
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no item in group " + group);
    }

    static byte[] asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    /** Shares and sets as wallpaper the photo of the given index, through the given activity's context menu. */
    static void shareAndSetWallpaper(Activity activity, android.view.View view, int index) throws Exception {
        // Photo files are numbered from 1, so index 2 is photo_3.jpg.
        String photo = PHOTOS + "photo_" + (index + 1) + ".jpg";
        // Group 3 holds the share item, and the send intent must carry the photo's provider URI as
        // its stream.
        assertTrue(activity.onContextItemSelected(longPressItem(activity, view, 3)));
        Intent send = Screens.chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.mivorio.dev706873.app786600.provider.FileAssetProvider/" + photo),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Group 1 holds the wallpaper item, which is selected twice: once without the permission
        // and once with it.
        MenuItem wallpaper = longPressItem(activity, view, 1);
        activity.onContextItemSelected(wallpaper);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Without the permission, selecting the item only asks for it, and the request shows up as
        // a started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onContextItemSelected(wallpaper);
        // The copy goes into the one folder under Pictures that the code names.
        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, folders.length);
        // The copy must match the asset byte for byte.
        assertArrayEquals(asset(photo), Files.readAllBytes(new File(folders[0], "wallpaper.jpg").toPath()));
        Intent attach = Screens.chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The chooser offers the copy through a MediaStore images URI rather than through the file
        // path.
        assertTrue(attach.getDataString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void gridShowsEachPhotoOpensTheTappedOneAndSharesOrSetsItAsWallpaper() throws Exception {
        Activity home = Screens.launch().get();
        ((RecyclerView) home.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Gallery147023 index = (Gallery147023) Screens.next(home).get();

        RecyclerView grid = index.findViewById(R.id.recycler);
        int photos = index.getResources().getStringArray(R.array.Gallery147023_photo_index_files).length;
        assertEquals(photos, grid.getChildCount());
        // Thumbnails arrive after the grid is laid out, so the test waits until every cell has a
        // drawable.
        assertTrue(Screens.waitFor(() -> {
            for (int i = 0; i < photos; i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        }));

        grid.getChildAt(1).performClick();
        // Opening a photo is read straight from the started activity, with no chooser around it.
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery147023_Content.class.getName(), open.getComponent().getClassName());
        // The second cell opens with index_position 1; the default of -1 would mean the extra is
        // absent.
        assertEquals(1, open.getIntExtra("index_position", -1));

        // The third cell, at position 2, is long-pressed for both share and wallpaper.
        shareAndSetWallpaper(index, grid.getChildAt(2), 2);
    }
}
