/*
 * Concrete MRNConfig used when no other config is registered. It routes network calls to a lazily
 * built OkHttp-backed call factory, hands the MApi service request to the engine holder, and
 * answers city queries with a stub provider. The instance and both defaults are created on first
 * request inside synchronized static methods, so every later call gets the same objects.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.meituan.android.mrn.component.mrnwebview.WebViewFactory;
import com.meituan.android.mrn.config.city.CityProvider;
import com.meituan.android.mrn.engine.MRNEngineHolder;
import com.meituan.android.mrn.module.MRNModuleRegistry;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory;

import okhttp3.OkHttpClient;

import unnamed.CityInfo;

public class DefaultMRNConfig extends BaseMRNConfig {
    private static volatile DefaultMRNConfig instance;

    private static CityProvider defaultCityProvider;
    private static CallFactory defaultCallFactory;

    /**
     * Synchronizing the whole method makes the null check and the creation one atomic step, so
     * concurrent first calls still produce a single instance.
     */
    public synchronized static DefaultMRNConfig getInstance() {
            if (instance == null) {
                instance = new DefaultMRNConfig();
            }
        return instance;
    }

    @Override
    public CallFactory getCallFactory(Context context) {
        // The context is passed along, but getDefaultCallFactory does not use it when building the
        // factory.
        return getDefaultCallFactory(context);
    }

    @Override
    public MApiService getMapiService(Context context) {
        return MRNEngineHolder.getInstance().getMApiService(context);
    }

    @Override
    public CityProvider getCityProvider(Context context) {
        return getDefaultCityProvider();
    }

    @Override
    public MRNModuleRegistry getModule(String moduleName) {
        return null;
    }

    @Override
    public OnAnalyzeParamsListener getAnalyzeParamsListener() {
        return null;
    }

    @Override
    public WebViewFactory getWebViewFactory() {
        return null;
    }

    public static synchronized CityProvider getDefaultCityProvider() {
        if (defaultCityProvider == null) {
            // Stub provider: it reports city id 0 and returns no city info for any id.
            defaultCityProvider = new CityProvider() {
                @Override
                public long getCityId() {
                    return 0;
                }

                @Override
                public CityInfo getCity(long cityId) {
                    return null;
                }
            };
        }

        return defaultCityProvider;
    }

    public static synchronized CallFactory getDefaultCallFactory(Context context) {
        if (defaultCallFactory == null) {
            // Uses an OkHttpClient with library defaults; the first caller's context has no
            // effect, and every later caller receives this same factory.
            defaultCallFactory = OkHttp3CallFactory.create(new OkHttpClient());
        }

        return defaultCallFactory;
    }

    @Override
    public String getConfigValue(String key) {
        // Returns an empty string instead of the base class's null, so callers get a non-null
        // value for every key.
        return "";
    }
}
