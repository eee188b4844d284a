/*
 * Holds one shared atomic counter, seeded from the map type when the class loads; setCounter
 * overwrites it.
 */
package com.sankuai.meituan.mapsdk.maps;

import java.util.concurrent.atomic.AtomicInteger;

class IdCounter {
    private static AtomicInteger counter = new AtomicInteger(MapsInitializer.getMapType());

    static void setCounter(int id) {
        counter.set(id);
    }
}
