/*
 * Immutable string pair; XmdPushTunnel reads one as a vendor's two constructor arguments.
 */
package com.sankuai.ng.common.xmd.bean;

public class XmdKeyValue {

    private String key;

    private String value;

    public XmdKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
