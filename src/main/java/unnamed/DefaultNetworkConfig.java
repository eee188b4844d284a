/*
 * Supplies network settings to BaseNetworkProvider. The host comes from the current environment's
 * SETTINGS entry, falling back to a fixed URL. Headers and params are empty, calls go through an
 * OkHttp call factory with RxJava2 adapters, and a ConnectionCloseInterceptor is the only
 * interceptor.
 */
package unnamed;

import com.sankuai.ng.common.env.EnvCenter;
import com.sankuai.ng.common.env.bean.EnvConfig;
import com.sankuai.ng.common.network.OkHttpClientFactory;
import com.sankuai.ng.common.network.provider.BaseNetworkProvider;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.ng.retrofit2.raw.RawCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class DefaultNetworkConfig extends BaseNetworkProvider {

    @Override
    public String getHost() {
        // The environment switch's entry under SETTINGS (the key the service is registered under)
        // names the host when it has one.
        EnvConfig env = EnvCenter.getInstance().getCurrentEnvConfig();
        // A missing environment gives a null module, which takes the fallback below.
        EnvConfig.Config module = env == null ? null : env.getConfigByKey("SETTINGS");
        // An empty url counts as absent and also falls through to the fixed host.
        if (module != null && module.url != null && !module.url.isEmpty()) {
            return module.url;
        }
        return "http://portal.example";
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // A new empty map is returned on each call.
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public RawCall.CallFactory getCallFactory() {
        // Each call builds a new client and call factory.
        return OkHttp3CallFactory.create(OkHttpClientFactory.create());
    }

    @Override
    public List<CallAdapter.Factory> getCallAdapterFactoryList() {
        // Arrays.asList returns a fixed-size list, so callers cannot add factories to it.
        return Arrays.asList(RxJava2CallAdapterFactory.create());
    }

    @Override
    public List<Interceptor2> getDefaultInterceptors() {
        // Collections.emptyList is immutable, so adding to it throws.
        return Collections.emptyList();
    }

    @Override
    public List<Interceptor2> getCustomInterceptors() {
        // A new mutable list is returned each time, so callers may append to it.
        List<Interceptor2> customInterceptors = new ArrayList<>();
        customInterceptors.add(new ConnectionCloseInterceptor());
        return customInterceptors;
    }
}
