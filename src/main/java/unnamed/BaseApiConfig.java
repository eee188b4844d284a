/*
 * Builds the transport stack for API calls. getCallFactory pairs an OkHttp client from
 * createHttpClient with a network service from createNetworkService inside a RetrofitClient, and
 * getCallAdapterFactoryList supplies a single adapter factory. Subclasses can override either
 * create method to replace one layer while keeping the other.
 */
package unnamed;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

public abstract class BaseApiConfig extends BaseNetworkService {

    protected NVNetworkService createNetworkService() {
        Context context = AppContext.getContext();
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(context);
        builder.addInterceptor(new NetworkInterceptor(this));
        // The risk-sign interceptor is added only when sharing through the MT channel is possible
        // on this device.
        if (ShareChannelHelper.canShareVia(context, ShareChannelHelper.ShareChannel.MT)) {
            builder.addRxInterceptor(new RiskSignInterceptor2(context));
        }
        // Mocking is only available outside release builds
        return builder.enableMock(!RuntimeEnv.ins().isRelease()).build();
    }

    @Override
    public RawCall.Factory getCallFactory() {
        RetrofitClient client = RetrofitClient.create(this.createHttpClient(), this.createNetworkService());
        // Tunnel mode is switched on exactly when isDebugMode returns true.
        client.setTunnelEnabled(this.isDebugMode());
        return client;
    }

    protected OkHttpClient createHttpClient() {
        return ApiClientFactory.createDefaultClient();
    }

    @Override
    public List<ResponseAdapter.Factory> getCallAdapterFactoryList() {
        return Collections.singletonList(CallAdapterFactories.create());
    }
}
