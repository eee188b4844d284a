/*
 * Location helpers built on the shared master locator from LocatorProvider. A static lazy holder
 * builds the default loader factory, and createLocationService builds a new privacy-aware location
 * service for an app key on each call.
 */
package unnamed;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationLoaderFactoryImpl;
import com.meituan.android.common.locate.MasterLocator;

public class LocationServiceHolder {
    /**
     * The holder calls create only when the value is first requested, so the locator is not
     * fetched until then.
     */
    private static final LazyHolder<LocationLoaderFactory> loaderFactory = new LazyHolder<LocationLoaderFactory>() {
        @Override
        protected LocationLoaderFactory create() {
            return new DefaultLoaderFactory(LocatorProvider.getMasterLocator());
        }
    };

    /**
     * 创建定位服务实例
     */
    public static com.meituan.android.privacy.locate.LocationService createLocationService(String appKey){
        // Makes a new service on each call; the third constructor argument is passed as null.
        return new PrivacyLocationService(appKey, LocatorProvider.getMasterLocator(), null);
    }

    /**
     * Adds nothing to the base factory apart from passing it the master locator.
     */
    static class DefaultLoaderFactory extends LocationLoaderFactoryImpl {
        public DefaultLoaderFactory(MasterLocator masterLocator) {
            super(masterLocator);
        }
    }
}
