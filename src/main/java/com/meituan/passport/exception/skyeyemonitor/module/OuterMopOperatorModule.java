/*
 * Reports the resource-image fetch flow. Success and failure each send one fixed name, and both
 * take a caller-built map that goes to the reporter as given.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.Map;

/**
 * 获取资源图片流程
 */
public class OuterMopOperatorModule implements SkyeyeModule {
    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "outer_mop_operator";
    }

    /**
     * Unlike most modules here, success carries caller parameters instead of null.
     */
    public void reportSuccess(Map<String, Object> params) {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "mop_image_success", params);
    }

    public void reportFailure(Map<String, Object> exceptionDetail) {
        ExceptionReporter.report(
                getBizName(),
                getEventName(),
                "mop_image_failed",
                "获取资源图片失败",
                exceptionDetail
        );
    }
}
