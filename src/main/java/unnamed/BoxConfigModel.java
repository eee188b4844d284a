package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import java.util.ArrayList;

/**
 * Wheel data for the combo box setting: one column listing the BoxConfigType values in
 * declaration order, so a type's wheel index is its index.
 */
public class BoxConfigModel extends EmptyWheelSource<BoxConfigType> {

    @Override
    public ArrayList<BoxConfigType> getAll() {
        ArrayList<BoxConfigType> items = new ArrayList<>();
        for (BoxConfigType type : BoxConfigType.values()) {
            items.add(type);
        }
        return items;
    }

    @Override
    public int size() {
        return 1;
    }
}
