/*
 * Serves the app's bundled assets read-only through a content provider. The URI path, minus its
 * leading slash, names an asset, and openAssetFile and openTypedAssetFile open it through the
 * AssetManager cached in onCreate. query returns a single row with display name, MIME type, data
 * and, when the asset could be read, its length. Every type is reported as image/jpeg, and insert,
 * delete, update and openFile do nothing.
 */
package com.mivorio.dev651460.app711786;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    /**
     * Builds the error text from the application instance's string resource, with the URI filled
     * in.
     */
    private static String buildUnableToOpenMessage(Uri uri) {
        Context context = MivorioApplication.getInstance();

        return context.getString(R.string.unable_to_open_file, uri);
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
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        // Strips the leading slash so the URI path maps to an asset path, e.g. "/img/a.jpg"
        // becomes "img/a.jpg".
        String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException e) {
                // falls through to the FileNotFoundException below
            }
        }
        // Reached when openFd throws, so callers get a FileNotFoundException that names the URI.
        throw new FileNotFoundException(buildUnableToOpenMessage(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        // Same lookup as openAssetFile; the MIME filter and options do not change the result.
        String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException e) {
                // falls through to the FileNotFoundException below
            }
        }
        throw new FileNotFoundException(buildUnableToOpenMessage(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        String path = uri.getPath().substring(1);
        long size = 0L;
        if (path != null) {
            try {
                AssetFileDescriptor afd = null;
                afd = assetManager.openFd(path);
                if (afd != null) {
                    size = afd.getLength();
                    // The descriptor is opened only to read its length, so it is closed right
                    // away.
                    afd.close();
                }
            } catch (IOException e) {
                // size stays as it is; the _size column is left out when it is 0
            }
        }
        String[] columns;
        // A zero size, such as for a missing asset, drops the _size column rather than reporting 0
        // bytes.
        if (size == 0L) {
            columns = new String[] {"_display_name", "mime_type", "_data"};
        } else {
            columns = new String[]{"_display_name", "_size", "mime_type", "_data"};
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        Object[] values;
        if (size == 0L) {
            // The last path segment serves as both display name and _data value; for "/img/a.jpg"
            // both are "a.jpg".
            values = new Object[] {uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()};
        } else {
            values = new Object[] {uri.getLastPathSegment(), Long.valueOf(size), "image/jpeg", uri.getLastPathSegment()};
        }
        cursor.addRow(values);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs)
    {
        return 0;
    }
}
