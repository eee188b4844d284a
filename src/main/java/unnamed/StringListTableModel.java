/*
 * Wheel data source over a list of strings. getAll wraps each non-empty string in a LabelWheelItem
 * and skips empty ones, while size always reports 1.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class StringListTableModel extends EmptyWheelSource<LabelWheelItem> {
    @NotNull
    private final List<String> items;

    @Override
    @NotNull
    public ArrayList<LabelWheelItem> getAll() {
        ArrayList<LabelWheelItem> rows = new ArrayList<>();
        // The given list is kept by reference and read on every call, so later changes to it
        // appear in the next result; an empty list gives an empty result, and a null element
        // throws.
        for (String item : this.items) {
            if (item.length() > 0) {
                rows.add(new LabelWheelItem(item));
            }
        }
        return rows;
    }

    public StringListTableModel(@NotNull List<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }

    @Override
    public int size() {
        return 1;
    }
}
