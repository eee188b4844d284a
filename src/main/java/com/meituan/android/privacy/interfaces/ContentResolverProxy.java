/*
 * Mirrors ContentResolver: create, read, update and delete by Uri, MIME type lookup, persistable
 * Uri grants, opening streams and file descriptors, and content observers. Unlike most proxies
 * here, it carries no name argument. PrivacyApi.getPackageManager hands it out.
 */
package com.meituan.android.privacy.interfaces;

import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ContentResolverProxy {
    /**
     * Selection-string form. The Bundle overload further down takes query arguments and a
     * CancellationSignal instead.
     */
    Cursor query(final Uri uri, final String[] projection, final String selection,
                 final String[] selectionArgs, final String sortOrder);

    Uri insert(final Uri url, final ContentValues values);

    int update(final Uri uri, final ContentValues values, final String where, final String[] selectionArgs);

    int delete(final Uri url, final String where, final String[] selectionArgs);

    String getType(final Uri url);

    void takePersistableUriPermission(final Uri uri, final int modeFlags);

    /**
     * Each open method throws FileNotFoundException when the Uri cannot be opened, so callers must
     * catch it.
     */
    InputStream openInputStream(final Uri uri) throws FileNotFoundException;

    OutputStream openOutputStream(final Uri uri) throws FileNotFoundException;

    /**
     * The mode is a ContentResolver mode string such as "w" or "wt". The one-argument overload
     * leaves it out.
     */
    OutputStream openOutputStream(final Uri uri, final String mode) throws FileNotFoundException;

    AssetFileDescriptor openAssetFileDescriptor(final Uri uri, final String mode) throws FileNotFoundException;

    ParcelFileDescriptor openFileDescriptor(final Uri uri, final String mode) throws FileNotFoundException;

    Cursor query(final Uri uri, final String[] projection, final Bundle queryArgs, final CancellationSignal cancellationSignal);

    void registerContentObserver(final Uri uri, final ContentObserver observer);

    void registerContentObserver(final Uri uri, final boolean notifyForDescendants, final ContentObserver observer);

    /**
     * Finds the registration by observer alone, so keep the instance that was passed to
     * registerContentObserver.
     */
    void unregisterContentObserver(ContentObserver observer);
}
