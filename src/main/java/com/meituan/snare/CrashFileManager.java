package com.meituan.snare;

import android.content.Context;

import com.meituan.android.common.metricx.helpers.ContextProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Where the crash files are kept: one folder under the app's files (its name "snare" is this
 * build's choice); each crash type has one GUID per process, which names its crash log
 * ("<type>_<guid>.log") and its stage log ("<type>_<guid>.stage").
 */
class CrashFileManager {
    private static final CrashFileManager INSTANCE = new CrashFileManager();

    private final Map<String, String> guids = new HashMap<>();
    private File dir;

    private CrashFileManager() {
    }

    static CrashFileManager getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        dir = new File(context.getFilesDir(), "snare");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private File getDir() {
        if (dir == null) {
            init(ContextProvider.getInstance().getContext());
        }
        return dir;
    }

    /**
     * The GUID of this process's crash of the given type, made on first use.
     */
    synchronized String getCrashGuid(String type) {
        String guid = guids.get(type);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            guids.put(type, guid);
        }
        return guid;
    }

    String getCrashLogPath(String type) {
        return new File(getDir(), type + "_" + getCrashGuid(type) + ".log").getAbsolutePath();
    }

    String getStageLogPath(String type) {
        return new File(getDir(), type + "_" + getCrashGuid(type) + ".stage").getAbsolutePath();
    }
}
