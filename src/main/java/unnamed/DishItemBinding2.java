/*
 * Binds a DishMainItem to a row layout. The public constructor maps five views from the root,
 * keeps the RelativeLayout at index 0, and passes the image view and three text views to the
 * parent. Changes are tracked in a dirty-flag word guarded by this object's lock. setItem and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears the
 * flags and copies the item's content, tips and title into the three text views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DishItemBinding2 extends ViewDataBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Registers the link image under index 4, which matches the ImageView cast the constructor
        // applies to bindings[4].
        sViewsWithIds.put(IdRes2.ng_iv_dish_main_item_link, 4);
    }

    private DishItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        mRoot = (RelativeLayout) bindings[0];
        mRoot.setTag(null);
        contentText.setTag(null);
        mboundView3.setTag(null);
        mboundView4.setTag(null);
        setRootTag(root);
        // Starting fully invalidated makes the first executeBindings write all three texts even
        // before any item is set.
        invalidateAll();
    }
    /**
     * Bit 1 marks a changed item and bit 2 a full invalidation. The -1 start sets every bit, but
     * the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;

    public DishItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no field change schedules a rebind from here.
        return false;
    }

    @Override
    public void setItem(@Nullable DishMainItem Item) {
        mItem = Item;
        synchronized (this) {
            // OR keeps any pending invalidation bit, so flags of 2 become 3 once an item is set.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String content, title, tips;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setItem arriving during this pass sets a
            // fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        tips = null;
        DishMainItem item = mItem;
        title = content = null;
        // Mask 0x3 accepts either bit, so flags of 1, 2 or 3 all rebind, and a null item sets all
        // three texts to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                title = item.getTitle();
                tips = item.getTips();
                content = item.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(contentText, content);
            TextViewBindingAdapter.setText(mboundView3, tips);
            // The mapping is content to contentText, tips to mboundView3 and title to mboundView4.
            TextViewBindingAdapter.setText(mboundView4, title);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((DishMainItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
