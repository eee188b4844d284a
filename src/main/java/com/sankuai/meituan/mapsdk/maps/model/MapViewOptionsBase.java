/*
 * Empty serializable type; NativeMapAdapter.setMapViewOptions accepts it but stores nothing.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import java.io.Serializable;

public final class MapViewOptionsBase implements Serializable {
}
