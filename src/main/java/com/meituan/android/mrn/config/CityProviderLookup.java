/*
 * Resolves the city provider by preferring one set on the shared MRNConfigHolder, otherwise asking
 * the active MRNConfig with the given context.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.android.mrn.config.city.CityProvider;

public class CityProviderLookup {

    public static CityProvider getCityProvider(Context context) {
        if (MRNConfigHolder.getInstance().getCityProvider() != null) {
            return MRNConfigHolder.getInstance().getCityProvider();
        } else {
            return MRNConfigProvider.getConfig().getCityProvider(context);
        }
    }

}
