/*
 * Holds one business monitoring record and flattens it into a key/value map for reporting. Callers
 * fill it through setters, the copy constructor or the nested builder. checkAvailable decides
 * whether the record may be sent, and toCommonBusinessMap (reached through toMap) writes fixed
 * keys plus only the optional fields that are non-empty. The free-form context map is shared state
 * guarded by contextLock: it is copied under that lock into JSON strings, and if the copy throws
 * it is retried once after a delay. Both constructors request runtime info from RuntimeInfoUtils
 * when the ErrorReporterHolder singleton says it is enabled.
 */
package com.sankuai.ng.business.common.monitor.bean.base;

import java.util.HashMap;
import java.util.Map;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.ErrorReporterHolder;
import unnamed.KeepMarker;
import unnamed.JsonUtils3;
import unnamed.LogUtils4;
import unnamed.RuntimeInfoUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * Extends AbstractRmsInfo by supplying checkAvailable and toMap; fields start from the defaults
 * set in the no-arg constructor.
 */
public class CommonBusinessInfo extends AbstractRmsInfo {

    /**
     * Only written by setMonitorType; getMonitorType ignores it and toCommonBusinessMap never
     * emits it.
     */
    @Deprecated
    private int monitorType;

    /**
     * 监控数据ID
     */
    private String dataId;

    /**
     * 模块类型
     */
    private int moduleType;

    /**
     * 上报类型，0=指标，1=事件
     */
    private int reportType;

    /**
     * 点餐ID
     */
    private String orderId;

    /**
     * 外卖订单ID
     */
    private String wmOrderId;

    /**
     * 业务ID
     */
    private String businessId;

    /**
     * 链路ID
     */
    private String traceId;

    /**
     * 上级链路传递的traceId
     */
    private String previousTraceId;

    /**
     * 下级链路传递的ID
     */
    private String nextTraceId;

    /**
     * 排队序号
     */
    private String seqId;

    /**
     * 业务事件名
     */
    private String action;

    /**
     * 事件触发时间戳
     */
    private long eventTime;

    /**
     * 埋点动作执行耗时
     */
    private long costTime;

    /**
     * 业务结果
     */
    private int result;

    /**
     * 错误信息
     */
    private String errMsg;

    /**
     * 描述
     */
    private String desc;

    /**
     * 网络类型
     */
    private String netType;

    /**
     * 自定义字段
     */
    private Map<String, Object> context;

    /**
     * 运行时信息
     */
    private KeepMarker runtimeMonitorData;

    /**
     * Lock that generateContextMap holds while it walks context. It is public so code that changes
     * the map from other threads can take the same lock, and transient so it stays out of
     * serialized state. Each instance, copies included, gets its own lock object.
     */
    public final transient Object contextLock = new Object();
    /**
     * 是否扩展默认参数
     */
    protected boolean isExpand;

    /**
     * Plain flag read and written by isReportedToS3/setReportedToS3 and carried over by the copy
     * constructor; nothing else here consults it.
     */
    private boolean isReportedToS3 = false;

    /**
     * Starts as true; the copy constructor checks it before asking for runtime info.
     */
    private boolean isReportRuntimeInfo = true;

    public CommonBusinessInfo() {
        // -1 marks event and cost time as unset. toCommonBusinessMap emits both as they are, so a
        // record never given times reports event_time=-1, ntp_time=-1 and cost_time=-1.
        this.eventTime = -1;
        this.costTime = -1;
        this.result = 0;
        this.context = new HashMap<>();
        this.isExpand = false;
        // New records default to the event type, so checkAvailable needs a non-empty action unless
        // setReportType(0) is called.
        this.reportType = 1;
        this.isReportedToS3 = false;
        this.isReportRuntimeInfo = true;
        // Runtime info is requested only while the global error reporter is enabled.
        if (ErrorReporterHolder.getInstance().isEnabled()) {
            RuntimeInfoUtils.getRuntimeInfo();
        }
    }

