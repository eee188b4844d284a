/*
 * Process-wide holder for host-supplied overrides. Settings, query map source, call factory, city
 * provider, package builder and module registry are stored through setters. Lookup classes such as
 * RawCallProvider, CityProviderLookup and QueryMapProvider read these slots and fall back to other
 * sources when a slot is null. Each field stays null until its setter runs, except the converter
 * factory, which is built on first read.
 */
package com.meituan.android.mrn.config;

import com.dianping.dataservice.mapi.MApiService;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.android.mrn.config.city.CityProvider;
import com.meituan.android.mrn.module.MRNModuleRegistry;
import com.meituan.android.mrn.utils.HttpUtils;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory;

public final class MRNConfigHolder {

    private static volatile MRNConfigHolder instance;
    private MRNSettings settings;
    private MRNConfig config;
    private QueryMapSource queryProvider;
    private CallFactory callFactory;
    private Converter.Factory retrofitFactory;
    private CityProvider cityProvider;
    private MApiService mapiService;
    private IMRNPackageBuilder packageBuilder;
    private MRNModuleRegistry moduleProvider;

    /**
     * Private, so the only instance is the one created by getInstance.
     */
    private MRNConfigHolder() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating a holder. The volatile
     * field makes a thread that skips the lock see a fully constructed object.
     */
    public static final MRNConfigHolder getInstance() {
        if (instance == null) {
            synchronized (MRNConfigHolder.class) {
                if (instance == null) {
                    instance = new MRNConfigHolder();
                }
            }
        }
        return instance;
    }

    public void setSettings(MRNSettings settings) {
        this.settings = settings;
    }

    public MRNSettings getSettings() {
        return settings;
    }

    public void setQueryProvider(QueryMapSource queryProvider) {
        this.queryProvider = queryProvider;
    }

    public QueryMapSource getQueryProvider() {
        return queryProvider;
    }

    public void setCallFactory(CallFactory callFactory) {
        this.callFactory = callFactory;
    }

    public CallFactory getCallFactory() {
        return callFactory;
    }

    public Converter.Factory getRetrofitFactory() {
        // Built on the first call and reused on every later call.
        if (retrofitFactory == null) {
            retrofitFactory = HttpUtils.createConverterFactory();
        }
        return retrofitFactory;
    }

    public void setCityProvider(CityProvider cityProvider) {
        this.cityProvider = cityProvider;
    }

    public CityProvider getCityProvider() {
        return cityProvider;
    }

    public MApiService getMapiService() {
        return mapiService;
    }

    public void setPackageBuilder(IMRNPackageBuilder packageBuilder) {
        this.packageBuilder = packageBuilder;
    }

    public IMRNPackageBuilder getPackageBuilder() {
        return packageBuilder;
    }

    public void setModuleProvider(MRNModuleRegistry moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public MRNModuleRegistry getModuleProvider() {
        return moduleProvider;
    }

    /**
     * MRNConfigProvider.getConfig returns this value whenever it is non-null, ahead of its
     * service-loader lookup.
     */
    public MRNConfig getConfig() {
        return config;
    }
}
