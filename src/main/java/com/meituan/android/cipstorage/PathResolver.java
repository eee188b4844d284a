package com.meituan.android.cipstorage;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Where the centers keep files: {@code cips/<scope>/<channel>} under the app's files directory,
 * or under its external files directory when external storage is asked for and mounted.
 */
final class PathResolver {

    private PathResolver() {
    }

    static File getRoot(boolean external) {
        File base = external ? CIPSMonitor.appContext.getExternalFilesDir(null) : null;
        if (base == null) {
            base = CIPSMonitor.appContext.getFilesDir();
        }
        return new File(base, "cips");
    }

    static String getChannelPath(String channel, StorageScope scope, boolean external) {
        return new File(new File(getRoot(external), scope.name().toLowerCase(Locale.ROOT)), channel).getPath();
    }

    /**
     * The shared documents directory, or null when external storage is not mounted.
     */
    static File getExternalPublicDir() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }

    /**
     * The directory of a least-recently-used group: {@code cips/lru/<channel>/<group>}.
     */
    static String getLRUGroupPath(StorageKey key) {
        return new File(new File(new File(getRoot(false), "lru"), key.channel), key.group).getPath();
    }
}
