/*
 * Deprecated loader whose constructors pass only the context to BaseLoader and ignore the locator,
 * strategy and looper arguments. onLocationGot returns false for every LocationInfo without
 * reading it, and deliverResult does nothing with the result, so this class keeps only its
 * context.
 */
package com.meituan.android.common.locate.loader;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.meituan.android.common.locate.LocationInfo;
import com.meituan.android.common.locate.MasterLocator;

@Deprecated
public class LocationLoader extends BaseLoader<Location> implements LocationInfo.LocationInfoListener {

    public LocationLoader(Context context, MasterLocator locator, LocationStrategy strategy) {
        super(context);
    }

    public LocationLoader(Context context, MasterLocator locator, LocationStrategy strategy, Looper looper) {
        super(context);
    }

    @Override
    public boolean onLocationGot(LocationInfo locationinfo) {
        return false;
    }


    @Override
    public void deliverResult(Location result) {

    }
}
