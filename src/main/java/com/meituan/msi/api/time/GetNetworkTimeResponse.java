package com.meituan.msi.api.time;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getNetworkTime: the network clock's time in ms.
 */
@MsiSupport
public class GetNetworkTimeResponse {
    public long timestamp;
}
