/*
 * Opens a SQLite database file under the loader's root storage directory and defines one resource
 * table. Each row records a stored resource's name, business, version, checksum, local path and
 * state flags. Any version change, up or down, drops the table and recreates it, which discards
 * its rows.
 */
package com.meituan.met.mercury.load.repository.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.met.mercury.load.core.DDLoadStorage;

import java.io.File;

public class ResourceDbHelper extends SQLiteOpenHelper {
    public final static String DATABASE_NAME = "DDLoader.db";
    public final static int DATABASE_VERSION = 1;

    private final static String SQL_CREATE_ENTRIES = "CREATE TABLE IF NOT EXISTS resource (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "name TEXT NOT NULL," +
            "business TEXT NOT NULL," +
            "version TEXT NOT NULL," +
            "md5 TEXT NOT NULL," +
            "tags TEXT," +
            "url TEXT," +
            "localPath TEXT NOT NULL," +
            "updateTime INTEGER NOT NULL," +
            "mode INTEGER NOT NULL DEFAULT 0," +
            "isNewest INTEGER NOT NULL DEFAULT 0," +
            "deleteState INTEGER NOT NULL DEFAULT 0," +
            "extraData BLOB)";
    /**
     * Unique on name, business and version together, so SQLite rejects a second row with the same
     * triple.
     */
    private final static String SQL_CREATE_RESOURCE_INDEX = "CREATE UNIQUE INDEX " +
            "index_resource ON resource (name, business, version)";
    private final static String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS resource";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
        db.execSQL(SQL_CREATE_RESOURCE_INDEX);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop must come before onCreate, because CREATE TABLE IF NOT EXISTS would otherwise
        // keep the old table and its schema.
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    public ResourceDbHelper(Context context){
        // The absolute path places the file in the loader's root directory instead of the app's
        // default database folder, and the null argument selects the default cursor factory.
        super(context,
                new File(DDLoadStorage.getRootDir(), ResourceDbHelper.DATABASE_NAME).getAbsolutePath(),
                null, ResourceDbHelper.DATABASE_VERSION);
    }
}
