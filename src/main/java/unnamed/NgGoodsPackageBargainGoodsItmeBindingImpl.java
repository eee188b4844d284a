package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


/**
 * Generated binding for ng_goods_package_bargain_goods_itme: fills the fields of BargainGoodsItemBinding from the views
 * tagged binding_N. The dish's special price (yuan shown, fen kept) is bound both ways to the price input.
 */
public class NgGoodsPackageBargainGoodsItmeBindingImpl extends BargainGoodsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** The dish's name (with its spec) and the price's unit, e.g. 元/份, beside the price input. */
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView unitView;

    // dirty flags: 0x1L for item, 0x2L for invalidate all
    private long mDirtyFlags = -1L;

    public NgGoodsPackageBargainGoodsItmeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NgGoodsPackageBargainGoodsItmeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1]);
        root.setTag(null);
        this.priceInput.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.unitView = (TextView) bindings[3];
        this.unitView.setTag(null);
        // What the user types goes back into the dish's special price.
        TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, () -> {
            if (mItem != null) {
                mItem.setPrice(TextViewBindingAdapter.getTextString(priceInput));
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.item == variableId) {
            setItem((BargainGoods) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable BargainGoods item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0 && mItem != null) {
            TextViewBindingAdapter.setText(this.priceInput, mItem.getSpecialPriceText());
            TextViewBindingAdapter.setText(this.nameView, mItem.getDisplayName());
            TextViewBindingAdapter.setText(this.unitView, mItem.getUnitSuffix());
        }
    }
}
