/*
 * Data-binding class for a chat list item layout that has views but no bound variables. The public
 * constructor has mapBindings collect 10 views, indexed by the VIEWS_WITH_IDS table with the root
 * at index 0. The private constructor casts each slot to its view type and hands it to the
 * superclass. dirtyFlags tracks whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it because there are no expressions to evaluate.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.view.RoundImageView;
import android.databinding.DataBindingComponent;

public class NgImItemBinding extends ImListItemContentBinding  {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Maps each child view id to its slot in the bindings array; slot 0 is left for the root,
        // so the highest slot, 9, fits the count of 10 passed to mapBindings.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds8.ng_im_item_avatar, 1);
        VIEWS_WITH_IDS.put(ViewIds8.ng_single_chat_avatar, 2);
        VIEWS_WITH_IDS.put(ViewIds8.ng_three_right_avatar, 3);
        VIEWS_WITH_IDS.put(ViewIds8.ng_three_top_avatar, 4);
        VIEWS_WITH_IDS.put(ViewIds8.ng_three_left_avatar, 5);
        VIEWS_WITH_IDS.put(ViewIds8.chat_unread_num, 6);
        VIEWS_WITH_IDS.put(ViewIds8.ng_im_title, 7);
        VIEWS_WITH_IDS.put(ViewIds8.ng_im_content, 8);
        VIEWS_WITH_IDS.put(ViewIds8.ng_im_time, 9);
    }

    // Fields
    private long dirtyFlags = -1;

    public NgImItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, VIEWS_WITH_IDS));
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
            // Setting bit 0 marks a pending rebind, so hasPendingBindings returns true until
            // executeBindings resets the flags to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private NgImItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (RoundImageView) bindings[2]
                , (RoundImageView) bindings[5]
                , (RoundImageView) bindings[3]
                , (RoundImageView) bindings[4]
        );
        this.root.setTag(null);
        setRootTag(root);
        // The constructor ends by invalidating, so the first rebind runs executeBindings and
        // clears the initial flags.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
