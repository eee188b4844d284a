/*
 * Default HTTP client settings that a subclass inherits and overrides piecemeal; only isDebugMode
 * must be implemented. Most hooks return empty or disabled values, while the interceptor, DNS,
 * call monitor and call factory hooks build real objects from shared factories and a holder
 * singleton.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;
import com.sankuai.ng.common.network.interceptor.TraceIdInterceptor;

public abstract class BaseNetworkConfig implements HttpClientConfig {

    public boolean isCustomDnsEnabled() {
        return false;
    }

    public abstract boolean isDebugMode();

    public HashMap<String, String> getHeaders() {
        return new HashMap<>();
    }

    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    public List<NetworkInterceptor2> getDefaultInterceptors() {
        // A new mutable list is built on each call, so an override can take super's list and add
        // to it.
        List<NetworkInterceptor2> list = new ArrayList<>();
        list.add(new TraceIdInterceptor());
        return list;
    }

    public List<NetworkInterceptor2> getCustomInterceptors() {
        return Collections.emptyList();
    }

    public Map<String, String> getCatExtraData() {
        return Collections.emptyMap();
    }

    public List<ts0.a> getCallAdapterFactoryList() {
        return Arrays.asList(CallAdapterFactories.create());
    }

    public Dns getDns() {
        return DnsHolder.getInstance().getDns();
    }

    public ListChangeListener getCallMonitor() {
        return CallMonitorFactory.create(this);
    }

    public CallFactory2.Builder getCallFactory() {
        return HttpCallFactories.create(ApiClientFactory.createDefaultClient());
    }
}
