/*
 * Data binding for the promotion channel page that maps a LinearLayout root, an NGSelectView and
 * an OK button out of a 3-slot array. setVariable accepts only BR.fragment and forwards it to
 * setFragment; any other id returns false. No expression reads the fragment, so dirtyFlags only
 * records whether a rebind pass is pending: invalidateAll sets it and executeBindings clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.select.NGSelectView;

/**
 * Binding whose one variable, the page (fragment), is only stored; it exposes the select view and the confirm button.
 */
public class PromotionChannelSelectBinding extends PromotionChannelSelectFragmentBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    /**
     * Pending-change bits, touched only under this object's lock; only zero versus nonzero matters
     * here.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public PromotionChannelSelectBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includes, viewIdsMap));
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The layout has no observable fields, so a field change never triggers a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    
    private PromotionChannelSelectBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The button comes from slot 2 and the select view from slot 1, which are the indices
        // stored for their ids in the static block.
        super(dataBindingComponent, view, 0, (Button)array[2], (NGSelectView)array[1]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        // The value stored for each id is the array slot the constructor casts; changing one
        // without the other breaks those casts.
        PromotionChannelSelectBinding.viewIdsMap.put(ViewIds8.ng_promotion_channel_select_view, 1);
        PromotionChannelSelectBinding.viewIdsMap.put(ViewIds8.ng_btn_ok, 2);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.fragment == variableId) {
            // A value of any other type throws ClassCastException here instead of returning false.
            setFragment((PromotionChannelFragment) variable);
        } else {
            return false;
        }
        // true tells the caller the variable was taken.
        return true;
    }

    @Override
    public void setFragment(@Nullable PromotionChannelFragment fragment) {
        // The layout binds no expression to fragment, so it is only stored.
        this.mFragment = fragment;
    }
}
