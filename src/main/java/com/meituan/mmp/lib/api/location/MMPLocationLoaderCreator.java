/*
 * Contract for building a LocationLoader from an Activity and an MsiApiContext.
 */
package com.meituan.mmp.lib.api.location;

import android.app.Activity;

import com.meituan.mmp.lib.map.LocationLoader;
import unnamed.MsiApiContext;

public interface MMPLocationLoaderCreator {
    /**
     * @param context   此界面上下文
     */
    LocationLoader create(Activity context, MsiApiContext msiContext);
}
