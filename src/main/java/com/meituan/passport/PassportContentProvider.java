package com.meituan.passport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.meituan.passport.pojo.User;

/**
 * Serves the logged-in passport user to other parts and processes: the user address ({@link #getUri} type 0)
 * answers one row whose first column is the user as JSON (no row when nobody is logged in); the change address
 * (type 1) is notified whenever the user center's user changes. Read only.
 */
public class PassportContentProvider extends ContentProvider {

    private static final String[] COLUMNS = {"user"};

    /** The provider's address in the app {@code packageName}: type 0 the user, type 1 its changes. */
    public static Uri getUri(String packageName, int type) {
        return Uri.parse("content://" + packageName + ".passport.provider/" + (type == 1 ? "user_change" : "user"));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        User user = UserCenter.getInstance(getContext()).getUser();
        if (user != null) {
            cursor.addRow(new Object[]{new Gson().toJson(user)});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
