package com.sankuai.xm.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sankuai.xm.base.service.ServiceBase;

import java.io.File;

import unnamed.ConfigItem;
import unnamed.GlobalConfig;
import unnamed.ItemActionListener;
import unnamed.ResultListener2;
import unnamed.SqliteDatabase;

/**
 * Base of the IM SDK's database services. A subclass sets up its database in onInit (name,
 * version and callbacks in a {@link ConfigItem}) and says where the file lives; the database is
 * opened on {@link #openDB}. The config's size is the schema version; its payload is told about a
 * new database (onItemRemoved), a version rise (onItemMoved) and a version fall (onItemSwapped).
 */
public abstract class BaseDBProxy extends ServiceBase {
    protected Context context;
    private ConfigItem config;
    private String dbName;
    private volatile SqliteDatabase database;

    @Override
    protected int doInit() {
        return onInit();
    }

    protected int onInit() {
        initHelpers();
        return 0;
    }

    /**
     * Keeps the database's config; with {@code openNow} the database is opened at once.
     */
    protected void setupDatabase(Context context, ConfigItem config, String dbName, boolean openNow) {
        this.context = context;
        this.config = config;
        this.dbName = dbName;
        if (openNow) {
            openDB(dbName, null);
        }
    }

    /**
     * Opens the database {@code name} at the current user's path and tells {@code listener} (or
     * else the config's target). Nothing is opened while the subclass gives no path.
     */
    public synchronized void openDB(String name, ResultListener2 listener) {
        if (database == null || !database.isOpen()) {
            String path = getDBPath(GlobalConfig.getInstance().getUserId());
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File parent = new File(path).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
            SqliteDatabase sdb = new SqliteDatabaseWrapper(db);
            migrate(db, sdb);
            database = sdb;
            onOpen(sdb);
        }
        ResultListener2 target = listener != null ? listener : (config != null ? config.getTarget() : null);
        if (target != null) {
            target.onResult(database);
        }
    }

    private void migrate(SQLiteDatabase db, SqliteDatabase sdb) {
        int version = config != null ? config.getSize() : 0;
        ItemActionListener callbacks = config != null && config.getPayload() != null
                ? config.getPayload() : getItemActionListener();
        int old = db.getVersion();
        if (version <= 0 || old == version) {
            return;
        }
        db.beginTransaction();
        try {
            if (callbacks != null) {
                if (old == 0) {
                    callbacks.onItemRemoved(sdb);
                } else if (old < version) {
                    callbacks.onItemMoved(sdb, old, version);
                } else {
                    callbacks.onItemSwapped(sdb, old, version);
                }
            }
            db.setVersion(version);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The open database, or null before {@link #openDB}. */
    public SqliteDatabase getDatabase() {
        return database;
    }

    /** Closes the database. */
    public synchronized void closeDB() {
        SqliteDatabase db = database;
        if (db != null) {
            onClose(db);
            db.close();
            database = null;
        }
    }

    protected abstract String getDBPath(String userId);

    public abstract ItemActionListener getItemActionListener();

    public abstract int getDBType(String dbName);

    public abstract String getDBName();

    protected abstract String getMainDBName();

    protected abstract void onOpen(SqliteDatabase sdb);

    protected abstract void initHelpers();

    protected abstract void onClose(SqliteDatabase sdb);
}
