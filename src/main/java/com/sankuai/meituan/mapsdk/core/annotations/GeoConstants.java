/*
 * Shared constants: a MercatorProjection built with 6378000.0 and two two-element float vectors,
 * (1, 0) and (1, 1).
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.mapcore.utils.MercatorProjection;

final class GeoConstants {
    static final MercatorProjection EARTH = new MercatorProjection(6378000.0);
    static final float[] UNIT_X = new float[]{1.0F, 0.0F};
    static final float[] UNIT_SCALE = new float[]{1.0F, 1.0F};
}
