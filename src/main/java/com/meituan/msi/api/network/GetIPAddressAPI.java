/*
 * Reports the device's IP address to callers through MsiApiContext. getIPAddress returns the
 * mobile address from NetWorkUtils when on a mobile network, and otherwise the IPv4 address of the
 * active wlan0 interface, with an empty string when offline. getLocalIPAddress always reads wlan0
 * and adds a dotted netmask that prefixToNetmask builds from the interface's prefix length.
 */
package com.meituan.msi.api.network;

import android.app.Activity;
import android.support.annotation.VisibleForTesting;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.util.NetWorkUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import unnamed.LogUtil;
import unnamed.MsiApiContext;

public class GetIPAddressAPI implements IMsiApi {


    // Returns the last IPv4 address of the first active "wlan0" interface, or null.
    private InterfaceAddress getWifiInterfaceAddress() throws SocketException {
        InterfaceAddress ret = null;
        Enumeration<NetworkInterface> it = NetworkInterface.getNetworkInterfaces();
        if (it == null) return ret;
        while (it.hasMoreElements()) {
            NetworkInterface netInterface = it.nextElement();
            // Interfaces that are down are skipped, so an inactive wlan0 yields null.
            if (netInterface == null || !netInterface.isUp()) continue;
            if ("wlan0".equals(netInterface.getName())) {
                List<InterfaceAddress> interfaceAddresses = netInterface.getInterfaceAddresses();
                for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                    InetAddress address = interfaceAddress.getAddress();
                    if (address instanceof Inet4Address) {
                        // Not returned at once: later IPv4 entries overwrite earlier ones, so the
                        // last one wins.
                        ret = interfaceAddress;
                    } else {
                        LogUtil.log("getWifiAddress not v4: " + address.getHostAddress());
                    }
                }
                // Only the first matching interface is examined, even if it has no IPv4 address.
                break;
            }

        }
        return ret;
    }

    // Converts a prefix length to a dotted netmask; 0 is special-cased because a shift by 32 is a no-op in Java.
    @VisibleForTesting
    String prefixToNetmask(int prefixNum) {
        if (prefixNum < 0 || prefixNum > 32) {
            LogUtil.log("getLocalIPAddress invalid prefix length: " + prefixNum);
            return "255.255.255.255";
        }
        // Example: prefix 24 shifts 0xffffffff left by 8, giving 0xffffff00.
        int mask = prefixNum == 0 ? 0 : 0xffffffff << (32 - prefixNum);
        // Each octet is masked with 0xff, so sign extension from the arithmetic shift does not
        // leak in; 0xffffff00 becomes 255.255.255.0.
        return ((mask >> 24) & 0xff) + "." + ((mask >> 16) & 0xff) + "." + ((mask >> 8) & 0xff) + "." + (mask & 0xff);
    }

    @MsiApiMethod(name = "getIPAddress", response = GetIPAddressResponse.class)
    public void getIPAddress(final MsiApiContext iApiContext) {
        Activity activity = iApiContext.getActivity();
        if (activity == null) {
            iApiContext.onErrorWithCode(500, "context is null", ApiError.invalidParam(58999));
            return;
        }
        String ip = "";
        // When no network is connected, the call still succeeds, with ip left as an empty string.
        if (NetWorkUtils.isNetworkConnected(activity)) {
            if (NetWorkUtils.isMobileConnected(activity)) {
                ip = NetWorkUtils.getIpAddress(true);
            } else {
                try {
                    InterfaceAddress interfaceAddress = this.getWifiInterfaceAddress();
                    // A wlan0 interface without an IPv4 address also yields an empty ip rather
                    // than an error.
                    if (interfaceAddress != null) {
                        ip = interfaceAddress.getAddress().getHostAddress();
                    }
                } catch (Exception e) {
                    LogUtil.log("getIPAddress error: " + LogUtil.stackTraceOf(e));
                    iApiContext.onErrorWithCode(500, e.getMessage(), ApiError.internalError(20002));
                    return;
                }
            }
        }
        GetIPAddressResponse response = new GetIPAddressResponse();
        response.ip = ip;
        iApiContext.onSuccess(response);
    }

    @MsiApiMethod(name = "getLocalIPAddress", response = GetLocalIPAddressResponse.class)
    public void getLocalIPAddress(final MsiApiContext iApiContext) {
        GetLocalIPAddressResponse response = new GetLocalIPAddressResponse();
        // Unlike getIPAddress, this makes no connectivity or activity check. A missing wlan0
        // address gives a success response whose localip and netmask are unset.
        try {
            InterfaceAddress interfaceAddress = this.getWifiInterfaceAddress();
            if (interfaceAddress != null) {
                response.localip = interfaceAddress.getAddress().getHostAddress();
                response.netmask = this.prefixToNetmask(interfaceAddress.getNetworkPrefixLength());
            }
            iApiContext.onSuccess(response);
        } catch (Exception e) {
            LogUtil.log("getLocalIPAddress error: " + LogUtil.stackTraceOf(e));
            iApiContext.onErrorWithCode(500, e.getMessage(), ApiError.internalError(20001));
        }
    }
}
