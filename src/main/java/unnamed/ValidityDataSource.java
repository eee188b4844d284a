package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wheel source listing the campaign validity types (permanent, custom) in declaration order.
 */
public final class ValidityDataSource extends EmptyWheelSource<ValidityType> {

    private final int columnCount;

    public ValidityDataSource(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public ArrayList<ValidityType> getAll() {
        return new ArrayList<>(Arrays.asList(ValidityType.values()));
    }

    @Override
    public int size() {
        return columnCount;
    }
}
