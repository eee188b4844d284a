/*
 * Fetches swimlane environment configs from a remote service and converts them into EnvConfig
 * objects. Loading the class registers a network setup under the swimlane unique key, so
 * ServiceFactory.create for ISwimlaneApiService is directed at the swimlane host with no extra
 * headers, params or interceptors. getSwimlaneConfig enqueues the request and answers the callback
 * from onResponse with the converted list, which is empty for unsuccessful or bodyless responses,
 * or from onFailure with an empty list.
 */
package com.sankuai.ng.common.env;

import com.google.gson.JsonElement;
import com.sankuai.ng.common.env.bean.EnvConfig;
import com.sankuai.ng.common.env.bean.SwimlaneResult;
import com.sankuai.ng.common.network.NetworkCallbackAdapter;
import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.common.network.NetworkClients;
import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.Call2;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Callback2;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Response2;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.ng.retrofit2.raw.RawCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 泳道配置帮助类
 */
public final class SwimlaneConfigHelper {

    static {
        // Runs when the class is first used, before getSwimlaneConfig can create the service, so
        // the registration is in place for the first request.
        ServiceFactory.register(EnvConstants.SWIMLANE_UNIQUE_KEY, new NetworkCallbackAdapter(new SwimlaneConfigProvider()));
    }

    private SwimlaneConfigHelper() {
        // 静态工具类，不允许实例化
    }

    public static void getSwimlaneConfig(PlatformType platformType, ISwimlaneConfigCallback callback) {
        // Null arguments throw at once instead of being reported through the callback.
        if (platformType == null) {
            throw new IllegalArgumentException("platformType == null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback == null");
        }

        Call2<SwimlaneResult> call = ServiceFactory.create(ISwimlaneApiService.class).getEnv(
                platformType.getName());
        // enqueue returns without waiting, so this method finishes before the callback is called.
        call.enqueue(new Callback2<SwimlaneResult>() {
            @Override
            public void onResponse(Call2<SwimlaneResult> call, Response2<SwimlaneResult> response) {
                List<EnvConfig> envConfigList = new ArrayList<>();

                // Unsuccessful or bodyless responses fall through and report an empty list, just
                // as a failure does.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    List<SwimlaneResult.SwimlaneData> data = response.body().data;

                    if (data != null) {
                        for (SwimlaneResult.SwimlaneData swimlaneData : data) {
                            // Null entries are skipped, so the result can be shorter than data.
                            if (swimlaneData == null) {
                                continue;
                            }
                            EnvConfig envConfig = new EnvConfig();
                            // Added before it is filled in, so a swimlane with null hosts still
                            // appears, with an empty configList.
                            envConfigList.add(envConfig);

                            envConfig.feature = swimlaneData.feature;
                            envConfig.author = swimlaneData.author;

                            // Only the exact string "dev" maps to DEV; every other env value
                            // becomes TEST.
                            if (StringUtils.equals("dev", swimlaneData.env)) {
                                envConfig.appEnv = AppEnv.DEV;
                            } else {
                                envConfig.appEnv = AppEnv.TEST;
                            }

                            envConfig.configList = new ArrayList<>();
                            if (swimlaneData.hosts == null) {
                                continue;
                            }

                            Iterator<Map.Entry<String, JsonElement>> iterator = swimlaneData.hosts.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, JsonElement> item = iterator.next();
                                // JsonNull is not a primitive, so null-valued hosts are skipped
                                // along with objects and arrays.
                                if (item.getValue() == null || !item.getValue().isJsonPrimitive()) {
                                    continue;
                                }
                                EnvConfig.Config config = new EnvConfig.Config();
                                envConfig.configList.add(config);

                                // Each host key becomes a uniqueKey and its value the url; for
                                // example a numeric value 8080 gives the url "8080" through
                                // getAsString.
                                config.uniqueKey = item.getKey();
                                // Only JSON primitive host values reach this point; other values
                                // are skipped above.
                                config.url = item.getValue().getAsString();
                                // Every host entry of one swimlane carries that swimlane's name.
                                config.swimlane = swimlaneData.swimlane;
                            }
                        }
                    }
                }

                // Called once per response whatever its status, so callers always get a list here.
                callback.onResult(envConfigList);
            }

            @Override
            public void onFailure(Call2<SwimlaneResult> call, Throwable throwable) {
                // Collections.EMPTY_LIST is immutable, so a caller that adds to the result must
                // copy it first; onResponse hands over a mutable ArrayList.
                callback.onResult(Collections.EMPTY_LIST);
            }
        });
    }

    /**
     * Network setup for the swimlane service: empty headers and params, no Interceptor2 lists, an
     * OkHttp3 call factory over the client from NetworkClients and an RxJava2 call adapter, with
     * getHost directing requests to SWIMLANE_ENV_HOST.
     */
    private static final class SwimlaneConfigProvider implements NetworkCallback {
        @Override
        public HashMap<String, String> getHeaders() {
            return new HashMap<>();
        }

        @Override
        public HashMap<String, String> getParams() {
            return new HashMap<>();
        }

        @Override
        public List<Interceptor2> getCustomInterceptors() {
            // Both interceptor lists are immutable and empty, so no custom or default Interceptor2
            // is supplied.
            return Collections.EMPTY_LIST;
        }

        @Override
        public RawCall.CallFactory getCallFactory() {
            // Wraps the client returned by NetworkClients rather than building a new one here.
            return OkHttp3CallFactory.create(NetworkClients.getClient());
        }

        @Override
        public List<CallAdapter.Factory> getCallAdapterFactoryList() {
            List<CallAdapter.Factory> list = new ArrayList<>();
            list.add(RxJava2CallAdapterFactory.create());
            return list;
        }

        @Override
        public List<Interceptor2> getDefaultInterceptors() {
            return Collections.EMPTY_LIST;
        }

        public long getCurrentTime() {
            return 0;
        }

        @Override
        public String getHost() {
            return EnvConstants.SWIMLANE_ENV_HOST;
        }

        public boolean isDebug() {
            return false;
        }

        public boolean isUseShark() {
            return false;
        }
    }
}
