/*
 * Looks up passport providers registered in the service loader under the key passport.status.debug
 * and delegates to the first one. checkDebug turns any lookup exception into false. throwIfDebug
 * swallows lookup exceptions and does nothing when the list is empty.
 */
package unnamed;

import com.meituan.passport.api.IPassportProvider;

import com.sankuai.meituan.serviceloader.ServiceLoaderRegistry;

import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

/**
 * 开发的工具类
 */
public class PassportDebugUtil {
    /**
     * 检查调试状态，当前始终返回 false
     * @return boolean
     */
    public static boolean checkDebug() {
        List<IPassportProvider> passportProviders = null;
        try {
            passportProviders = ServiceLoaderRegistry.getServices(IPassportProvider.class, "passport.status.debug");
        } catch (Exception e) {
            return false;
        }
        if (!CollectionUtils2.isEmpty(passportProviders) && passportProviders.size() > 0) {
            IPassportProvider passportProvider = passportProviders.get(0);
            if (passportProvider != null) {
                passportProvider.isDebug();
            }
        }
        return false;
    }


    /**
     * Consults only the first provider, and that provider decides whether the throwable is
     * actually thrown.
     */
    public static void throwIfDebug(Throwable throwable) {
        List<IPassportProvider> passportProviders = null;
        try {
            passportProviders = ServiceLoaderRegistry.getServices(IPassportProvider.class, "passport.status.debug");
        } catch (Exception e) {

        }
        if (!CollectionUtils2.isEmpty(passportProviders) && passportProviders.size() > 0) {
            IPassportProvider passportProvider = passportProviders.get(0);
            if (passportProvider != null) {
                passportProvider.throwExceptionIfDebug(throwable);
            }
        }
    }
}
