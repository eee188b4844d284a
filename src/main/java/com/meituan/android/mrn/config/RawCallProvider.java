/*
 * Picks the network call factory. The one set on MRNConfigHolder comes first; otherwise the active
 * MRNConfig supplies its factory for the given context.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.android.mrn.utils.MRNLogger;
import com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory;

public class RawCallProvider {

    public static CallFactory obtainCallFactory(Context context) {
        CallFactory cachedFactory = MRNConfigHolder.getInstance().getCallFactory();
        if (cachedFactory != null) {
            // Records which branch supplied the factory: prefix cf1 means the holder and cf2 means
            // the config, followed by the factory's simple class name.
            MRNLogger.callFactoryInfo = "cf1=" + cachedFactory.getClass().getSimpleName();
            MRNLogger.log("RawCallProvider@getInstance", "getCallFactory1=" + cachedFactory);
            return cachedFactory;
        } else {
            CallFactory configFactory = MRNConfigProvider.getConfig().getCallFactory(context);
            // Null is recorded as the literal text null, so the log still shows that the config
            // branch was taken.
            MRNLogger.callFactoryInfo = "cf2=" + (configFactory == null ? "null" : configFactory.getClass().getSimpleName());
            MRNLogger.log("RawCallProvider@getInstance", "getCallFactory2=" + configFactory);
            // Can be null when the config supplies no factory, as BaseMRNConfig does.
            return configFactory;
        }
    }

}
