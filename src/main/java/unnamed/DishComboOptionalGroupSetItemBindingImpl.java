package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.combo.view.SingleRadioButton;
import com.sankuai.ngboss.R;

/**
 * Generated binding for ng_dish_combo_optional_group_set_item. The layout states no binding expressions, so binding only
 * stores the variables and clears the dirty flags.
 */
public class DishComboOptionalGroupSetItemBindingImpl extends DishComboOptionalGroupSetItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the mapped ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_radio, 1);
        sViewsWithIds.put(R.id.second_radio, 2);
        sViewsWithIds.put(R.id.radio_group, 3);
    }

    private long mDirtyFlags = -1L;

    public DishComboOptionalGroupSetItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DishComboOptionalGroupSetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SingleRadioButton) bindings[1]
            , (SingleRadioButton) bindings[2]
            , (RadioGroup) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dishComboSku == variableId) {
            setDishComboSku((DishComboSkuTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDishComboSku(@Nullable DishComboSkuTO dishComboSku) {
        this.dishComboSku = dishComboSku;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dishComboSku);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
