package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Wheel content of the dish rule dialog: one column with "same dish" at index 0 and "different
 * dishes" at index 1.
 */
public final class DishRuleDialogContent extends EmptyWheelSource<DishPurchaseType> {

    @Override
    @NotNull
    public ArrayList<DishPurchaseType> getAll() {
        return CollectionsKt.arrayListOf(DishPurchaseType.SAME_DISH, DishPurchaseType.DIFFERENT_DISH);
    }

    @Override
    public int size() {
        return 1;
    }
}
