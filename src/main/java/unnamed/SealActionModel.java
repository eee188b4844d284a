/*
 * Wheel data source offering the SaleStatus choices START_SEAL and STOP_SEAL, plus
 * START_SEAL_ONTIME unless the two-argument constructor disables it; the one-argument constructor
 * includes it.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import java.util.ArrayList;

public class SealActionModel extends EmptyWheelSource<SaleStatus> {
    private int columnCount;
    private boolean includeOnTime;
    public SealActionModel(int columnCount) {
        this(columnCount, true);
    }

    public SealActionModel(int columnCount, boolean includeOnTime) {
        this.columnCount = columnCount;
        this.includeOnTime = includeOnTime;
    }

    @Override
    public ArrayList<SaleStatus> getAll() {
        ArrayList<SaleStatus> items = new ArrayList();
        items.add(SaleStatus.START_SEAL);
        items.add(SaleStatus.STOP_SEAL);
        if(this.includeOnTime) {
            items.add(SaleStatus.START_SEAL_ONTIME);
        }

        return items;
    }

    @Override
    public int size() {
        // Returns the constructor's columnCount, not the number of entries getAll lists.
        return columnCount;
    }
}
