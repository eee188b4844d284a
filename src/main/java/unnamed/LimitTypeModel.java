/*
 * Wheel data source offering two limit-type choices, NO_LIMIT_TYPE then LIMIT_TYPE, in a new list
 * on each call.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

public class LimitTypeModel extends EmptyWheelSource<LimitType> {
    private int columnCount;

    public LimitTypeModel(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public ArrayList<LimitType> getAll() {
        ArrayList<LimitType> dataList = new ArrayList<>();
        dataList.add(LimitType.NO_LIMIT_TYPE);
        dataList.add(LimitType.LIMIT_TYPE);
        return dataList;
    }

    @Override
    public int size() {
        // Returns the count given to the constructor, not the list length, so it can differ from
        // the two entries in getAll.
        return columnCount;
    }
}
