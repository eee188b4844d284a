package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getNetworkStatus: whether the device is connected, the network's type and name, the VPN
 * state, the quality level (NetMonitorStatus type code) and the measured round-trip times and loss.
 */
@MsiSupport
public class GetNetworkStatusResponse {
    public boolean isConnected;
    public String networkType;
    public String networkName;
    public boolean isVPNConnected;
    public int networkQuality;
    public double tcpRTT;
    public double httpRTT;
    public double throughRTT;
}
