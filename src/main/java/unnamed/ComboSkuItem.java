/*
 * Pairs a DishComboSkuTO with an integer sort index. Both are set once in the constructor and only
 * read back through getters, and Kotlin's null-parameter check rejects a null item before anything
 * is stored.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * 套餐内商品
 *
 */
public final class ComboSkuItem {

    /**
     *  组内商品数据
     */
    @NotNull
    private DishComboSkuTO dishComboSku;
    private int sortIndex ;

    public ComboSkuItem(int sortIndex, @NotNull DishComboSkuTO dishComboSkuTO) {
        Intrinsics.checkNotNullParameter(dishComboSkuTO, "dishComboSkuTO");
        this.sortIndex = sortIndex;
        this.dishComboSku = dishComboSkuTO;
    }

    @NotNull
    public final DishComboSkuTO getDishComboSku()
    {
        return this.dishComboSku;
    }

    public final int getSortIndex()
    {
        return this.sortIndex;
    }
}
