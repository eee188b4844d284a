package com.meituan.android.common.locate;

/**
 * Makes the location loaders of the SDK over one master locator.
 */
public interface LocationLoaderFactory {

    /**
     * How a loader picks its fixes: a fresh one ({@code normal}), one on a repeating timer
     * ({@code timer}), or a cached one when young enough ({@code useCache}).
     */
    enum LoadStrategy {
        normal,
        timer,
        useCache
    }
}
