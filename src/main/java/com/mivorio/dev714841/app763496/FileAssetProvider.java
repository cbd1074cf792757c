/*
 * Serves image files bundled in the app's assets to other apps through content URIs whose path,
 * minus its leading slash, is an asset path. Both open methods resolve that path with the
 * AssetManager cached in onCreate and hand back its file descriptor, while query answers with a
 * one-row cursor holding a display name, the size when known, a fixed JPEG type and a data column.
 * Insert, update, delete and openFile do nothing and return 0 or null.
 */
package com.mivorio.dev714841.app763496;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Set in onCreate; every open and query call relies on it.
     */
    private AssetManager assetManager;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports JPEG, whatever the asset's extension; query reports the same type.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // onCreate runs before the provider serves any request, so the manager is fetched once
        // here.
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        final String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
        // get the asset as an AssetFileDescriptor. An FileNotFoundException
        // gets thrown if the asset is not found.
        try {
            // openFd works only for assets stored uncompressed in the package; other assets raise
            // an IOException here.
            return assetManager.openFd(assetPath);
        } catch (IOException ioe) {
            // The method may only throw FileNotFoundException, so any IOException is rethrown as
            // one with a localized message.
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        // Resolves the path as openAssetFile does; the MIME filter and options are not consulted.
        final String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
        // get the asset as an AssetFileDescriptor. An FileNotFoundException
        // gets thrown if the asset is not found.
        try {
            return assetManager.openFd(assetPath);
        } catch (IOException ioe) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String assetPath = uri.getPath().substring(1);
        // Stays 0 when the asset cannot be opened, which selects the column set without SIZE
        // below.
        long dataLength = 0;
        if (assetPath != null) {
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = assetManager.openFd(assetPath);
                if (assetFileDescriptor != null) {
                    dataLength = assetFileDescriptor.getLength();
                    // The descriptor is opened only to read the length and is closed straight
                    // away.
                    assetFileDescriptor.close();
                }
            } catch (IOException ignored) {
            }
        }
        // A 0 length, from an empty or unopenable asset, drops the SIZE column; a 120000-byte
        // asset yields four columns with 120000 as its size.
        final String[] columns = (dataLength == 0) ?
                new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA} :
                new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (dataLength == 0) {
            // Display name and data both get the last path segment, e.g. "a.jpg"; projection,
            // selection and sort order are ignored.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), dataLength, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static String buildOpenErrorMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }
}
