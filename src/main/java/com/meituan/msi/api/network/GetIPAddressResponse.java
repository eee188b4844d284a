package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getIPAddress: the device's address.
 */
@MsiSupport
public class GetIPAddressResponse {
    public String ip;
}
