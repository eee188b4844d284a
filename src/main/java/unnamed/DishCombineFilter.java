/*
 * A dish-combine source over a caller-supplied list of ids. It applies no filter, works on SKU
 * items, and uses an empty request built by the bean's builder as its default.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;

import java.util.List;

public class DishCombineFilter extends DefaultDishCombineSource {

    private List<Long> dishIds;

    public DishCombineFilter(List<Long> dishIds) {
        // The list is kept by reference and returned as-is by getIds, so later changes made by the
        // caller show up here.
        this.dishIds = dishIds;
    }

    @Override
    public List<Long> getIds() {
        return dishIds;
    }

    @Override
    public FilterType2 getFilterType() {
        return FilterType2.NO_FILTER;
    }

    @Override
    public DishCombineRequestBean getDefaultRequest() {
        return DishCombineRequestBean.builder().build();
    }

    @Override
    public ItemType getItemType() {
        return ItemType.SKU;
    }
}
