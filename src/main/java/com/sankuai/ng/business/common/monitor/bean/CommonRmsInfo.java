/*
 * Copies device, store, account and app parameters from an InfoProvider once, at construction, and
 * exposes them as a map with snake_case keys for reporting. The values are never refreshed
 * afterwards. checkAvailable tells whether the fields needed for a usable report were filled.
 */
package com.sankuai.ng.business.common.monitor.bean;

import com.sankuai.ng.business.common.monitor.bean.base.AbstractRmsInfo;
import com.sankuai.ng.business.common.monitor.config.InfoProvider;
import com.sankuai.ng.commonutils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * RMS公参
 **/
public final class CommonRmsInfo extends AbstractRmsInfo {
    private String sdkVersion; // SDK版本: 1.0.0
    private String brand; // 设备厂商
    private String model; // 设备型号
    private String sn; // 设备SN
    private String sysName; // 系统名称
    private String sysVersion; // 系统版本
    private String poiId; // 门店id
    private String merchantNo; // 商户id
    /**
     * Left at 0 when no provider is given.
     */
    private int accountId; // 用户ID
    /**
     * -1 marks "not set" for this field and businessLine, and checkAvailable rejects it. An
     * instance built with the no-arg constructor therefore never passes that check.
     */
    private int appCode = -1; // app_code
    private int businessLine = -1; // 业务线
    private String appVersion; // app版本
    private String deviceId; // 设备ID
    private String pushToken; // 推送token
    private String unionId; // unionId

    public CommonRmsInfo() {

    }

    public CommonRmsInfo(InfoProvider infoProvider) {
        // Set before the null check, so a null provider still yields a map with sdk_version, with
        // the other fields null, 0 or -1.
        sdkVersion = "1.0.0";
        if (infoProvider == null) {
            return;
        }
        brand = infoProvider.getBrand();
        model = infoProvider.getModel();
        sn = infoProvider.getSn();
        // The provider's poi id is stored as text, so 1234 becomes "1234".
        poiId = String.valueOf(infoProvider.getPoiId());
        merchantNo = infoProvider.getMerchantNo();
        accountId = infoProvider.getAccountId();
        appCode = infoProvider.getAppCode();
        businessLine = infoProvider.getBusinessLine();
        appVersion = infoProvider.getAppVersion();
        deviceId = infoProvider.getDeviceId();
        unionId = infoProvider.getUnionId();
        sysName = infoProvider.getSysName();
        sysVersion = infoProvider.getSysVersion();
        pushToken = infoProvider.getPushToken();
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("sdk_version", sdkVersion);
        map.put("brand", brand);
        map.put("model", model);
        map.put("sn", sn);
        map.put("poi_id", poiId);
        // An empty merchant number is reported as "0" rather than left blank. All other fields go
        // into the map as they are, so unset strings appear as null values.
        map.put("merchant_no", StringUtils.isEmpty(merchantNo) ? "0" : merchantNo);
        map.put("account_id", accountId);
        map.put("app_code", appCode);
        map.put("biz_line", businessLine);
        map.put("app_version", appVersion);
        map.put("device_id", deviceId);
        map.put("union_id", unionId);
        map.put("sys_name", sysName);
        map.put("sys_version", sysVersion);
        map.put("push_token", pushToken);
        return map;
    }

    @Override
    public boolean checkAvailable() {
        // Only model, appVersion, appCode and businessLine are required. Brand, sn, device and
        // account fields may be missing and the info still counts as available.
        return !StringUtils.isEmpty(model)
                && !StringUtils.isEmpty(appVersion)
                && appCode != -1
                && businessLine != -1;
    }

    @Override
    public String toString() {
        // Also calls toMap and checkAvailable, so the output repeats every field inside the map
        // and adds the availability result.
        return "CommonRmsInfo{" +
                "sdkVersion='" + sdkVersion + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", sn='" + sn + '\'' +
                ", systemName='" + sysName + '\'' +
                ", systemVersion='" + sysVersion + '\'' +
                ", poiId='" + poiId + '\'' +
                ", meChartNo='" + merchantNo + '\'' +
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
}
