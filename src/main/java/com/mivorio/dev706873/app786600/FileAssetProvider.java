/*
 * Read-only content provider that serves files bundled in the app's assets, naming each asset by
 * the URI path without its leading slash. The open methods return an asset file descriptor, and
 * query returns one metadata row. Every URI is reported as image/jpeg. Insert, update, delete and
 * openFile do nothing and return null or 0.
 */
package com.mivorio.dev706873.app786600;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate, and read by the open and query methods.
     */
    private AssetManager assets;

    private static String getOpenErrorMessage(Uri uri) {
        // The URI is passed as the format argument of the string resource.
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        this.assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Drops the leading slash, so the path /img/a.jpg becomes the asset name img/a.jpg.
        String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            // openFd throws IOException for assets stored compressed in the package. Like a
            // missing asset, that surfaces as FileNotFoundException.
            return this.assets.openFd(assetPath);
        } catch (IOException unused) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // The MIME filter and options are ignored, and the lookup is the same as in openAssetFile.
        String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            return this.assets.openFd(assetPath);
        } catch (IOException unused) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String assetPath = uri.getPath().substring(1);
        long size = 0;
        if (assetPath != null) {
            // This only probes the size. Any failure leaves size at 0.
            try {
                AssetFileDescriptor fd = this.assets.openFd(assetPath);
                if (fd != null) {
                    size = fd.getLength();
                    fd.close();
                }
            } catch (IOException unused) {
            }
        }
        // The SIZE column is left out when size is 0, so an empty or unopenable asset reports no
        // size. Each row below must list its values in the same order as its columns.
        String[] columns = size == 0 ? new String[]{OpenableColumns.DISPLAY_NAME, "mime_type", "_data"} : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type", "_data"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        if (size == 0) {
            // Display name and _data both get the last path segment, for example a.jpg for
            // /img/a.jpg.
            matrixCursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            matrixCursor.addRow(new Object[]{uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()});
        }
        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // Reports zero rows changed, since the provider's data cannot be modified.
        return 0;
    }
}
