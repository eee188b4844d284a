/*
 * Reports the avatar-change flow to Skyeye. Success sends a fixed name, and failure sends a detail
 * map built from the caller's error code and message.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改头像流程
 */
public class ChangePortraitModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "change_portrait";
    }

    public void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "change_portrait_success", null);
    }

    /**
     * The code is boxed into the map as an Integer, and a null message is stored as null because
     * HashMap accepts null values.
     */
    public void reportFailure(int errorCode, String errorMessage) {
        Map<String, Object> exceptionDetail = new HashMap<>();
        exceptionDetail.put("code", errorCode);
        exceptionDetail.put("message", errorMessage);

        ExceptionReporter.report(
                getBizName(),
                getEventName(),
                "change_portrait_failed",
                "修改头像桥流程失败",
                exceptionDetail
        );
    }
}
