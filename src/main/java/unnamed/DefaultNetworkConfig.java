package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class DefaultNetworkConfig extends BaseNetworkConfig {

    @Override
    public String getHost() {
        return "http://portal.example";
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public HttpCall2.HttpCallFactory getCallFactory() {
        return HttpCallFactoryAdapters.fromClient(ApiClientFactory.createDefaultClient());
    }

    @Override
    public List<CallAdapter.CallAdapterFactory> getCallAdapterFactoryList() {
        return Arrays.asList(CallAdapterFactories.create());
    }

    @Override
    public List<NetworkInterceptor2> getDefaultInterceptors() {
        return Collections.emptyList();
    }

    @Override
    public List<NetworkInterceptor2> getCustomInterceptors() {
        List<NetworkInterceptor2> customInterceptors = new ArrayList<>();
        customInterceptors.add(new ConnectionCloseInterceptor());
        return customInterceptors;
    }
}