    public boolean isReportedToS3() {
        return isReportedToS3;
    }

    public void setReportedToS3(boolean reportedToS3) {
        isReportedToS3 = reportedToS3;
    }

    /**
     * An event record is valid only with a non-empty action name.
     */
    private boolean checkEventAvailable() {
        return !StringUtils.isEmpty(action);
    }

    /**
     * Metric records have no required field.
     */
    private boolean checkMetricsAvailable() {
        return true;
    }

    /**
     * Returns the same int value as getResult.
     */
    public int isResult() {
        return result;
    }

    /**
     * Always returns 1, whatever was passed to setMonitorType.
     */
    @Deprecated
    public int getMonitorType() {
        return 1;
    }

    public String getDataId() {
        return dataId;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getReportType() {
        return reportType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getWmOrderId() {
        return wmOrderId;
    }

    public String getNetType() {
        return netType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getPreviousTraceId() {
        return previousTraceId;
    }

    public String getNextTraceId() {
        return nextTraceId;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getAction() {
        return action;
    }

    public long getEventTime() {
        return eventTime;
    }

    public long getCostTime() {
        return costTime;
    }

    public int getResult() {
        return result;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the live map, not a copy; a caller that changes it while another thread may be
     * serializing this record should hold contextLock.
     */
    public Map<String, Object> getContext() {
        return context;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isReportRuntimeInfo() {
        return isReportRuntimeInfo;
    }

    public void setReportRuntimeInfo(boolean reportRuntimeInfo) {
        isReportRuntimeInfo = reportRuntimeInfo;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Deprecated
    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setWmOrderId(String wmOrderId) {
        this.wmOrderId = wmOrderId;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
    public void setPreviousTraceId(String previousTraceId) {
        this.previousTraceId = previousTraceId;
    }

    public void setNextTraceId(String nextTraceId) {
        this.nextTraceId = nextTraceId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Null or empty input is ignored and keeps any earlier message, so this setter cannot clear
     * errMsg.
     */
    public void setErrMsg(String errMsg) {
        if (!StringUtils.isEmpty(errMsg)) {
            // A message over 4096 characters is cut to its first 4096; a 5000-character message
            // keeps characters 0 to 4095.
            if (errMsg.length() > 4096) {
                errMsg = errMsg.substring(0, 4096);
            }
            this.errMsg = errMsg;
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setContext(Map<String, Object> context) {
        this.context = context;
    }

    public KeepMarker getRuntimeMonitorData() {
        return null;
    }

    public void setRuntimeMonitorData(KeepMarker runtimeMonitorData) {
    }

    /**
     * Validity depends on reportType: type 1 needs a non-empty action, type 0 always passes, and
     * any other value also passes.
     */
    @Override
    public boolean checkAvailable() {
        switch (reportType) {
            case 1:
                return checkEventAvailable();
            case 0:
                return checkMetricsAvailable();
            default:
                return true;
        }
    }

    @Override
    public Map<String, Object> toMap() {
        return toCommonBusinessMap();
    }

    /**
     * 生成扩展字段
     */
    private Map<String, String> generateContextMap() {
        // Builds a new map, so the caller gets a snapshot taken while contextLock was held, with
        // each value turned into a JSON string by JsonUtils3.
        Map<String, String> contextMap = new HashMap<>();
        // Holding contextLock for the whole walk means writers that use the same lock cannot
        // change context partway through.
        synchronized (contextLock) {
            for (Map.Entry<String, Object> entry : context.entrySet()) {
                contextMap.put(entry.getKey(), JsonUtils3.toJson(entry.getValue()));
            }
        }
        return contextMap;
    }

    /**
     * Keys data_id, module, report_type, action, event_time, ntp_time, cost_time and result are
     * always written, even when null or -1. The other string fields are written only when
     * non-empty.
     */
    public Map<String, Object> toCommonBusinessMap() {
        Map<String, Object> commonBusinessMap = new HashMap<>();
        commonBusinessMap.put("data_id", dataId);
        commonBusinessMap.put("module", moduleType);
        commonBusinessMap.put("report_type", reportType);
        commonBusinessMap.put("action", action);
        commonBusinessMap.put("event_time", eventTime);
        // ntp_time carries the same value as event_time; no separate clock is read.
        commonBusinessMap.put("ntp_time", eventTime);
        commonBusinessMap.put("cost_time", costTime);
        commonBusinessMap.put("result", result);
        if (!StringUtils.isEmpty(orderId)) {
            commonBusinessMap.put("order_id", orderId);
        }
        if (!StringUtils.isEmpty(wmOrderId)) {
            commonBusinessMap.put("wm_order_id", wmOrderId);
        }
        if (!StringUtils.isEmpty(businessId)) {
            commonBusinessMap.put("biz_id", businessId);
        }
        if (!StringUtils.isEmpty(traceId)) {
            commonBusinessMap.put("trace_id", traceId);
        }
        // When traceId is empty, the order ID is used as trace_id. With traceId null and orderId
        // "A1", the map holds trace_id="A1" and order_id="A1". If both are empty, no trace_id key
        // is written.
        if (StringUtils.isEmpty(traceId) && !StringUtils.isEmpty(orderId)) {
            commonBusinessMap.put("trace_id", orderId);
        }
        if (!StringUtils.isEmpty(previousTraceId)) {
            commonBusinessMap.put("previous_trace_id", previousTraceId);
        }
        if (!StringUtils.isEmpty(nextTraceId)) {
            commonBusinessMap.put("next_trace_id", nextTraceId);
        }
        if (!StringUtils.isEmpty(seqId)) {
            commonBusinessMap.put("seq_id", seqId);
        }
        if (!StringUtils.isEmpty(errMsg)) {
            commonBusinessMap.put("error_msg", errMsg);
        }
        if (!StringUtils.isEmpty(desc)) {
            commonBusinessMap.put("description", desc);
        }
        if (!StringUtils.isEmpty(netType)) {
            commonBusinessMap.put("network_type", netType);
        }
        // The context key appears only for a non-empty context map.
        if (!CollectionUtils.isEmpty(context)) {
            Map<String, String> contextMap = null;
            // If copying context throws, the error is logged and reported, then handled by
            // reporter level.
            try {
                contextMap = generateContextMap();
            } catch (Exception e) {
                LogUtils4.e("CommonBusinessInfo", "触发延迟重试", e);
                ErrorReporterHolder.getInstance().reportError(e, this, "");
                int i = ErrorReporterHolder.getInstance().getReporterLevel();
                // A level of 0 or below rethrows the original exception to the caller. A positive
                // level is a sleep in milliseconds before one retry, so level 200 waits 200 ms and
                // then copies context again.
                if (i <= 0) {
                    throw e;
                }
                // An interrupt during the wait is swallowed and the retry runs at once.
                try {
                    Thread.sleep(i);
                } catch (InterruptedException ignore) {
                }
                // The retry has no handler: a second failure propagates out of toMap.
                contextMap = generateContextMap();
            }
            commonBusinessMap.put("context", contextMap);
        }
        return commonBusinessMap;
    }

    /**
     * Includes toMap(), so printing a record runs the same context serialization, with its
     * possible sleep and rethrow, and also calls checkAvailable and getUniqueKey.
     */
    @Override
    public String toString() {
        return "CommonBusinessInfo{" +
                "isExpand=" + isExpand +
                ", dataId='" + dataId + '\'' +
                ", moduleType=" + moduleType +
                ", reportType=" + reportType +
                ", orderId='" + orderId + '\'' +
                ", wmOrderId='" + wmOrderId + '\'' +
                ", businessId='" + businessId + '\'' +
                ", traceId='" + traceId + '\'' +
                ", previousTraceId='" + previousTraceId + '\'' +
                ", nextTraceId='" + nextTraceId + '\'' +
                ", seqId='" + seqId + '\'' +
                ", action='" + action + '\'' +
                ", eventTime=" + eventTime +
                ", costTime=" + costTime +
                ", result=" + result +
                ", errMsg='" + errMsg + '\'' +
                ", desc='" + desc + '\'' +
                ", netType='" + netType + '\'' +
                ", context=" + context +
                ", toMap=" + toMap()+
                ", uniqueKey='" + getUniqueKey() + '\'' +
                ", checkAvailable=" + checkAvailable() +
                ", isReportRuntimeInfo=" + isReportRuntimeInfo() +
                ", expand=" + isExpand() +
                '}';
    }

    /**
     * Copies every field except monitorType and runtimeMonitorData. Strings and numbers are copied
     * as values, while context is copied as a reference.
     */
    public CommonBusinessInfo(CommonBusinessInfo commonBusinessInfo) {
        this.dataId = commonBusinessInfo.dataId;
        this.reportType = commonBusinessInfo.reportType;
        this.isExpand = commonBusinessInfo.isExpand;
        this.moduleType = commonBusinessInfo.moduleType;
        this.orderId = commonBusinessInfo.orderId;
        this.wmOrderId = commonBusinessInfo.wmOrderId;
        this.businessId = commonBusinessInfo.businessId;
        this.traceId = commonBusinessInfo.traceId;
        this.netType = commonBusinessInfo.netType;
        this.previousTraceId = commonBusinessInfo.previousTraceId;
        this.nextTraceId = commonBusinessInfo.nextTraceId;
        this.seqId = commonBusinessInfo.seqId;
        this.action = commonBusinessInfo.action;
        this.eventTime = commonBusinessInfo.eventTime;
        this.costTime = commonBusinessInfo.costTime;
        this.result = commonBusinessInfo.result;
        this.errMsg = commonBusinessInfo.errMsg;
        this.desc = commonBusinessInfo.desc;
        // Both records now share one context map, so a put on either shows up in both.
        this.context = commonBusinessInfo.context;
        this.isReportedToS3 = commonBusinessInfo.isReportedToS3;
        this.isReportRuntimeInfo = commonBusinessInfo.isReportRuntimeInfo;
        // Unlike the no-arg constructor, this also needs the source's isReportRuntimeInfo to be
        // true before it asks for runtime info.
        if (isReportRuntimeInfo && ErrorReporterHolder.getInstance().isEnabled()) {
            RuntimeInfoUtils.getRuntimeInfo();
        }
    }

    /**
     * The key is the business ID. It is null when no business ID was set, and two records with the
     * same business ID produce the same key.
     */
    public String getUniqueKey() {
        return this.businessId;
    }

    /**
     * 创建过程
     */
    public static final class CommonBusinessInfoBuilder {
        /**
         * Builder state mirrors the record's fields. Fields left unset keep Java defaults (0 or
         * null), not the record constructor's -1 values.
         */
        private int moduleType;
        /**
         * Starts at 1 to match the record default; only buildWithReportType applies it.
         */
        private int reportType = 1;
        private String orderId;
        private String wmOrderId;
        private String businessId;
        private String traceId;
        private String previousTraceId;
        private String nextTraceId;
        private String seqId;
        private String action;
        private long eventTime;
        private long costTime;
        private int result;
        private String errMsg;
        private String desc;
        private String netType;
        private Map<String, Object> context;
        /**
         * Stored by withMonitorType but never passed to the record by build.
         */
        private int monitorType;

        /**
         * Private, so instances come only from aCommonBusinessInfo().
         */
        private CommonBusinessInfoBuilder() {
        }

        public static CommonBusinessInfoBuilder aCommonBusinessInfo() {
            return new CommonBusinessInfoBuilder();
        }

        public CommonBusinessInfoBuilder withModuleType(int moduleType) {
            this.moduleType = moduleType;
            return this;
        }

        public CommonBusinessInfoBuilder withReportType(int reportType) {
            this.reportType = reportType;
            return this;
        }

        public CommonBusinessInfoBuilder withOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CommonBusinessInfoBuilder withWmOrderId(String wmOrderId) {
            this.wmOrderId = wmOrderId;
            return this;
        }

        public CommonBusinessInfoBuilder withBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public CommonBusinessInfoBuilder withTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public CommonBusinessInfoBuilder withPreviousTraceId(String previousTraceId) {
            this.previousTraceId = previousTraceId;
            return this;
        }

        public CommonBusinessInfoBuilder withNextTraceId(String nextTraceId) {
            this.nextTraceId = nextTraceId;
            return this;
        }

        public CommonBusinessInfoBuilder withSeqId(String seqId) {
            this.seqId = seqId;
            return this;
        }

        public CommonBusinessInfoBuilder withAction(String action) {
            this.action = action;
            return this;
        }

        public CommonBusinessInfoBuilder withEventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public CommonBusinessInfoBuilder withCostTime(long costTime) {
            this.costTime = costTime;
            return this;
        }

        public CommonBusinessInfoBuilder withResult(int result) {
            this.result = result;
            return this;
        }

        public CommonBusinessInfoBuilder withErrMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public CommonBusinessInfoBuilder withDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public CommonBusinessInfoBuilder withNetType(String netType) {
            this.netType = netType;
            return this;
        }

        public CommonBusinessInfoBuilder withContext(Map<String, Object> context) {
            this.context = context;
            return this;
        }

        @Deprecated
        public CommonBusinessInfoBuilder withMonitorType(int monitorType) {
            this.monitorType = monitorType;
            return this;
        }

        /**
         * Creates a record with the no-arg constructor, then copies builder values over its
         * defaults through the public setters.
         */
        public CommonBusinessInfo build() {
            CommonBusinessInfo commonBusinessInfo = new CommonBusinessInfo();
            commonBusinessInfo.setModuleType(moduleType);
            commonBusinessInfo.setReportType(reportType);
            commonBusinessInfo.setOrderId(orderId);
            commonBusinessInfo.setWmOrderId(wmOrderId);
            commonBusinessInfo.setNetType(netType);
            commonBusinessInfo.setBusinessId(businessId);
            commonBusinessInfo.setTraceId(traceId);
            commonBusinessInfo.setPreviousTraceId(previousTraceId);
            commonBusinessInfo.setNextTraceId(nextTraceId);
            commonBusinessInfo.setSeqId(seqId);
            commonBusinessInfo.setAction(action);
            // The builder default is 0, so eventTime and costTime end as 0 instead of the
            // constructor's -1 unless withEventTime or withCostTime was called.
            commonBusinessInfo.setEventTime(eventTime);
            commonBusinessInfo.setCostTime(costTime);
            commonBusinessInfo.setResult(result);
            // setErrMsg skips null or empty values, so an unset builder message leaves errMsg
            // null.
            commonBusinessInfo.setErrMsg(errMsg);
            commonBusinessInfo.setDesc(desc);
            // Without withContext this passes null, which replaces the constructor's empty
            // HashMap.
            commonBusinessInfo.setContext(context);
            // Forces the event type whatever withReportType set, so build() always yields
            // reportType 1 and overwrites the value set a few steps above.
            commonBusinessInfo.setReportType(1);
            return commonBusinessInfo;
        }

        /**
         * Runs build() and then restores the builder's reportType, so
         * withReportType(0).buildWithReportType() yields a metric record where build() would give
         * 1.
         */
        public CommonBusinessInfo buildWithReportType() {
            CommonBusinessInfo commonBusinessInfo = this.build();
            commonBusinessInfo.setReportType(this.reportType);
            return commonBusinessInfo;
        }

    }
}
