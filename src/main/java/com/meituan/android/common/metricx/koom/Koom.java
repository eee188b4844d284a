package com.meituan.android.common.metricx.koom;

import android.content.Context;
import android.os.Debug;

import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.StoreUtils;

import java.io.File;

/**
 * Heap dumps for crash and memory reports. Once started, a crash handler asks it for an hprof file
 * name, writes that name into its report and then has the heap dumped into the file.
 */
public class Koom {
    private static final Koom INSTANCE = new Koom();

    private volatile boolean enable;
    private volatile boolean debug;
    private volatile String hprofFileName;

    public static Koom getInstance() {
        return INSTANCE;
    }

    public void start(boolean debug) {
        this.debug = debug;
        this.enable = true;
    }

    public boolean getEnable() {
        return enable;
    }

    public void createHprofFileName() {
        hprofFileName = "hprof_" + System.currentTimeMillis() + ".hprof";
    }

    /** The file name that the next dump goes to, or "" when none was created. */
    public String getHprofResult() {
        return hprofFileName == null ? "" : hprofFileName;
    }

    public void dumpHprofData(String reason) {
        if (!enable || hprofFileName == null) {
            return;
        }
        try {
            Context context = ContextProvider.getInstance().getContext();
            File dir = StoreUtils.getFile(context, "hprof");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Debug.dumpHprofData(new File(dir, hprofFileName).getAbsolutePath());
        } catch (Throwable ignored) {
        }
    }
}
