/*
 * Adapter whose starting map type is the global one from MapsInitializer, which the parent's
 * loadConfig may still override.
 */
package com.sankuai.meituan.mapsdk.maps;

class DefaultMapAdapter extends AbstractMapAdapter {
    DefaultMapAdapter(String providerName, int requestedType) {
        super(providerName, requestedType);
        // 默认情况：直接使用用户所配置的类型，在adapter无法加载的情况下，使用内部兼容的地图类型，保底会有一个地图
        mapType = MapsInitializer.getMapType();
    }
}
