package com.meituan.android.common.locate;

/**
 * The SDK's loader factory, bound to the master locator that its loaders ask for fixes.
 */
public class LocationLoaderFactoryImpl implements LocationLoaderFactory {

    /** Read by the privacy hooks (by name) to build their own loaders over the same locator. */
    private final MasterLocator masterLocator;

    public LocationLoaderFactoryImpl(MasterLocator masterLocator) {
        this.masterLocator = masterLocator;
    }
}
