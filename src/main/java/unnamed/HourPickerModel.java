/*
 * A wheel data source over a prefilled hour list. getAll returns the same list object on every
 * call.
 */
package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.HourItem;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.HourList;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

public final class HourPickerModel extends EmptyWheelSource<HourItem> {
    @NotNull
    private ArrayList<HourItem> items = new HourList();

    @Override
    public int size() {
        // A constant 1, not derived from the number of items.
        return 1;
    }

    @NotNull
    @Override
    public ArrayList<HourItem> getAll() {
        return this.items;
    }
}
