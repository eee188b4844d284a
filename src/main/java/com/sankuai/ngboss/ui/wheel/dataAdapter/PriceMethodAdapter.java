/*
 * Provides a single wheel column of the three pricing method codes 0, 10 and 30 in that order,
 * each shown through PriceMethod's name table; size returns the type given to the constructor.
 */
package com.sankuai.ngboss.ui.wheel.dataAdapter;

import com.sankuai.ngboss.ui.wheel.bean.PriceMethod;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

public class PriceMethodAdapter extends EmptyWheelSource<PriceMethod> {

    private int type;

    public PriceMethodAdapter(int type) {
        this.type = type;
    }

    @Override
    public ArrayList<PriceMethod> getAll() {
        ArrayList<PriceMethod> list = new ArrayList<>();
        // These codes have to match the cases in PriceMethod.nameOf, or the entry shows an empty
        // label.
        list.add(new PriceMethod(0));
        list.add(new PriceMethod(10));
        list.add(new PriceMethod(30));
        return list;
    }

    @Override
    public int size() {
        return type;
    }

}
