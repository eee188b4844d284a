package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the side category list as given. Null means nothing has been set.
 */
public final class DishSideCategoryState extends WatermarkState {
    @Nullable
    private ArrayList<DishSideCategoryVO> sideCategories;
    private boolean saleEnabled;

    /**
     * Whether side dishes are on sale (the business setting's canSale is 1).
     */
    public final boolean isSaleEnabled() {
        return saleEnabled;
    }

    /**
     * Sets whether side dishes are on sale.
     */
    public final void setCanSale(boolean canSale) {
        saleEnabled = canSale;
    }

    @Nullable
    public final ArrayList<DishSideCategoryVO> getSideCategories() {
        return sideCategories;
    }

    public final void setSideCategories(@Nullable ArrayList<DishSideCategoryVO> arrayList) {
        sideCategories = arrayList;
    }
}
