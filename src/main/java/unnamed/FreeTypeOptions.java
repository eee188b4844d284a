package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Wheel source of the full-free rule types, one column, in enum declaration order.
 */
public final class FreeTypeOptions extends EmptyWheelSource<FreeGiftType> {

    @Override
    @NotNull
    public ArrayList<FreeGiftType> getAll() {
        // A new list on each call, so callers may modify it.
        ArrayList<FreeGiftType> list = new ArrayList<>();
        for (FreeGiftType type : FreeGiftType.values()) {
            list.add(type);
        }
        return list;
    }

    /**
     * The options as the dialog shows them; the index of a label here is its wheel position.
     */
    @NotNull
    public ArrayList<FreeGiftType> getItems() {
        return getAll();
    }

    @Override
    public int size() {
        return 1;
    }
}
