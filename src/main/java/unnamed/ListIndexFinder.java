/*
 * Finds the list position of the first item whose dish id equals id, by a linear scan.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ListIndexFinder {
    public static final int indexOfId(@NotNull List<GoodsDiscountDishItem> list, long id) {
        for (GoodsDiscountDishItem origin : list) {
            if (origin.getDish().getId() == id) {
                return list.indexOf(origin);
            }
        }
        // Returns -1 when no item matches, including for an empty list.
        return -1;
    }
}
