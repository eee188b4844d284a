/*
 * Binds a goods category's name into a list-item row whose delete icon is held by the parent
 * binding. Setting the category or invalidating marks bits in dirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the object's lock. When either bit is
 * set, it writes the category name, or null, into the name view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;

public class CategoryItemBinding extends GoodsCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 1 is ORed in by setGoodsCategory, and invalidateAll replaces the flags with 2.
     * Starting at -1 sets every bit, so hasPendingBindings reports true before the first bind.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the delete view into slot 2 of the bindings array, which the private constructor
        // passes to the superclass as an ImageView.
        sViewsWithIds.put(ViewIds8.ng_delete, 2);
    }

    public CategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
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
    public void setGoodsCategory(@Nullable GoodsCategoryBaseTO goodsCategory) {
        this.goodsCategory = goodsCategory;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.goodsCategory);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String name = null;
        synchronized(this) {
            j = dirtyFlags;
            // Clearing under the lock means a setter that runs during this bind marks a fresh pass
            // instead of being lost.
            dirtyFlags = 0;
        }
        GoodsCategoryBaseTO goodsCategory = this.goodsCategory;
        // Mask 3 covers both values. After setGoodsCategory alone, j is 1 and 1 & 3 = 1, so the
        // name is written. A null category leaves name null, which is still passed to setText.
        if ((j & 3) != 0 && goodsCategory != null) {
            name = goodsCategory.getName();
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }

    private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        nameView = (TextView) bindings[1];
        nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.goodsCategory == variableId) {
            setGoodsCategory((GoodsCategoryBaseTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
