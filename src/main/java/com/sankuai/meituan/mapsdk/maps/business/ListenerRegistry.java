/*
 * Holds map elements in a copy-on-write set. Clearing it either just forgets the elements or, when
 * the map is recycled, calls destroy on each one first.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.support.v4.util.ArraySet;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapElement;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerRegistry {

    private final Set<MapElement> listeners = new CopyOnWriteArraySet<>();

    public void removeListener(MapElement listener) {
        listeners.remove(listener);
    }


    /**
     * Empties the registry without destroying any element.
     */
    public void clearListeners(){
        destroyListeners(false);
    }

    public void destroyListeners(boolean isRecycleMap) {
        if (isRecycleMap) {
            // Destroys elements from a separate copy of the set. The registry is then emptied in
            // both branches.
            Set set = new ArraySet<>(listeners);
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                MapElement mapElement = (MapElement) iterator.next();
                mapElement.destroy();
            }
            set.clear();
        }
        listeners.clear();
    }
}
