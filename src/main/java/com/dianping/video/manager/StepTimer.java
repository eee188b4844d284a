/*
 * Logs milliseconds between successive logStep calls through one static timestamp shared by all
 * callers; a null tag only resets the clock.
 */
package com.dianping.video.manager;

import com.dianping.video.log.CodeLogManager;

public class StepTimer {

    private static long lastStepTime;

    public static void logStep(String tag) {
        if (tag == null) {
            lastStepTime = System.currentTimeMillis();
            return;
        }
        long currentTime = System.currentTimeMillis();
        CodeLogManager.getInstance().debugWithTag("StepTime", tag + " cost time = " + (currentTime - lastStepTime));
        lastStepTime = currentTime;
    }
}
