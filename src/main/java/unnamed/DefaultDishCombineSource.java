/*
 * Abstract ComboSkuQuery base in which the filter-related getters forward to FilterDefaultsKt
 * helpers, passing the concrete instance. The remaining getters return fixed values: a request for
 * DishType.SINGLE, a minimum count of 1 and the SPU item type. Subclasses override only the
 * getters whose result must differ.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;

import java.util.List;

/**
 * Default base for dish-combine query objects.
 */
public abstract class DefaultDishCombineSource implements ComboSkuQuery {

    @Override
    public List getOptions() {
        return FilterDefaultsKt.defaultOptions(this);
    }

    @Override
    public Boolean isMultiple() {
        return FilterDefaultsKt.defaultMultiple(this);
    }

    @Override
    public List getCandidates() {
        return FilterDefaultsKt.defaultCandidates(this);
    }

    @Override
    public Boolean isDescending() {
        return FilterDefaultsKt.defaultDescending(this);
    }

    @Override
    public Boolean isDefaultSelected() {
        return FilterDefaultsKt.defaultReadonly(this);
    }

    @Override
    public DishCombineRequestBean getDefaultRequest() {
        // A new request is built on each call, and it carries only the SINGLE dish type.
        return DishCombineRequestBean.builder().dishType(DishType.SINGLE.getType()).build();
    }

    @Override
    public FilterType getExtras() {
        return FilterDefaultsKt.defaultAttrs(this);
    }

    @Override
    public int getMinCount() {
        return 1;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.SPU;
    }
}
