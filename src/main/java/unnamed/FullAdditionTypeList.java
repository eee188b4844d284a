package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Wheel source of the order full-addition rule types, in enum declaration order.
 */
public final class FullAdditionTypeList extends EmptyWheelSource<OrderAdditionType> {
    private final int columnCount;

    public FullAdditionTypeList(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    @NotNull
    public ArrayList<OrderAdditionType> getAll() {
        // A new list on each call, so callers may modify it.
        ArrayList<OrderAdditionType> list = new ArrayList<>();
        for (OrderAdditionType type : OrderAdditionType.values()) {
            list.add(type);
        }
        return list;
    }

    /**
     * The options as the dialog shows them; the index of a label here is its wheel position.
     */
    @NotNull
    public ArrayList<OrderAdditionType> getSupportedTypes() {
        return getAll();
    }

    @Override
    public int size() {
        return columnCount;
    }
}
