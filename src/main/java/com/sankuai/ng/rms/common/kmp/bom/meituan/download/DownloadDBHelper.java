/*
 * SQLite helper for download.db, whose single table download_task is at schema version 4. A new
 * install gets the full table from onCreate. An older database is brought forward by onUpgrade,
 * where each failed step drops and rebuilds the table. A newer database is dropped and rebuilt by
 * onDowngrade, and every rebuild loses all stored tasks.
 */
package com.sankuai.ng.rms.common.kmp.bom.meituan.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 下载任务数据库 Helper
 */
public final class DownloadDBHelper extends SQLiteOpenHelper {

    @NotNull
    private static final String DB_NAME = "download.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and new installs
     * run only onCreate. So onCreate's table must match the result of running every migration
     * step.
     */
    private static final int DB_VERSION = 4;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public DownloadDBHelper(@NotNull Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(@NotNull SQLiteDatabase db) {
        // The columns from taskType to retryTimes must stay the same as those that onUpgrade adds,
        // or upgraded and freshly created tables would differ.
        db.execSQL(
            "CREATE TABLE download_task (\n" +
            "    id TEXT PRIMARY KEY,\n" +
            "    url TEXT NOT NULL,\n" +
            "    fileName TEXT NOT NULL,\n" +
            "    downloadSize INTEGER NOT NULL,\n" +
            "    fileSize INTEGER NOT NULL,\n" +
            "    speed INTEGER NOT NULL,\n" +
            "    restTime INTEGER NOT NULL,\n" +
            "    status TEXT NOT NULL,\n" +
            "    savePath TEXT NOT NULL,\n" +
            "    md5 TEXT NOT NULL,\n" +
            "    taskType TEXT NOT NULL DEFAULT '',\n" +
            "    taskId TEXT NOT NULL DEFAULT '',\n" +
            "    errorCode TEXT NOT NULL DEFAULT '',\n" +
            "    downloadUrl TEXT NOT NULL DEFAULT '',\n" +
            "    businessType TEXT NOT NULL DEFAULT '',\n" +
            "    fileType TEXT NOT NULL DEFAULT '',\n" +
            "    retryTimes INTEGER NOT NULL DEFAULT 0\n" +
            ")"
        );
    }

    @Override
    public void onUpgrade(@NotNull SQLiteDatabase db, int oldVersion, int newVersion) {
        // 版本升级策略
        if (oldVersion < 3) {
            // v2 -> v3：新增任务字段
            try {
                // SQLite allows adding a NOT NULL column to a table that has rows only with a
                // non-null DEFAULT, which existing rows take. Columns added before a failing ALTER
                // are lost anyway when the catch drops the table.
                db.execSQL("ALTER TABLE download_task ADD COLUMN taskType TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE download_task ADD COLUMN taskId TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE download_task ADD COLUMN errorCode TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE download_task ADD COLUMN downloadUrl TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE download_task ADD COLUMN businessType TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE download_task ADD COLUMN fileType TEXT NOT NULL DEFAULT ''");
            } catch (Exception e) {
                // 迁移失败，降级重建
                Log.e("DownloadDBHelper", "DB迁移 v2→v3 失败，降级重建表: " + e.getMessage(), e);
                // Recreating through onCreate gives the table the full current schema, but every
                // stored task is discarded.
                db.execSQL("DROP TABLE IF EXISTS download_task");
                onCreate(db);
            }
        }
        // The two blocks are independent, so upgrades run each step they need in order: version 2
        // runs both blocks and version 3 runs only this one. If the block above rebuilt the table,
        // the table already has retryTimes, so this ALTER fails on the duplicate column and the
        // catch rebuilds the empty table once more.
        if (oldVersion < 4) {
            try {
                db.execSQL("ALTER TABLE download_task ADD COLUMN retryTimes INTEGER NOT NULL DEFAULT 0");
            } catch (Exception e) {
                Log.e("DownloadDBHelper", "DB迁移 v3→v4 失败，降级重建表: " + e.getMessage(), e);
                db.execSQL("DROP TABLE IF EXISTS download_task");
                onCreate(db);
            }
        }
    }

    @Override
    public void onDowngrade(@NotNull SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding this replaces SQLiteOpenHelper's default, which throws when the version goes
        // down; here all tasks are dropped instead.
        db.execSQL("DROP TABLE IF EXISTS download_task");
        onCreate(db);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
