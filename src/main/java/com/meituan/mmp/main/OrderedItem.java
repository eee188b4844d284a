/*
 * Named item that gets a creation order number counted separately for each concrete subclass, so
 * instances compare by which was built first.
 */
package com.meituan.mmp.main;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrderedItem {
    private final String name;
    private final int order;

    private static final Map<Class<?>, Integer> instanceCounts = new ConcurrentHashMap<>();

    public OrderedItem(String name) {
        Integer count;
        // Get and put must form one step, or two constructors could read the same count; e.g. a
        // subclass's first two instances get 0 and 1, and another subclass restarts at 0.
        synchronized (instanceCounts) {
            count = instanceCounts.get(getClass());
            if (count == null) {
                count = 0;
            }
            instanceCounts.put(getClass(), count + 1);
        }
        this.name = name;
        this.order = count;
    }

    public int compareOrder(OrderedItem other) {
        return order - other.order;
    }

    public boolean isNotBefore(OrderedItem other) {
        return compareOrder(other) >= 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
