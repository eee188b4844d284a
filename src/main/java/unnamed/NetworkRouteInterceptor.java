/*
 * Picks, for each request, either a direct OkHttp call factory or a tunnel call factory backed by
 * NVNetworkService. Both factories are built once when the object is created. A request goes
 * through the tunnel only when setTunnelEnabled has enabled it and the tunnel status reported by
 * NVGlobal is 10000; otherwise the OkHttp path is used.
 */
package unnamed;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.NVNetworkService;

import okhttp3.OkHttpClient;

public class NetworkRouteInterceptor implements HttpCall2.HttpCallFactory {

    private boolean tunnelEnabled = false;

    private NvNetworkCallFactory tunnelInterceptor;

    private OkHttpCallFactory httpInterceptor;

    private NetworkRouteInterceptor(OkHttpClient okHttpClient, NVNetworkService writer) {
        httpInterceptor = OkHttpCallFactory.create(okHttpClient);
        tunnelInterceptor = NvNetworkCallFactory.create(writer);
    }

    public static NetworkRouteInterceptor create(OkHttpClient okHttpClient, NVNetworkService tunnel) {
        return new NetworkRouteInterceptor(okHttpClient, tunnel);
    }

    public void setTunnelEnabled(boolean tunnelEnabled) {
        this.tunnelEnabled = tunnelEnabled;
    }

    @Override
    public HttpCall2 newCall(HttpRequest4 originRequest4) {
        if (!tunnelEnabled || NVGlobal.sharkTunnelStatus() != 10000) {
            // The OkHttp path also switches NVGlobal background mode off on each request.
            NVGlobal.setBackgroundMode(false);
            return httpInterceptor.newCall(originRequest4);
        }
        return tunnelInterceptor.newCall(originRequest4);
    }
}
