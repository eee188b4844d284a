/*
 * Feeds an hour, minute and second picker: getAll gives hours 0 to 23, getRelated minutes 0 to 59
 * and getRelatedPair seconds 0 to 59. Each list is the same whatever items are passed in, and size
 * returns the unit given to the constructor.
 */
package com.sankuai.ngboss.ui.wheel.dataAdapter;

import com.sankuai.ngboss.ui.wheel.bean.TimeValue;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

public class TimeAdapter extends EmptyWheelSource<TimeValue> {
    /**
     * 时间单位
     */
    private int unit;
    
    public TimeAdapter(int unit) {
        this.unit = unit;
    }
    
    @Override
    public ArrayList<TimeValue> getAll() {
        ArrayList<TimeValue> list = new ArrayList<>(24);
        for (int i = 0; i < 24; ++i) {
            // Unit 2 labels these as hours, e.g. "07时".
            list.add(new TimeValue(2, i));
        }
        return list;
    }
    
    @Override
    public ArrayList<TimeValue> getRelated(TimeValue datum) {
        ArrayList<TimeValue> list = new ArrayList<>(60);
        for (int i = 0; i < 60; ++i) {
            // Unit 1 labels these as minutes, e.g. "45分".
            list.add(new TimeValue(1, i));
        }
        return list;
    }
    
    @Override
    public ArrayList<TimeValue> getRelatedPair(TimeValue datum1, TimeValue datum2) {
        ArrayList<TimeValue> list = new ArrayList<>(60);
        for (int i = 0; i < 60; ++i) {
            // Unit 0 labels these as seconds, e.g. "09秒".
            list.add(new TimeValue(0, i));
        }
        return list;
    }
    
    @Override
    public int size() {
        return unit;
    }
}
