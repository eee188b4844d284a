package com.meituan.epassport.thirdparty.model;

/**
 * The content of a PC log-in QR code: the log-in's unique id and the PC's uuid.
 */
public class APPScanCodeBean {
    private String uniqueId;
    private String uuid;

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUuid() {
        return uuid;
    }
}
