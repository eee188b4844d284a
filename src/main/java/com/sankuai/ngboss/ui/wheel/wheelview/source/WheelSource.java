/*
 * Supplies wheel values: the full list, its size, and lists picked by one, two or three earlier
 * values.
 */
package com.sankuai.ngboss.ui.wheel.wheelview.source;

import java.util.ArrayList;

public interface WheelSource<V> {

    int size();

    ArrayList<V> getRelated(V dependValue);

    ArrayList<V> getRelatedPair(V v1, V v2);

    ArrayList<V> getRelatedTriple(V v1, V v2, V v3);

    ArrayList<V> getAll();
}
