/*
 * Supplies the network settings for the Android app and lazily builds one HttpClient2 from
 * createNetworkService() and createHttpClient(). Request headers are rebuilt from RuntimeEnv on
 * each call. The host also comes from RuntimeEnv, and query params are always empty. The release
 * flag from RuntimeEnv decides two things: whether a DebugInterceptor, given this config, joins
 * the default interceptors, and whether debug mode is on.
 */
package unnamed;

import android.app.Application;

import com.dianping.nvnetwork.NVGlobal;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网络配置
 */

public class NetworkConfig2 extends BaseApiConfig {
    protected HttpClient2 client;

    private Application application;

    public NetworkConfig2(Application application) {
        this.application = application;
    }

    /**
     * 获取client，首次调用时创建
     */
    public HttpClient2 getClient() {
        // Built only on the first call; every later call returns the same instance.
        if (client == null) {
            client = new HttpClient2(createNetworkService(), createHttpClient());
        }
        return client;
    }


    /**
     * 获取自定义拦截器
     */
    @Override
    public List<NetworkInterceptor2> getCustomInterceptors() {
        List<NetworkInterceptor2> customInterceptors = new ArrayList<>();
        customInterceptors.add(new FlagsInterceptor("admin"));
        customInterceptors.add(new CacheInterceptor());
        return customInterceptors;
    }

    @Override
    public List<NetworkInterceptor2> getDefaultInterceptors() {
        List<NetworkInterceptor2> defaultInterceptors = new ArrayList<>();
        // Custom DNS is on only in non-release builds, so the debug interceptor is added only
        // there. CandyRequestInterceptor is added in every build, after it.
        if(isCustomDnsEnabled()){
            defaultInterceptors.add(new DebugInterceptor(this));
        }

        defaultInterceptors.add(new CandyRequestInterceptor());
        return defaultInterceptors;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // Values are read from RuntimeEnv on each call, so a changed login token or merchant
        // number appears in the next map.
        headers.put("appCode", String.valueOf(47));
        headers.put("versionName", RuntimeEnv.ins().getVersionName());
        headers.put("versionCode", RuntimeEnv.ins().getVersionCode());
        headers.put("unionId", RuntimeEnv.ins().getDeviceUuid());
        headers.put("model", RuntimeEnv.ins().getModel());
        headers.put("merchantNo", RuntimeEnv.ins().getMerchantNo());
        headers.put("loginToken", RuntimeEnv.ins().getLoginToken());
        headers.put("brand", "ACME");
        headers.put("swimlane", RuntimeEnv.ins().getSwimLane());
        headers.put("appHomeType", String.valueOf(AppHomeType.getType()));
        return headers;
    }

    @Override
    public boolean isCustomDnsEnabled() {
        return !RuntimeEnv.ins().isRelease();
    }

    @Override
    public boolean isDebugMode() {
        // True only for release builds once NVGlobal has been initialized, which is the opposite
        // release test from isCustomDnsEnabled.
        return RuntimeEnv.ins().isRelease() && NVGlobal.isInit();
    }

    @Override
    public String getHost() {
        return RuntimeEnv.ins().getHost();
    }

    @Override
    public HashMap<String, String> getParams() {
        // A new empty map on each call, so no extra parameters are supplied.
        return new HashMap<>();
    }
}
