/*
 * Holds device, app and merchant identity for monitoring reports and flattens it into a map with
 * snake_case keys. Values arrive only through setters. toMap writes every field whether set or
 * not, and checkAvailable decides whether the values are complete enough to send.
 */
package com.sankuai.ng.business.common.monitor.bean.base;

import java.util.HashMap;
import java.util.Map;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 聚合接口定义
 */
public final class CommonRmsInfo  extends AbstractRmsInfo{
    /***************发送参数*********************/
    /**
     * SDK版本
     */
    private String sdkVersion;
    /**
     * 品牌
     */
    private String brand;
    /**
     * 机型
     */
    private String model;
    /**
     * SN
     */
    private String sn;
    /**
     * 系统名称
     */
    private String systemName;

    /**
     * 系统版本
     */
    private String systemVersion;
    /**
     * 门店ID
     */
    private String poiId;
    /**
     * 商户ID
     */
    private String tenantId;
    /**
     * 商户号
     */
    private String meChartNo;
    /**
     * 账号ID
     */
    private int accountId;
    /**
     * 应用ID
     */
    private int appCode = -1;

    /**
     * 业务线ID
     */
    private int businessLine = -1;

    /**
     * 应用版本
     */
    private String appVersion;

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 联合ID
     */
    private String unionId;

    /**
     * 推送token
     */
    private String pushToken;

    /**
     * Every key is always present: unset strings map to null, accountId to 0, and appCode and
     * businessLine to -1.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("sdk_version", sdkVersion);
        params.put("brand", brand);
        params.put("model", model);
        params.put("sn", sn);
        params.put("poi_id", poiId);
        params.put("tenant_id", tenantId);
        // An empty or null merchant number is sent as the string "0", so merchant_no is never
        // null.
        params.put("merchant_no", StringUtils.isEmpty(meChartNo) ? "0" : meChartNo);
        params.put("account_id", accountId);
        params.put("app_code", appCode);
        params.put("biz_line", businessLine);
        params.put("app_version", appVersion);
        params.put("device_id", deviceId);
        params.put("union_id", unionId);
        params.put("sys_name", systemName);
        params.put("sys_version", systemVersion);
        params.put("push_token", pushToken);
        return params;
    }

    /**
     * Embeds the output of toMap() and checkAvailable(), so printing runs both.
     */
    @Override
    public String toString() {
        return "CommonRmsInfo{" +
                "sdkVersion='" + sdkVersion + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", sn='" + sn + '\'' +
                ", systemName='" + systemName + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", poiId='" + poiId + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", meChartNo='" + meChartNo + '\'' +
                ", accountId=" + accountId +
                ", appCode=" + appCode +
                ", businessLine=" + businessLine +
                ", appVersion='" + appVersion + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", unionId='" + unionId + '\'' +
                ", toMap=" + toMap() +
                ", checkAvailable=" + checkAvailable() +
                ", pushToken=" + pushToken +
                '}';
    }

    /**
     * Requires non-empty model and appVersion, and appCode and businessLine moved off their
     * starting -1. For example, appCode 5 with businessLine still -1 fails. Brand, sn, poiId,
     * tenantId and the other fields are not checked.
     */
    @Override
    public boolean checkAvailable() {
        return !(StringUtils.isEmpty(model) || StringUtils.isEmpty(appVersion) || appCode == -1||
                businessLine == -1);
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Passing -1 puts appCode back to its unset value, and checkAvailable then fails.
     */
    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Passing -1 likewise marks the business line as unset for checkAvailable.
     */
    public void setBusinessLine(int businessLine) {
        this.businessLine = businessLine;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setMeChartNo(String meChartNo) {
        this.meChartNo = meChartNo;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
