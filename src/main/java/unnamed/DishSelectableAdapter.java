/*
 * Keeps a selection of dishes as a set of long ids on top of an item binder, with a selection cap,
 * a failure text and a query that decides which id stands for a dish. isSelected and getItemId
 * apply the same id rule, so ids added through addSelectedIds must follow it too.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.HashSet;
import java.util.Set;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishSelectableAdapter extends DishItemBinder {
    protected final int maxSelect;
    /**
     * Holds ids from getItemId; as a HashSet it keeps one entry when the same id is added twice.
     */
    protected Set<Long> selectedIds = new HashSet<>();
    protected final String failText;

    protected DishCombineQuery dataSource;
    protected DishSearchSelectFragment.DishSelectionListener listener;
    protected String selectHint = null;
    protected DishSearchSelectFragment selectRule;


    public DishSelectableAdapter(@NonNull DishCombineQuery dataSource, int maxSelect, String failText, @NonNull DishSearchSelectFragment selectRule) {
        this.dataSource = dataSource;
        this.maxSelect = maxSelect;
        this.failText = failText;
        this.selectRule = selectRule;
    }

    @Nullable
    public final DishItemVO getDishItem(int position) {
        // Negative positions and positions at or past the item count return null.
        if (position < 0 || position >= getAdapter().getItemCount()) {
            return null;
        }
        return (DishItemVO) getAdapter().getItems().get(position);
    }

    /**
     * SPU queries key every item by spuId; otherwise combos use spuId and other types use skuId,
     * so the same dish can get a different id under another goods type.
     */
    @Override
    protected final long getItemId(@NonNull DishItemVO item) {
        if (dataSource.getGoodsType() == ProductType.SPU) {
            return item.getSpuId();
        }

        return item.getType() == DishType.COMBO.getType() ? item.getSpuId() : item.getSkuId();
    }

    /**
     * An empty failText falls back to a formatted message built from the current selection count
     * and maxSelect; a non-empty failText is returned as is.
     */
    public String getSelectTip() {
        if (StringUtils2.isEmpty(failText)) {
            return ResourceUtils.getString(StringRes3.ng_dish_single_select_fail, selectedIds.size(), maxSelect);
        } else {
            return failText;
        }
    }

    public boolean isSelected(@NonNull DishItemVO dish) {
        return selectedIds.contains(getItemId(dish));
    }


    public void setListener(DishSearchSelectFragment.DishSelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectHint(String selectHint) {
        this.selectHint = selectHint;
    }

    /**
     * Merges into the current selection rather than replacing it.
     */
    public void addSelectedIds(@NonNull Set<Long> selectedIds) {
        this.selectedIds.addAll(selectedIds);
    }

    // Not implemented by this class.
    protected void onBindItem(RecyclerView.ViewHolder holder, Object item) {
        throw new AbstractMethodError();
    }
}
