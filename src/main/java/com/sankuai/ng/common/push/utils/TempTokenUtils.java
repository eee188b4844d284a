/*
 * Builds temporary token strings and keeps two process-wide flags. reportTempTokenUse sends an
 * error-level code log and then sets the reported flag, which InstructionsPollingProcessor reads
 * to scale its poll interval.
 */
package com.sankuai.ng.common.push.utils;

import com.sankuai.sjst.rms.storemonitor.client.Reporter;
import com.sankuai.sjst.rms.storemonitor.client.entity.CodeLog;
import com.sankuai.sjst.rms.storemonitor.client.entity.CodeLogLevel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TempTokenUtils {

    private static AtomicBoolean tempTokenReported = new AtomicBoolean(Boolean.FALSE);
    private static AtomicBoolean tempTokenEnabled = new AtomicBoolean(Boolean.FALSE);

    public static String buildTempToken(String deviceUUID, long poiId, int onlineTimestamp) {
        // Uses plain concatenation: poiId 123, device "abc" and timestamp 456 give
        // "tmptoken123abc456".
        return "tmptoken" + poiId + deviceUUID + onlineTimestamp;
    }

    public static boolean isTempTokenReported() {
        return tempTokenReported.get();
    }

    public static boolean isTempTokenEnabled() {
        return tempTokenEnabled.get();
    }

    public static void setTempTokenEnabled(boolean isEnabled) {
        // compareAndSet succeeds only when the flag holds the opposite value, so setting the
        // current value changes nothing. Either way the flag ends equal to isEnabled.
        tempTokenEnabled.compareAndSet(!isEnabled, isEnabled);
    }

    public static void reportTempTokenUse(String deviceUUID, long poiId) {
        Reporter.reportCodeLog(CodeLog.newBuilder()
                .category("mns_tempToken")
                .module("mns_tempToken")
                .level(CodeLogLevel.ERROR)
                .poiId(poiId)
                .message("this poi use temp token " + deviceUUID)
                .time(System.currentTimeMillis())
                .build());
        // Nothing in this class clears the flag once it is set.
        tempTokenReported.set(true);
    }

}
