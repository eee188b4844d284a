/*
 * Holds one static LocationTransformer that maps an MtLocation to another; getTransformer returns
 * null until the field is set.
 */
package com.meituan.android.privacy.locate;

import com.meituan.mars.android.libmain.MtLocation;

public class LocationHook {

    private static LocationTransformer transformer = null;

    public interface LocationTransformer {
        MtLocation transform(MtLocation originLocation);
    }

    public static LocationTransformer getTransformer() {
        return transformer;
    }
}
