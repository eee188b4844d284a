package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One business event of the monitoring reports, as the report pipeline hands it on: what happened
 * (action, result, error, times), which business, order and trace it belongs to, and how it is to
 * be reported. Fields that were not given stay null.
 */
public class BusinessInfo {

    private Integer type;

    private Integer category;

    private String uniqueKey;

    private String bizKey;

    private boolean expand;

    private Integer moduleType;

    private String businessId;

    private String action;

    private String orderId;

    private String wmOrderId;

    private Long eventTime;

    private Long costTime;

    private Integer result;

    private String errMsg;

    private String desc;

    private Map<String, Object> context;

    private Integer reportType;

    private String traceId;

    private String previousTraceId;

    private String nextTraceId;

    private String seqId;

    private String dataId;

    private String netType;

    private Boolean reportedToS3;

    private Boolean reportRuntimeInfo;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public boolean isExpand() {
        return expand;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getAction() {
        return action;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getWmOrderId() {
        return wmOrderId;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public Long getCostTime() {
        return costTime;
    }

    public Integer getResult() {
        return result;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDesc() {
        return desc;
    }

    public Map<String, Object> getContext() {
        return context;
    }

    public Integer getReportType() {
        return reportType;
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

    public String getDataId() {
        return dataId;
    }

    public String getNetType() {
        return netType;
    }

    public Boolean getReportedToS3() {
        return reportedToS3;
    }

    public Boolean getReportRuntimeInfo() {
        return reportRuntimeInfo;
    }

    /**
     * Returns the event as a map, field name to value, leaving out the fields that are null. The
     * keys are the field names; this build's choice.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (type != null) {
            map.put("type", type);
        }
        if (category != null) {
            map.put("category", category);
        }
        if (uniqueKey != null) {
            map.put("uniqueKey", uniqueKey);
        }
        if (bizKey != null) {
            map.put("bizKey", bizKey);
        }
        map.put("expand", expand);
        if (moduleType != null) {
            map.put("moduleType", moduleType);
        }
        if (businessId != null) {
            map.put("businessId", businessId);
        }
        if (action != null) {
            map.put("action", action);
        }
        if (orderId != null) {
            map.put("orderId", orderId);
        }
        if (wmOrderId != null) {
            map.put("wmOrderId", wmOrderId);
        }
        if (eventTime != null) {
            map.put("eventTime", eventTime);
        }
        if (costTime != null) {
            map.put("costTime", costTime);
        }
        if (result != null) {
            map.put("result", result);
        }
        if (errMsg != null) {
            map.put("errMsg", errMsg);
        }
        if (desc != null) {
            map.put("desc", desc);
        }
        if (context != null) {
            map.put("context", context);
        }
        if (reportType != null) {
            map.put("reportType", reportType);
        }
        if (traceId != null) {
            map.put("traceId", traceId);
        }
        if (previousTraceId != null) {
            map.put("previousTraceId", previousTraceId);
        }
        if (nextTraceId != null) {
            map.put("nextTraceId", nextTraceId);
        }
        if (seqId != null) {
            map.put("seqId", seqId);
        }
        if (dataId != null) {
            map.put("dataId", dataId);
        }
        if (netType != null) {
            map.put("netType", netType);
        }
        if (reportedToS3 != null) {
            map.put("reportedToS3", reportedToS3);
        }
        if (reportRuntimeInfo != null) {
            map.put("reportRuntimeInfo", reportRuntimeInfo);
        }
        return map;
    }
}
