/*
 * Map element subtype that declares nothing beyond MapElement's members.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface Overlay extends MapElement{
}
