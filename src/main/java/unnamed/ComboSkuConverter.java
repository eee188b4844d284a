package unnamed;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the dishes picked in the dish selector into the dish entries of a combo group.
 */
public final class ComboSkuConverter {

    private ComboSkuConverter() {
    }

    /**
     * One entry per picked dish, in the picker's order, with the dish's ids, names, categories,
     * price, unit, weighing flag and sale status. Count, price change and the required/default
     * flags stay unset for the group page to fill. groupType is the GroupType value of the group
     * the dishes go into; an entry carries no group type of its own, so it changes no field here.
     * Anything that is not a DishItemVO is skipped.
     */
    public static List<DishComboSkuTO> convert(List<?> dishes, int groupType) {
        List<DishComboSkuTO> skus = new ArrayList<>();
        if (dishes == null) {
            return skus;
        }
        for (Object item : dishes) {
            if (!(item instanceof DishItemVO)) {
                continue;
            }
            DishItemVO dish = (DishItemVO) item;
            DishComboSkuTO sku = new DishComboSkuTO();
            sku.setSpuId(dish.getSpuId());
            sku.setSkuId(dish.getSkuId());
            sku.setSkuName(dish.getName());
            sku.setSpecName(dish.getSpecName());
            sku.setSalePrice(dish.getPrice());
            sku.setFirstCategoryName(dish.getFirstCategoryName());
            sku.setSecondCategoryName(dish.getSecondCategoryName());
            sku.setUnitName(dish.getUnitName());
            sku.setMultiSpec(dish.isMultiSpec());
            sku.setCanWeight(dish.getCanWeight());
            sku.setStatus(dish.getSaleStatus());
            skus.add(sku);
        }
        return skus;
    }
}
