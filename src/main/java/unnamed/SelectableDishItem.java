package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;

import org.jetbrains.annotations.NotNull;

/**
 * One dish of a buy-free promotion in the edit lists: its cached extension info and which list it
 * belongs to (item type 0: dishes to buy, 1: free dishes).
 */
public final class SelectableDishItem {
    @NotNull
    private final DishExtensionInfoTO dishInfo;
    private int itemType;

    public SelectableDishItem(@NotNull DishExtensionInfoTO dishInfo) {
        this.dishInfo = dishInfo;
    }

    @NotNull
    public DishExtensionInfoTO getDishInfo() {
        return dishInfo;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
