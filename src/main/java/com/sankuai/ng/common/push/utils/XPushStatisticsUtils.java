/*
 * Sends push lifecycle events to the analysis monitoring client: received, fetched, acked and
 * handled. Each public method returns early when no device info is configured, builds a field map
 * through buildBaseParams and adds its own type, action, message or custom fields. It then reports
 * the map under a random UUID to the channel, project key and table key chosen by the tech-portal
 * flag. Every method catches Exception, so reporting failures are logged and never reach the
 * caller.
 */
package com.sankuai.ng.common.push.utils;

import com.sankuai.ng.business.monitor.analysis.AnalysisChannel;
import com.sankuai.ng.business.monitor.analysis.AnalysisClient;
import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.push.PushContext;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class XPushStatisticsUtils {

    /**
     * 记录透传推送接收统计
     */
    public static void reportPushReceived(String uniqueId, String message, int businessType) {
        try {
            // buildBaseParams dereferences the device info several times, so this check keeps it
            // from running without one.
            if (PushContext.getInstance().getConfig().getDeviceInfo() == null) {
                return;
            }
            // The returned map is the outer event: the device fields, plus the base fields
            // serialized as a JSON string under "data". Type, action and message are added beside
            // them, not inside that JSON.
            HashMap<String, Object> baseParams = buildBaseParams(uniqueId, businessType);
            baseParams.put("type", "EVENT_PUSH");
            baseParams.put("action", "APP_RECV");
            baseParams.put("message", message);
            // 监控数据上报
            getMonitorClient().report(
                    UUID.randomUUID().toString(), getProjectKey(), getTableKey(), baseParams);
        } catch (Exception e) {
            // The failure goes only to the monitor log, and the push flow continues.
            LogHelper.monitor(e.getMessage());
        }
    }

    /**
     * 记录通知推送接收统计
     */
    public static void reportNoticePushReceived(String uniqueId, String message, int businessType) {
        try {
            if (PushContext.getInstance().getConfig().getDeviceInfo() == null) {
                return;
            }
            HashMap<String, Object> baseParams = buildBaseParams(uniqueId, businessType);
            baseParams.put("type", "NOTICE_PUSH");
            baseParams.put("action", "APP_RECV");
            baseParams.put("message", message);
            // 监控数据上报
            getMonitorClient().report(
                    UUID.randomUUID().toString(), getProjectKey(), getTableKey(), baseParams);
        } catch (Exception e) {
            LogHelper.monitor(e.getMessage());
        }
    }

    /**
     * 记录推送消息拉取统计
     */
    public static void reportPushGet(String uniqueId, String message, int businessType) {
        try {
            if (PushContext.getInstance().getConfig().getDeviceInfo() == null) {
                return;
            }
            HashMap<String, Object> baseParams = buildBaseParams(uniqueId, businessType);
            baseParams.put("type", "EVENT_PUSH");
            baseParams.put("action", "APP_GET");
            baseParams.put("message", message);
            // 监控数据上报
            getMonitorClient().report(
                    UUID.randomUUID().toString(), getProjectKey(), getTableKey(), baseParams);
        } catch (Exception e) {
            LogHelper.monitor(e.getMessage());
        }
    }

    /**
     * 记录透传推送消息处理后ack统计
     */
    public static void reportAck(String uniqueId) {
        try {
            if (PushContext.getInstance().getConfig().getDeviceInfo() == null) {
                return;
            }
            // Passing -1 tells buildBaseParams to leave out business_type.
            HashMap<String, Object> baseParams = buildBaseParams(uniqueId, -1);
            baseParams.put("action", "APP_ACK");
            // custom is a JSON copy of the whole outer map, including the nested "data" string and
            // the action just set, so the action must be put first.
            baseParams.put("custom", toJson(baseParams));
            // 监控数据上报
            getMonitorClient().report(
                    UUID.randomUUID().toString(), getProjectKey(), getTableKey(), baseParams);
        } catch (Exception e) {
            // Ack and handle failures are logged as errors, while the receive and fetch reports
            // use the monitor log.
            LogHelper.error("xpush::XPushStatisticsUtils", e.getMessage());
        }
    }

    /**
     * 记录透传推送处理完成统计
     */
    public static void reportHandle(String uniqueId) {
        try {
            if (PushContext.getInstance().getConfig().getDeviceInfo() == null) {
                return;
            }
            HashMap<String, Object> baseParams = buildBaseParams(uniqueId, -1);
            // Built the same way as reportAck, but with action APP_HANDLE.
            baseParams.put("action", "APP_HANDLE");
            baseParams.put("custom", toJson(baseParams));
            // 监控数据上报
            getMonitorClient().report(
                    UUID.randomUUID().toString(), getProjectKey(), getTableKey(), baseParams);
        } catch (Exception e) {
            LogHelper.error("xpush::XPushStatisticsUtils", e.getMessage());
        }
    }

    private static String toJson(HashMap<String, Object> map) {
        JSONObject custom = new JSONObject();
        // On a JSONException this empty string is returned rather than a partial object.
        String customStr = "";
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                custom.put(entry.getKey(), entry.getValue());
            }
            customStr = custom.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return customStr;
    }

    private static AnalysisChannel getMonitorClient() {
        // The tech-portal flag picks this channel and also the matching project and table keys
        // below, so all three switch together.
        return PushContext.getInstance().getConfig().isTechPortal()
                ? AnalysisClient.getInstance().getChannel("techportal")
                : AnalysisClient.getInstance().getDefaultChannel();
    }

    private static String getProjectKey() {
        return PushContext.getInstance().getConfig().isTechPortal() ? "techportal_uz5b0l3n" : "b_hrdh58xx";
    }

    private static String getTableKey() {
        return PushContext.getInstance().getConfig().isTechPortal() ? "c_techportal_voergj6j" : "c_9rli6h97";
    }

    /**
     * 构建监控统计-基础参数
     */
    private static HashMap<String, Object> buildBaseParams(String uniqueId, int businessType) {
        HashMap<String, Object> baseParams = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        // Tech-portal events also carry online=false.
        if (PushContext.getInstance().getConfig().isTechPortal()) {
            data.put("online", false);
        }
        // unique_key joins the message id and the device uuid, so "42" and "dev1" give "42dev1"
        // and each device's copy of a message has its own key.
        data.put("unique_key", uniqueId + PushContext.getInstance().getConfig().getDeviceInfo().getDeviceUuid());
        data.put("poi_id", PushContext.getInstance().getConfig().getDeviceInfo().getPoiId());
        data.put("acct_id", PushContext.getInstance().getConfig().getDeviceInfo().getAcctId());
        data.put("ntp_time", PushContext.getInstance().getConfig().getDeviceInfo().getNtpTime());
        baseParams.put("unique_id", uniqueId);
        baseParams.put("code", 0);
        baseParams.put("device_uuid", PushContext.getInstance().getConfig().getDeviceInfo().getDeviceUuid());
        baseParams.put("app_code", PushContext.getInstance().getConfig().getAppInfo().getAppCode());
        baseParams.put("token", PushContext.getInstance().getPushToken());
        baseParams.put("push_platform", PushContext.getInstance().getTunnel().getChannelId());
        // -1 means no business type. Any other value, including 0, is recorded.
        if (businessType != -1) {
            baseParams.put("business_type", businessType);
        }
        // The base fields are serialized before the map is returned, so anything callers add to
        // the returned map stays outside this JSON.
        data.put("data", toJson(baseParams));
        return data;
    }

}
