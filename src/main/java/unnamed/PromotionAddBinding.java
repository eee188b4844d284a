/*
 * Generated data binding for the promotion add list item. It writes a PromotionAddVo's name,
 * description and image into the title TextView, subtitle TextView and ImageView inside a
 * RelativeLayout root, and it also exposes an add Button. A long of dirty bits, guarded by
 * synchronized(this), records what changed: setItem sets 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits, then rewrites the views; data binding calls it after
 * requestRebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ImageViewBindingAdapter;

public class PromotionAddBinding extends PromotionAddListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The add button is found by id into slot 4 of the five-slot bindings array; mapBindings
        // fills the other slots from the layout's tagged views.
        sViewsWithIds.put(R.id.ng_promotion_add_button, 4);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true before the first bind; invalidateAll
     * in the constructor then replaces it with 0x2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout container;

    public PromotionAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PromotionAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.container = (RelativeLayout) bindings[0];
        // The tags that mapBindings used to find these views are cleared once the views are
        // captured.
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.image.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so earlier bits are replaced. 0x2 alone still
                // makes executeBindings rewrite every view.
                dirtyFlags = 0x2L;
        }
                requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setItem(@Nullable PromotionAddVo Item) {
        this.item = Item;
        synchronized (this) {
            // OR keeps any pending 0x2 from invalidateAll.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset inside the lock, so a setItem that arrives during binding
        // marks a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemName = null;
        PromotionAddVo item = this.item;
        String itemDescription = null;
        Drawable itemImg = null;

        // Both bits drive the same three views, so under mask 0x3 either a new item or a full
        // invalidation rewrites them all. A null item writes null text and a null drawable.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.img
                    itemImg = item.getImg();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemName);
            ImageViewBindingAdapter.setImageDrawable(this.image, itemImg);
            TextViewBindingAdapter.setText(this.subtitleText, itemDescription);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null

        flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // If the id is BR.item but the object is not a PromotionAddVo, the cast throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((PromotionAddVo) variable);
        } else {
            return false;
        }
        return true;
    }
}
