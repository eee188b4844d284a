/*
 * Wheel data source over a list of dish price types. The constructor keeps the caller's list
 * itself rather than a copy, so later changes to that list show up in getAll.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionItemList extends EmptyWheelSource<DishPriceType>{

    @NotNull private final List<DishPriceType> items;

    public SelectionItemList(@NotNull List<? extends DishPriceType> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = (List<DishPriceType>)list;
    }

    public int size() {
        return 1;
    }

    @NotNull
    public ArrayList<DishPriceType> getAll() {
        // Each call builds a new ArrayList, so callers may change the result without affecting the
        // stored list.
        ArrayList<DishPriceType> list = new ArrayList<>();
        Iterator<DishPriceType> iterator = this.items.iterator();

        while (iterator.hasNext()) {
            DishPriceType dish = iterator.next();
            list.add(dish);
        }
        return list;
    }
}
