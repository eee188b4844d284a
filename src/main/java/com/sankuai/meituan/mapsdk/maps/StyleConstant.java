/*
 * Hands two values to the superclass, then records the given map type.
 */
package com.sankuai.meituan.mapsdk.maps;

class StyleConstant extends AbstractMapAdapter {

    StyleConstant(int mapType, String s, int i) {
        super(s, i);
        this.mapType = mapType;
    }
}
