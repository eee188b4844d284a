package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import java.util.ArrayList;

/**
 * Wheel data for the combo price sharing type: one column listing the PricingMode values in
 * declaration order, so a mode's wheel index is its mode value.
 */
public class PriceShareTypeModel extends EmptyWheelSource<PricingMode> {

    @Override
    public ArrayList<PricingMode> getAll() {
        ArrayList<PricingMode> items = new ArrayList<>();
        for (PricingMode mode : PricingMode.values()) {
            items.add(mode);
        }
        return items;
    }

    @Override
    public int size() {
        return 1;
    }
}
