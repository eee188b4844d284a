/*
 * Answers getNetworkStatus with connection state, network type and name, VPN state, a quality type
 * and round-trip figures. All of these are gathered synchronously from NetWorkUtils and the
 * NetworkStatusMonitor singleton before a single success callback.
 */
package com.meituan.msi.api.network;

import android.content.Context;
import android.util.Pair;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiApiPermission;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.common.MtPrivacyParam;
import com.meituan.msi.util.NetWorkUtils;

import unnamed.AppContextHolder2;
import unnamed.GrayscaleSwitch;
import unnamed.MsiApiContext;
import unnamed.NetworkStatusMonitor;

public class GetNetworkStatusAPI implements IMsiApi {

    private void sendNetworkStatus(Context context, String sceneToken, MsiApiContext api) {
        // The scene token from the request is passed through to the type lookup; first holds the
        // numeric network type and second the network name.
        Pair definiteNetworkTypeAndName = NetWorkUtils.getNetworkTypeAndName(context, sceneToken, true);
        int networkType = (Integer) definiteNetworkTypeAndName.first;

        GetNetworkStatusResponse result = new GetNetworkStatusResponse();

        // Types -1 and -2 are both reported as disconnected; any other value counts as connected.
        result.isConnected = (networkType != -1 && networkType != -2);
        result.networkType = NetWorkUtils.networkTypeToString(networkType);
        result.networkName = (String) definiteNetworkTypeAndName.second;
        result.isVPNConnected = NetWorkUtils.getNetworkConnectivity(context) == 1;

        NetworkStatusMonitor monitor = NetworkStatusMonitor.getInstance();
        // The grayscale switch picks which monitor status supplies the quality type; the RTT
        // fields are read the same way in both cases.
        if (GrayscaleSwitch.isEnabled("1235200_89820681_weakNetworkAdapt")) {
            result.networkQuality = monitor.getConnStatus().getType();
        } else {
            result.networkQuality = monitor.getNetStatus().getType();
        }
        result.tcpRTT = monitor.getTcpRtt();
        result.httpRTT = monitor.getRtt();
        result.throughRTT = monitor.getLossRate();
        api.onSuccess(result);
    }

    @MsiApiMethod(name = "getNetworkStatus", request = GetNetworkStatusParam.class, response = GetNetworkStatusResponse.class)
    @MsiApiPermission(apiPermissions = "Locate.once")
    public void getNetworkStatus(GetNetworkStatusParam param, MsiApiContext api) {
        MtPrivacyParam privacyParam;
        String sceneToken = "";
        // A missing param or _mt leaves the token empty.
        if (param != null && (privacyParam = param._mt) != null) {
            sceneToken = privacyParam.sceneToken;
        }
        sendNetworkStatus(AppContextHolder2.getAppContext(), sceneToken, api);
    }
}
