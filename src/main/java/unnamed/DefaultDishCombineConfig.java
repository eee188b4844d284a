/*
 * Gives a fixed default BinderHost configuration: no filter, SPU items, at most one selection, a
 * request bean built from builder defaults, and no preselected ids. The remaining flags, options,
 * items and price mode come from FilterDefaultsKt helpers, which are passed this instance.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;

import java.util.List;

public class DefaultDishCombineConfig implements BinderHost {

    @Override
    public Boolean isEnabled() {
        return FilterDefaultsKt.defaultChecked(this);
    }

    @Override
    public Boolean isMultiSelect() {
        return FilterDefaultsKt.defaultEnabled(this);
    }

    @Override
    public List getOptions() {
        return FilterDefaultsKt.defaultItems(this);
    }

    @Override
    public List<Long> getSelectedIds() {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    @Override
    public FilterType2 getFilterType() {
        return FilterType2.NO_FILTER;
    }

    @Override
    public List getItems() {
        return FilterDefaultsKt.defaultList(this);
    }

    @Override
    public DishCombineRequestBean getRequestBean() {
        // Builds a new bean on every call, with all fields left at the builder defaults.
        return DishCombineRequestBean.builder().build();
    }

    @Override
    public FilterType getPriceRange() {
        return FilterDefaultsKt.defaultMode(this);
    }

    @Override
    public int getMaxCount() {
        return 1;
    }

    @Override
    public ItemType getUnitType() {
        return ItemType.SPU;
    }

    @Override
    public Boolean isRequired() {
        return FilterDefaultsKt.defaultVisible(this);
    }
}
