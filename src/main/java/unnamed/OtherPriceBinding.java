/*
 * Data binding for a layout with a title TextView and a RecyclerView (view id ng_other_price);
 * only the title is bound, from the item's getTitle. setItem stores the item, sets dirty bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings takes a snapshot of the flags,
 * clears them under the binding's lock, and rewrites the title when either bit is set.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OtherPriceBinding extends TimeMultiDishViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The RecyclerView has no binding expression, so it is mapped by id into slot 2 of the
        // 3-slot array. Slot 0 holds the root layout and slot 1 the title.
        sViewsWithIds.put(ViewIds8.ng_other_price, 2);
    }

    public OtherPriceBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means everything; it falls inside mask 3, so the next bind rewrites the title.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // TimeMultiDishViewBinding
    public void setItem(@Nullable MultiPriceVO otherPriceModel) {
        this.mItem = otherPriceModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Sets the row's item when variableId is BR.item; returns whether the id was taken.
     */
    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((MultiPriceVO) variable);
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super call passes 0), so field callbacks never
        // mark this binding dirty.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MultiPriceVO otherPriceModel = this.mItem;
        long modelDirty = flags & 3;
        // A null item sets the title text to null.
        String text = (modelDirty == 0 || otherPriceModel == null) ? null : otherPriceModel.getTitle();
        if (modelDirty != 0) {
            TextViewBindingAdapter.setText(this.title, text);
        }
    }

    private OtherPriceBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[1], (RecyclerView) objArr[2]);
        // Starts fully dirty; invalidateAll then sets bit 2 and requests the first bind.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
