/*
 * Polygon shape on the map; it adds nothing to the MapElement contract.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface Polygon extends MapElement {
}
