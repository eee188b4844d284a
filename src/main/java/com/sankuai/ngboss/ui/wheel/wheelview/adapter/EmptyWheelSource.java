/*
 * Base for wheel sources with no linked data: every lookup, whether by one, two or three depend
 * values or for all items, returns null, which leaves only size() to subclasses.
 */
package com.sankuai.ngboss.ui.wheel.wheelview.adapter;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelSource;

import java.util.ArrayList;

/**
 * Empty wheel source
 */
public abstract class EmptyWheelSource<T extends WheelItem> implements WheelSource<T> {

    @Override
    public ArrayList<T> getRelated(T dependValue) {
        return null;
    }

    @Override
    public ArrayList<T> getRelatedPair(T v1, T v2) {
        return null;
    }

    @Override
    public ArrayList<T> getRelatedTriple(T v1, T v2, T v3) {
        return null;
    }

    @Override
    public ArrayList<T> getAll() {
        return null;
    }
}
