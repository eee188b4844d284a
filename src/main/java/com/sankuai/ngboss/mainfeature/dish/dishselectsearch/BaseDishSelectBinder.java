/*
 * Holds the selection state shared by the dish search row binders: the set of selected keys, the
 * cap on how many may be selected, and the message shown when the cap is hit. Subclasses bind rows
 * and change selectedIds. getItemKey decides which id a row is stored under, and getItemAt
 * re-resolves a row from its current adapter position. DishSearchFragment builds one binder, seeds
 * it and registers it with its adapter.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselectsearch;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.DishMenuBinder;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.HashSet;
import java.util.Set;

public class BaseDishSelectBinder extends DishMenuBinder {
    /**
     * Holds keys as returned by getItemKey, so in SPU mode all rows of one SPU share a single
     * entry.
     */
    protected Set<Long> selectedIds = new HashSet<>();
    protected String operationKey = null;
    protected DishCombineQuery dishModel;
    protected final int maxSelectCount;
    protected final String maxSelectCountText;
    protected DishSearchFragment.OnDishChangeListener listener;
    protected DishSearchFragment toaster;

    public BaseDishSelectBinder(DishCombineQuery dishModel,
            int maxSelectCount,
            String maxSelectCountText,
            DishSearchFragment toaster) {
        this.dishModel = dishModel;
        this.maxSelectCount = maxSelectCount;
        this.maxSelectCountText = maxSelectCountText;
        this.toaster = toaster;
    }

    @Override
    final protected long getItemKey(DishItemVO item) {
        // dishModel must be set before any row is bound. Outside SPU mode a combo is stored under
        // its SPU id and every other dish under its SKU id.
        if (dishModel.getGoodsType() == ProductType.SPU) {
            return item.getSpuId();
        } else {
            return item.getType() == DishType.COMBO.getType() ? item.getSpuId() : item.getSkuId();
        }
    }

    /**
     * Returns null for a negative position or past the end of the list, e.g. when a click arrives
     * after the list has shrunk or the row was removed.
     */
    public final DishItemVO getItemAt(int adapterPosition) {
        if (adapterPosition < 0 || adapterPosition >= getAdapter().getItemCount()) {
            return null;
        }
        return (DishItemVO) getAdapter().getItems().get(adapterPosition);
    }

    public String getMaxSelectMessage() {
        // With no custom text, the fallback message is formatted with the current selected count
        // and the cap, for example 3 and 3.
        if (StringUtils.isEmpty((CharSequence) maxSelectCountText)) {
            return ResourceUtils.getString(R.string.ng_dish_single_select_fail,
                    selectedIds.size(), maxSelectCount);
        }
        return maxSelectCountText;
    }

    public boolean isSelected(DishItemVO item) {
        return selectedIds.contains(getItemKey(item));
    }

    public void addSelectedIds(Set<Long> selectedIds) {
        // Entries are copied into this binder's own set, so later changes to the passed set do not
        // reach it.
        this.selectedIds.addAll(selectedIds);
    }

    public void setDishClickListener(DishSearchFragment.OnDishChangeListener listener) {
        this.listener = listener;
    }

    public void setOperationKey(String operationKey) {
        this.operationKey = operationKey;
    }
}
