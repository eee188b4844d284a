package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO;

/**
 * Binding of ng_category_discount_item: one category of a category discount, its name and its
 * discount rate (e.g. "90%", empty when no rate is set).
 */
public class CategoryDiscountItemBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected CategoryDiscountItemVO mItem;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView rateView;
    /**
     * Bit 1: item changed; bit 2: full rebind. -1 marks every bit dirty until the first pass.
     */
    private long dirtyFlags = -1;

    public CategoryDiscountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CategoryDiscountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.rateView = (TextView) bindings[2];
        this.rateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates ng_category_discount_item with the default binding component.
     */
    @NonNull
    public static CategoryDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return (CategoryDiscountItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.ng_category_discount_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Sets the category to show (may be null: both texts are cleared).
     */
    public void setItem(@Nullable CategoryDiscountItemVO item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 3) != 0) {
            CategoryDiscountItemVO item = mItem;
            TextViewBindingAdapter.setText(this.nameView, item != null ? item.getCategoryName() : null);
            TextViewBindingAdapter.setText(this.rateView, item != null ? item.getDiscountRate() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((CategoryDiscountItemVO) variable);
            return true;
        }
        return false;
    }
}
