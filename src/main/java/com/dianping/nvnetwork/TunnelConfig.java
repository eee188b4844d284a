/*
 * Plain tunnel settings: options builder, IP list, retry count, enabled and secure flags.
 */
package com.dianping.nvnetwork;

import com.dianping.nvnetwork.tnold.TunnelOptions;

import java.util.List;

public class TunnelConfig {
    public TunnelOptions.TunnelOptionsBuilder policy;
    public List<String> ips;
    public int retryTimes;
    public boolean enabled;
    public boolean secure;
}
