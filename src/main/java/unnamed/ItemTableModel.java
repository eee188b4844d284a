/*
 * Wheel data source over a list of InheritMode items. Each call to getAll returns a new ArrayList
 * holding the same items in list order. size returns 1 whatever the list length.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ItemTableModel extends EmptyWheelSource<InheritMode> {
    @NotNull
    private final List<InheritMode> items;

    @NotNull
    @Override
    public ArrayList<InheritMode> getAll() {
        final ArrayList<InheritMode> list = new ArrayList<>();
        final Iterator<InheritMode> iterator = this.items.iterator();

        while (iterator.hasNext()) {
            final InheritMode e = iterator.next();
            list.add(e);
        }
        return list;
    }

    @Override
    public int size() {
        return 1;
    }

    public ItemTableModel(@NotNull final List<? extends InheritMode> list) {
        // The caller's list is kept through an unchecked cast, not copied, so later changes to
        // that list show up in getAll.
        this.items = (List<InheritMode>) list;
    }
}
