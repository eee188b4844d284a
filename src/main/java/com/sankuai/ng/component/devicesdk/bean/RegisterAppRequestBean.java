package com.sankuai.ng.component.devicesdk.bean;

import android.support.annotation.Keep;

/**
 * 应用绑定门店请求实体
 */
@Keep
public class RegisterAppRequestBean {

    /**
     * Plain bean for the bind request: the registered device, the app code, the app's secret and
     * key, whether an existing bind is overridden, the device address and whether it is the master.
     */
    private int deviceId;
    private int appCode;
    private String secret;
    private String appKey;
    private boolean force;
    private String ip;
    private boolean isMaster;

    public RegisterAppRequestBean(int deviceId, int appCode, String secret, String appKey, boolean force,
            String ip, boolean isMaster) {
        this.deviceId = deviceId;
        this.appCode = appCode;
        this.secret = secret;
        this.appKey = appKey;
        this.force = force;
        this.ip = ip;
        this.isMaster = isMaster;
    }
}
