/*
 * Looks up the IPassportProvider registered under "passport.status.debug" through ServiceLoader
 * and hands debug behaviour to the first one found. A failed lookup, an empty list or a null first
 * provider leaves both methods with nothing to do.
 */
package com.meituan.passport.utils;

import com.meituan.passport.api.IPassportProvider;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.List;

public class PassportDebugUtils {

    /**
     * 查询 passport debug 状态的 provider；结果始终返回 false
     */

    public static boolean checkDebug() {

        List<IPassportProvider> providers;

        try {

            providers =  ServiceLoader.load(IPassportProvider.class, "passport.status.debug");

        } catch (Exception e) {

            return false;

        }

        if (!CollectionUtils.isEmpty(providers) && providers.size() > 0) {

            IPassportProvider provider = providers.get(0);

            if (provider != null) {

                provider.isDebug();

            }

        }

        return false;
    }

    public static void throwIfDebug(Throwable throwable) {

        List<IPassportProvider> providers = null;
        try {

            providers = ServiceLoader.load(IPassportProvider.class, "passport.status.debug");

        } catch (Exception e) {}

        if (!CollectionUtils.isEmpty(providers) && providers.size() > 0) {
            IPassportProvider provider = providers.get(0);
            if (provider != null) {
                // Whether the throwable is rethrown is left entirely to the provider; without a
                // provider the throwable is dropped and the caller continues.
                provider.throwExceptionIfDebug(throwable);
            }
        }
    }
}
