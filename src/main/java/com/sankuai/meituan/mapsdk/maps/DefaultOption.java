/*
 * Config option whose map type is read from MapsInitializer at construction.
 */
package com.sankuai.meituan.mapsdk.maps;

class DefaultOption extends ConfigOption {
    DefaultOption(String url, int type) {
        super(url, type);
        mapType = MapsInitializer.getMapType();
    }
}
