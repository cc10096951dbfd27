/*
 * Checks the content provider that exposes assets by URI. The same bytes must come through both a
 * stream and a file descriptor, the query must give the name and size, and the type must be JPEG.
 * A path with no asset must fail to open.
 */
package com.mivorio.dev706873.app786600;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Another app opens a shared photo through its content URI. */
@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * Everything after this prefix is taken as an asset path, which is how both tests build their
     * URIs.
     */
    static final String AUTHORITY = "content://com.mivorio.dev706873.app786600.provider.FileAssetProvider/";

    @Test
    public void servesThePhotoItsNameSizeAndType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first photo file named in the gallery's array, joined to PHOTOS both for the asset
        // read and for the URI.
        String name = app.getResources().getStringArray(R.array.Gallery147023_photo_files)[0];
        byte[] photo = PhotoIndexTest.asset(PhotoIndexTest.PHOTOS + name);
        Uri uri = Uri.parse(AUTHORITY + PhotoIndexTest.PHOTOS + name);
        ContentResolver resolver = app.getContentResolver();

        // Try-with-resources closes each stream even when an assertion fails.
        try (InputStream in = resolver.openInputStream(uri)) {
            assertArrayEquals(photo, in.readAllBytes());
        }
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
             InputStream in = fd.createInputStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // The cursor must have a first row before its columns can be read.
            assertTrue(cursor.moveToFirst());
            assertEquals(name, cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
    }

    @Test
    public void aPathWithNoAssetIsNotFound() throws Exception {
        Uri uri = Uri.parse(AUTHORITY + PhotoIndexTest.PHOTOS + "missing.jpg");
        try {
            RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
            fail();
        } catch (FileNotFoundException expected) {
            // The message must name the full URI that was asked for.
            assertEquals("Unable to open file " + uri, expected.getMessage());
        }
    }
}
