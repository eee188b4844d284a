package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Wheel source of the goods full-reduce rule types, one column, in enum declaration order.
 */
public final class FullReduceTypeList extends EmptyWheelSource<FullReduceType> {

    @Override
    @NotNull
    public ArrayList<FullReduceType> getAll() {
        // A new list on each call, so callers may modify it.
        ArrayList<FullReduceType> list = new ArrayList<>();
        for (FullReduceType type : FullReduceType.values()) {
            list.add(type);
        }
        return list;
    }

    /**
     * The options as the dialog shows them; the index of a label here is its wheel position.
     */
    @NotNull
    public ArrayList<FullReduceType> options() {
        return getAll();
    }

    @Override
    public int size() {
        return 1;
    }
}
