package com.meituan.snare;

import android.content.Context;

import com.meituan.android.common.metricx.Internal;
import com.sankuai.common.utils.ProcessUtils;

import unnamed.DeviceInfoProvider3;

/**
 * What the Java crash handler writes into a crash file beyond the stack trace. Built by
 * SnareManager from the crash reporter's config.
 */
class SnareConfig {
    /** Whether the device, process and thread details follow the stack trace. */
    boolean detailInfoEnabled = true;
    String processName;
    /**
     * Number of logcat lines in the crash file; 0 leaves the logcat out. 100 is this build's
     * choice.
     */
    int logcatLines = 100;
    boolean fdInfoEnabled = true;
    boolean otherThreadsEnabled = true;
    /** Name prefixes of the other threads whose stacks are written; null writes all of them. */
    String[] otherThreadsFilter;

    private final DeviceInfoProvider3 provider;

    SnareConfig(Context context, DeviceInfoProvider3 provider) {
        this.provider = provider;
        this.processName = ProcessUtils.getCurrentProcessName(context);
    }

    /**
     * The APK hash of the app environment, "" when none is set.
     */
    String getApkHash() {
        String hash = Internal.getAppEnvironment().getApkHash();
        return hash == null ? "" : hash;
    }
}
