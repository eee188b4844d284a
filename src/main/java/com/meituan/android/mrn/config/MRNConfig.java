/*
 * Host-supplied configuration hooks: factories for network calls, MApi and web views, module
 * registries looked up by name, city data, loading and pull-refresh views, and numeric limits for
 * retries, minimum loading time and cache size. BaseMRNConfig uses null and -1 as the unset values
 * for these hooks.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.meituan.android.mrn.component.mrnwebview.WebViewFactory;
import com.meituan.android.mrn.component.pullrefresh.PullRefreshViewGroup;
import com.meituan.android.mrn.config.city.CityProvider;
import com.meituan.android.mrn.module.MRNModuleRegistry;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory;

public interface MRNConfig {

    MRNModuleRegistry getModule(String name);

    @Deprecated
    OnAnalyzeParamsListener getAnalyzeParamsListener();

    CallFactory getCallFactory(Context context);

    MApiService getMapiService(Context context);

    WebViewFactory getWebViewFactory();

    String getConfigValue(String name);

    CityProvider getCityProvider(Context context);

    LoadingViewProvider getLoadingView();

    int getRetryCount();

    PullRefreshViewGroup createPullRefreshView(Context mContext);

    int getMinLoadingTime();

    int getMaxCacheSize();
}
