package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getLocalIPAddress: the Wi-Fi interface's IPv4 address and its netmask.
 */
@MsiSupport
public class GetLocalIPAddressResponse {
    public String localip;
    public String netmask;
}
