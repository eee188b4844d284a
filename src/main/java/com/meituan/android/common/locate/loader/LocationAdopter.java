/*
 * Deprecated strategy base that returns 60000 as its location timeout.
 */
package com.meituan.android.common.locate.loader;

@Deprecated
public abstract class LocationAdopter extends BaseLocationStrategy {
    @Override
    public long getLocationTimeout() {
        return 60000L;
    }
}
