/*
 * Fallback MRNConfig in which almost every hook is switched off: object lookups return null and
 * numeric limits return -1. Only the loading view is concrete, built from a bundled layout
 * resource. Subclasses such as DefaultMRNConfig override just the hooks they need and inherit the
 * rest.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.component.mrnwebview.WebViewFactory;
import com.meituan.android.mrn.component.pullrefresh.PullRefreshViewGroup;
import com.meituan.android.mrn.config.city.CityProvider;
import com.meituan.android.mrn.module.MRNModuleRegistry;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory;

public class BaseMRNConfig implements MRNConfig {


    @Override
    public LoadingViewProvider getLoadingView() {
        // A new provider is created on every call, so callers never share one provider instance
        // through this method.
        return new ResLayoutProvider(R.layout.mrn_common_loading_layout);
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
    public CallFactory getCallFactory(Context context) {
        return null;
    }

    @Override
    public MApiService getMapiService(Context context) {
        return null;
    }

    @Override
    public WebViewFactory getWebViewFactory() {
        return null;
    }

    @Override
    public String getConfigValue(String key) {
        return null;
    }

    @Override
    public CityProvider getCityProvider(Context context) {
        return null;
    }

    @Override
    public int getRetryCount() {
        // -1 is used here and by the other numeric limits below, which keeps an unset value
        // distinct from a real count of zero.
        return -1;
    }

    @Override
    public PullRefreshViewGroup createPullRefreshView(Context context) {
        return null;
    }

    @Override
    public int getMinLoadingTime() {
        return -1;
    }

    @Override
    public int getMaxCacheSize() {
        return -1;
    }
}
