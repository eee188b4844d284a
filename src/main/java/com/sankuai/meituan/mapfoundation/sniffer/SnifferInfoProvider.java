package com.sankuai.meituan.mapfoundation.sniffer;

/**
 * sniffer info
 */
public interface SnifferInfoProvider {
    /**
     * userId 用户Id
     *
     * @return user id
     */
    String getUserId();

    /**
     * 城市 ID
     * @return city id
     */
    String getCityId();

    /**
     * May return null; SnifferHelper passes an empty string instead.
     */
    String getApkHash();
}
