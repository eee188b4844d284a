/*
 * Network configuration that supplies interceptors, a call adapter factory, and an HTTP call
 * factory built on a client created from the DNS paths. Custom interceptors and parameters are
 * always empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RetrofitConfig extends BaseNetworkConfig {
    @Override
    public List<NetworkInterceptor2> getDefaultInterceptors() {
        List interceptors = new ArrayList();
        // When custom DNS is enabled, the debug interceptor is added ahead of the default one.
        if (this.isCustomDnsEnabled()) {
            interceptors.add(new DebugInterceptor(this));
        }
        interceptors.add(new DefaultInterceptor());
        return interceptors;
    }

    @Override
    public boolean isCustomDnsEnabled() {
        return AppConfig3.customDnsEnabled;
    }

    @Override
    public List<CallAdapterFactory> getCallAdapterFactoryList() {
        return Arrays.asList(CallAdapterFactories.create());
    }

    @Override
    public HttpCallFactory getCallFactory() {
        // getDns comes from the base configuration, and its result is handed to the client
        // factory.
        String[] paths = this.getDns();
        CallUtils caller = ApiClientFactory.createClientWithDns(paths);
        return HttpCallFactoryBuilder.create(caller);
    }

    @Override
    public List<NetworkInterceptor2> getCustomInterceptors() {
        return new ArrayList<>();
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }
}
