package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Which id a dish is selected by, and whether it may be selected, under a dish selection query.
 */
public final class DishSelectionChecker {

    public static final DishSelectionChecker INSTANCE = new DishSelectionChecker();

    private DishSelectionChecker() {
    }

    /**
     * The dish's SPU id when the query selects SPUs; otherwise its SKU id, except a combo, which
     * keeps its SPU id unless the query selects combos by SKU id.
     */
    public long getDishId(DishItemVO dish, DishCombineQuery query) {
        if (query == null || query.getGoodsType() != ProductType.SKU) {
            return dish.getSpuId();
        }
        if (dish.getType() == DishType.COMBO.getType() && !query.comboWithSkuId()) {
            return dish.getSpuId();
        }
        return dish.getSkuId();
    }

    /** The id a list row of {@code dish} is keyed by; same as {@link #getDishId}. */
    public long getItemId(DishItemVO dish, DishCombineQuery query) {
        return getDishId(dish, query);
    }

    /** Whether {@code dish} may be picked: it is not one of the query's excluded ids. */
    public boolean canSelect(DishItemVO dish, DishCombineQuery query) {
        List<Long> excluded = query == null ? null : query.getExcludedIds();
        return excluded == null || !excluded.contains(getDishId(dish, query));
    }

    /** Same as {@link #canSelect}. */
    public boolean isSelectable(DishItemVO dish, DishCombineQuery query) {
        return canSelect(dish, query);
    }

    /** The ids of those {@code dishes} that the query has selected already (its ids). */
    public List<Long> collectIds(List<DishItemVO> dishes, DishCombineQuery query) {
        List<Long> ids = new ArrayList<>();
        List<Long> selected = query.getIds();
        if (selected == null) {
            return ids;
        }
        for (DishItemVO dish : dishes) {
            long id = getDishId(dish, query);
            if (selected.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Keeps in {@code selectedIds} only the ids found in the loaded list ({@code checkedIds}), so
     * a selected dish that is no longer listed does not stay selected.
     */
    public void applySelectedIds(Set<Long> checkedIds, List<Long> selectedIds) {
        if (selectedIds != null) {
            selectedIds.retainAll(checkedIds);
        }
    }
}
