/*
 * Lists connection states with no stored codes, so only name and ordinal identify each;
 * NETWORK_UNKNOWN has ordinal 0 and NETWORK_5G ordinal 6.
 */
package com.sankuai.ng.rms.common.kmp.net.connectivity;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RmsConnectionType {
    NETWORK_UNKNOWN, //网络未知
    NETWORK_NONE,    //无网络
    NETWORK_WIFI,    //wifi状态
    NETWORK_2G,      //2g状态
    NETWORK_3G,      //3g状态
    NETWORK_4G,      //4g状态
    NETWORK_5G;      //5g状态

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RmsConnectionType> getEntries() {
        return $ENTRIES;
    }
}
