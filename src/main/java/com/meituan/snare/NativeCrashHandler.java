package com.meituan.snare;

import android.os.Build;

import unnamed.CrashReporter;

/**
 * Native crash capture is not part of this build (it needs native libraries); only the process
 * ABI, which the Java crash file records, is given here.
 */
class NativeCrashHandler {

    private NativeCrashHandler() {
    }

    /**
     * The first ABI of the process's word size, e.g. "arm64-v8a"; "" when the device lists none.
     */
    static String aarch() {
        String[] abis = CrashReporter.is64Bit ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }
}
