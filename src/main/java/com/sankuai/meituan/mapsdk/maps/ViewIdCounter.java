/*
 * Process-wide atomic counter seeded once, at class initialisation, from MapsInitializer's map
 * type; later changes to that type don't reseed it.
 */
package com.sankuai.meituan.mapsdk.maps;

import java.util.concurrent.atomic.AtomicInteger;

class ViewIdCounter {
    /**
     * 计数器，初始值为当前地图类型
     */
    private static AtomicInteger counter = new AtomicInteger(MapsInitializer.getMapType());

    /**
     * 设置计数值
     */
    static void setCounter(int value) {
        counter.set(value);
    }
}
