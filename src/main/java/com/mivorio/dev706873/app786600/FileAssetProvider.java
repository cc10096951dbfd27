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

/**
 * Serves bundled assets by URI path and reports every file as image/jpeg. Insert, update and
 * delete change nothing.
 */
public class FileAssetProvider extends ContentProvider {
    private AssetManager assets;

    private static String getOpenErrorMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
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
    public AssetFileDescriptor openAssetFile(Uri uri, String str) throws FileNotFoundException {
        String substring = uri.getPath().substring(1);
        if (substring == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            // openFd fails for compressed assets. Any IOException is reported as
            // FileNotFoundException with the URI in the message.
            return this.assets.openFd(substring);
        } catch (IOException unused) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String str) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String str, Bundle bundle) throws FileNotFoundException {
        String substring = uri.getPath().substring(1);
        if (substring == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            return this.assets.openFd(substring);
        } catch (IOException unused) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        String substring = uri.getPath().substring(1);
        long j = 0;
        if (substring != null) {
            // This only probes the size. Any failure leaves j at 0.
            try {
                AssetFileDescriptor fd = this.assets.openFd(substring);
                if (fd != null) {
                    j = fd.getLength();
                    fd.close();
                }
            } catch (IOException unused) {
            }
        }
        // A size of 0, whether unknown or an empty file, omits the size column, leaving three
        // columns instead of four. Each row's values must follow this column order.
        String[] strArr2Local = j == 0 ? new String[]{OpenableColumns.DISPLAY_NAME, "mime_type", "_data"} : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type", "_data"};
        MatrixCursor matrixCursor = new MatrixCursor(strArr2Local);
        if (j == 0) {
            // The display name and _data both use the last path segment.
            matrixCursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            matrixCursor.addRow(new Object[]{uri.getLastPathSegment(), j, "image/jpeg", uri.getLastPathSegment()});
        }
        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
