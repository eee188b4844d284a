/*
 * Configures the networking service: it supplies call adapters, a call factory and the default
 * request interceptors. The call factory wraps an OkHttp-based factory carrying a monitoring
 * interceptor in a route interceptor, which is also given a separately built network service and a
 * tunnel flag.
 */
package unnamed;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.ng.common.network.IConfigProvider;
import com.sankuai.ng.common.network.interceptor.DnsReportInterceptor;
import com.sankuai.ng.common.network.interceptor.OKHttpMonitorInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseNetworkProvider extends BaseNetworkService {

    @Override
    public List<CallAdapter.CallAdapterFactory> getCallAdapterFactoryList() {
        return Arrays.asList(CallAdapterFactories.create());
    }

    @Override
    public HttpCallFactory getCallFactory() {
        // The monitor interceptor is attached only to the OkHttp factory, not to the network
        // service passed alongside it.
        List interceptorList = new ArrayList<>();
        // Monitor
        interceptorList.add(new OKHttpMonitorInterceptor((IConfigProvider) this));

        NetworkRouteInterceptor networkRouteInterceptor = NetworkRouteInterceptor.create(
                OkHttpCallFactory.create(getOkHttpClient(), interceptorList), buildNetworkService());
        // Whether the route interceptor may use the tunnel path depends on the subclass's
        // isTunnelEnabled.
        networkRouteInterceptor.setTunnelEnabled(isTunnelEnabled());
        return networkRouteInterceptor;
    }

    @Override
    public final List<RequestInterceptor> getDefaultInterceptors() {
        // Appends to the base defaults in a fixed order: debug interceptor (debug only), DNS
        // report, CandyRequestInterceptor, cache. The method is final, so subclasses cannot change
        // this chain.
        List<RequestInterceptor> interceptorList = super.getDefaultInterceptors();

        if (isDebug()) {
            interceptorList.add(new DebugInterceptor(this));
        }
        interceptorList.add(new DnsReportInterceptor());
        interceptorList.add(new CandyRequestInterceptor());
        interceptorList.add(new CacheInterceptor());
        return interceptorList;
    }

    private NVNetworkService buildNetworkService() {
        return new NVDefaultNetworkService
                .Builder(AppContextHolder.getContext())
                .addInterceptor(new NetworkInterceptor(this))
                .build();
    }
}
