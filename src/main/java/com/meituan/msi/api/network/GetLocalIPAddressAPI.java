/*
 * Implements the getLocalIPAddress API: it scans network interfaces for an up interface named
 * wlan0 and reports its IPv4 address and netmask, converting the prefix length to dotted-quad
 * form. onSuccess is called even when no such interface exists, without the fields being set; any
 * exception instead produces onError with code 500.
 */
package com.meituan.msi.api.network;

import android.support.annotation.VisibleForTesting;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import unnamed.MsiApiContext;
import unnamed.LogUtil;

public class GetLocalIPAddressAPI implements IMsiApi {
    @VisibleForTesting
    String prefixToNetmask(int prefixLength) {
        if (prefixLength < 0 || prefixLength > 32) {
            LogUtil.log("getLocalIPAddress invalid prefix length: " + prefixLength);
            // Out-of-range lengths are logged and mapped to an all-ones mask.
            return "255.255.255.255";
        }
        int mask = prefixLength == 0 ? 0 : 0xffffffff << (32 - prefixLength);
        return (mask >> 24 & 255) + "." + (mask >> 16 & 255) + "." + (mask >> 8 & 255) + "." + (mask & 255);
    }

    @MsiApiMethod(name = "getLocalIPAddress",response = GetLocalIPAddressResponse.class)
    public void getLocalIPAddress(MsiApiContext apiCallback) {
        GetLocalIPAddressResponse response = new GetLocalIPAddressResponse();
        try {
            Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
            if (e != null) {
                while (e.hasMoreElements()) {
                    NetworkInterface iface = e.nextElement();
                    if (iface != null && iface.isUp() && "wlan0".equals(iface.getName())) {
                        for (InterfaceAddress x : iface.getInterfaceAddresses()) {
                            InetAddress addr = x.getAddress();
                            if (addr instanceof Inet4Address) {
                                // With several IPv4 addresses the last one seen wins.
                                response.localip = addr.getHostAddress();
                                response.netmask = prefixToNetmask(x.getNetworkPrefixLength());
                            } else {
                                LogUtil.log("getLocalIPAddress not v4: " + addr.getHostAddress());
                            }
                        }
                        // Only the first matching wlan0 interface is examined.
                        break;
                    }
                }
            }
            apiCallback.onSuccess(response);
        } catch (Exception ex) {
            LogUtil.log("getLocalIPAddress error: " + LogUtil.stackTraceOf(ex));
            apiCallback.onError(500,ex.getMessage());
        }
    }
}
