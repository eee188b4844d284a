package com.meituan.mmp.lib.mp;

import com.meituan.mmp.main.MMPEnvHelper;
import com.sankuai.common.utils.ProcessUtils;

/**
 * The processes a mini-program container can run in: the app's main process, or another
 * process of the app that hosts mini-programs.
 */
public enum MMPProcess {
    MAIN,
    // This build's choice of name for any process other than the main one; the code names only MAIN.
    MINI_APP;

    /**
     * Returns the process this code runs in.
     */
    public static MMPProcess getCurrentProcess() {
        return ProcessUtils.isMainProcess(MMPEnvHelper.getContext()) ? MAIN : MINI_APP;
    }

    /**
     * Returns whether this code runs in the app's main process.
     */
    public static boolean isMainProcess() {
        return getCurrentProcess() == MAIN;
    }
}
