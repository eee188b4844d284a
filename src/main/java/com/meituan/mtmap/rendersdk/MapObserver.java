/*
 * Callback interface for render updates, map changes and GeoJSON source sync.
 */
package com.meituan.mtmap.rendersdk;

/**
 * L0渲染SDK 回调接口
 */
public interface MapObserver {
    void onUpdate();

    void onMapChange(int mapChange);

    void onMapSyncGeojsonSource();
}
