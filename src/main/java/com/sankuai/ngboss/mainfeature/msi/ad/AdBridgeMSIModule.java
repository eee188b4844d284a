/*
 * Exposes two MRN-facing calls, getAdImg and markFrequency, that forward to the shared AdBridge
 * singleton. Each first binds AdBridge to the application context of the activity that
 * ActivityTracker3 reports as current, then acts. getAdImg answers the caller at once with an
 * empty result and later delivers the fetched ad through an mrnAdImageLoad event published via
 * PublishCenter. markFrequency copies the request fields into an AdBridgeBean and answers only
 * after AdBridge has recorded it. Exceptions are logged and turned into fail responses, with code
 * 30002 for getAdImg and 30001 for markFrequency.
 */
package com.sankuai.ngboss.mainfeature.msi.ad;

import android.app.Activity;
import android.content.Context;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.titans.protocol.utils.PublishCenter;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import unnamed.AdBridge;
import unnamed.AdBridgeBean;
import unnamed.AdImageResult;
import unnamed.ActivityTracker3;
import unnamed.MsiApiContextWrapper;
import kotlin.Unit;

/**
 * 广告 Bridge MSI 实现源文件
 *
 * <p>功能：
 *
 * <ul>
 *   <li>getAdImg：获取广告数据
 *   <li>markFrequency：标记广告播放频率
 * </ul>
 *
 * @see MSIGetAdImgParams
 * @see MSIGetAdImgResult
 * @see MSIMarkFrequencyParams
 * @see MSIMarkFrequencyResult
 */
public final class AdBridgeMSIModule implements IMsiCustomApi {

    /** 日志标签 */
    private static final String TAG = "AdBridgeMSIModule";

    /**
     * Holds an empty Companion with no members; nothing in this class reads it.
     */
    @NotNull public static final Companion INSTANCE = new Companion();

    /** 将广告获取结果发布给 MRN */
    private static final Unit handleAdResult(
            AdBridgeMSIModule receiver, AdImageResult result) {
        // Turns one fetch result into an event: the result type supplies the event's type string,
        // published alongside the result code and the optional ad bean.
        receiver.publishAdEvent(
                result.getType().getEventName(),
                result.getCode(),
                result.getAdBean());
        // Returning Unit lets the lambda passed to fetchAdImage in getAdImg hand back this call's
        // value directly.
        return Unit.INSTANCE;
    }

    /**
     * 获取广告图片数据
     *
     * <p>对应JS API：<code>getAdImg</code>
     *
     * <p>先立即返回响应，广告数据获取结果通过 mrnAdImageLoad 事件发布给 MRN。
     *
     * @param params 请求参数
     * @param msiContext 回调上下文
     */
    @MsiApiMethod(name = "getAdImg", scope = "rms", request = MSIGetAdImgParams.class, response = MSIGetAdImgResult.class, env = "mrn")
    public final void getAdImg(@NotNull MSIGetAdImgParams params, @NotNull MsiApiContextWrapper msiContext) {
        try {
            // 确保 AdBridge 已绑定 Application Context
            Activity activity = ActivityTracker3.getCurrentActivity();
            // With no current activity the binding is skipped, and AdBridge keeps whatever context
            // it held before.
            if (activity != null) {
                Context appContext = activity.getApplicationContext();
                if (appContext != null) {
                    AdBridge.INSTANCE.setAppContext(appContext);
                }
            }

            // 立即返回成功响应
            msiContext.success(new MSIGetAdImgResult());

            // 获取广告数据，通过回调返回结果
            AdBridgeMSIModule module = this;
            // The fetch outcome never reaches msiContext, which has already been answered; JS must
            // listen for the mrnAdImageLoad event to receive it.
            AdBridge.INSTANCE.fetchAdImage(params.getAdType(), result -> handleAdResult(module, result));
        } catch (Exception ex) {
            ELog.error(TAG, "getAdImg error: " + ex.getMessage(), ex);
            String message = ex.getMessage();
            if (message == null) {
                // A null exception message falls back to a fixed text, so fail is always given a
                // non-null message on this path.
                message = "获取广告图片失败";
            }
            msiContext.fail(30002, message);
        }
    }

    /**
     * 标记广告播放频率
     *
     * <p>对应JS API：<code>markFrequency</code>
     *
     * @param params 请求参数
     * @param msiContext 回调上下文
     */
    @MsiApiMethod(name = "markFrequency", scope = "rms", request = MSIMarkFrequencyParams.class, response = MSIMarkFrequencyResult.class, env = "mrn")
    public final void markFrequency(@NotNull MSIMarkFrequencyParams params, @NotNull MsiApiContextWrapper msiContext) {
        try {
            // 确保 AdBridge 已绑定 Application Context
            Activity activity = ActivityTracker3.getCurrentActivity();
            if (activity != null) {
                Context appContext = activity.getApplicationContext();
                if (appContext != null) {
                    AdBridge.INSTANCE.setAppContext(appContext);
                }
            }

            // 构建广告数据对象
            AdBridgeBean adData = new AdBridgeBean(
                    params.getImgUrl(),
                    params.getRedirectUrl(),
                    params.getId(),
                    params.getSort(),
                    params.getShowing(),
                    params.getDuration(),
                    params.getFrequency());

            // 执行频率控制
            AdBridge.INSTANCE.markFrequency(adData);

            // 返回成功
            msiContext.success(new MSIMarkFrequencyResult(true));
        } catch (Exception ex) {
            ELog.error(TAG, "markFrequency error: " + ex.getMessage(), ex);
            String message = ex.getMessage();
            if (message == null) {
                message = "标记频控失败";
            }
            // Uses code 30001, distinct from the 30002 that getAdImg reports.
            msiContext.fail(30001, message);
        }
    }

    /**
     * Builds the event as code, type and an optional data object. Data is added only when adData
     * is non-null, and putOpt skips any field whose value is null, so a bean with no redirect URL
     * yields data without a redirectUrl key. Errors while building or publishing are only logged,
     * because the JS call was answered before the fetch began.
     */
    private final void publishAdEvent(String type, int code, AdBridgeBean adData) {
        try {
            JSONObject event = new JSONObject();
            event.put("code", code);
            if (adData != null) {
                JSONObject data = new JSONObject();
                data.putOpt("imgUrl", adData.getImgUrl());
                data.putOpt("redirectUrl", adData.getRedirectUrl());
                data.putOpt("id", adData.getId());
                data.putOpt("sort", adData.getSort());
                data.putOpt("showing", adData.getShowing());
                data.putOpt("duration", adData.getDuration());
                data.putOpt("frequency", adData.getFrequency());
                event.put("data", data);
            }
            event.put("type", type);
            PublishCenter.getInstance().publish("mrnAdImageLoad", event);
        } catch (Exception ex) {
            ELog.error(TAG, "publishAdEvent error: " + ex.getMessage(), ex);
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
