/*
 * Answers the synchronous getCurrentTimeSync call, registered for the mrn environment in the rms
 * scope. It reads the shared TimeManager instance, turns the value into a string with
 * String.valueOf, logs it at warn level and hands it to msiContext.success. Any exception on that
 * path is logged at error level and answered through msiContext.fail with code 21001, so no
 * exception leaves the method.
 */
package com.sankuai.ngboss.mainfeature.msi.timemanager;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.sankuai.ng.kmp.common.utils.TimeManager;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MsiApiContextWrapper;

public final class TimeManagerBridgeMsi implements IMsiCustomApi {
    @NotNull public static final Companion Companion = new Companion(null);

    @MsiApiMethod(env = "mrn", name = "getCurrentTimeSync", scope = "rms")
    public final void getCurrentTime(@NotNull MsiApiContextWrapper msiContext) {
        try {
            String currentTime = String.valueOf(TimeManager.INSTANCE.getCurrentTime());
            ELog.warn("TimeManagerBridgeMsi", "getCurrentTime: " + currentTime);
            msiContext.success(currentTime);
        } catch (Exception e) {
            ELog.error("TimeManagerBridgeMsi", "getCurrentTime error", e);
            msiContext.fail(21001, "当前网络时间为空.");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
