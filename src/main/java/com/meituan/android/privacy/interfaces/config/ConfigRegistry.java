package com.meituan.android.privacy.interfaces.config;

import com.meituan.android.privacy.impl.config.ConfigProvider;

/**
 * Holds the provider that answers the privacy SDK's config lookups; the initializer sets it.
 */
public class ConfigRegistry {

    /** The config provider; null until the privacy SDK is initialized. */
    public static volatile ConfigProvider provider;
}
