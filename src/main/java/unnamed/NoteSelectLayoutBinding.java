/*
 * Binds a note-selection layout made of nine views. The root and a frame are kept privately, seven
 * more are handed to AsyncSelectBinding, and one of those is an included empty-state layout with
 * its own binding. The class has no variables of its own. Its work is keeping that included
 * binding in step by forwarding invalidation, lifecycle owner and execution to it, and by tracking
 * changes in a dirty-flag field.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.select.NGCheckBox;
import com.sankuai.ngboss.ui.select.NGSelectView;
import android.arch.lifecycle.LifecycleOwner;

public class NoteSelectLayoutBinding extends AsyncSelectBinding {
    /**
     * Nine slots match the nine views that mapBindings collects. The include registered below puts
     * the empty-state layout into slot 2, under the view at slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * Bit 0x1 is set when the included empty layout reports a whole-object change, and the value
     * is 2 after invalidateAll. executeBindings resets it to zero.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes.setIncludes(1, new String[]{"ng_common_empty_layout"}, new int[]{2}, new int[]{LayoutRes4.ng_common_empty_layout});
        // Maps each view id to its slot in the array that mapBindings fills, so the constructor
        // can cast array[3] through array[8] to their view types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ll_note, 3);
        sViewsWithIds.put(ViewIds8.tv_note, 4);
        sViewsWithIds.put(ViewIds8.ng_select_view, 5);
        sViewsWithIds.put(ViewIds8.btn_ok, 6);
        sViewsWithIds.put(ViewIds8.ng_select_all, 7);
        sViewsWithIds.put(ViewIds8.btn_confirm, 8);
    }
    
    public NoteSelectLayoutBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, NoteSelectLayoutBinding.sIncludes, NoteSelectLayoutBinding.sViewsWithIds));
    }
    
    private NoteSelectLayoutBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 1 is the count of observed local fields. Field 0 is the empty layout, which
        // onFieldChange routes to onEmptyLayoutChanged.
        super(dataBindingComponent, view, 1, (Button)array[8], (LinearLayout)array[6], (LinearLayout)array[3], (LinearLayoutBinding2)array[2], (NGCheckBox)array[7], (NGSelectView)array[5], (TextView)array[4]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout)array[0];
        this.mboundView0.setTag((Object)null);
        (this.mboundView1 = (FrameLayout)array[1]).setTag((Object)null);
        this.setContainedBinding(this.emptyLayout);
        this.setRootTag(view);
        // Marks this binding dirty, invalidates the included layout and requests a rebind, so the
        // first bindings run without an explicit call.
        this.invalidateAll();
    }
    
    private boolean onEmptyLayoutChanged(final LinearLayoutBinding2 linearLayoutBinding2, final int n) {
        // Only a whole-object change of the included binding marks this binding dirty.
        // Property-specific ids are ignored and return false.
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout also counts, because this binding executes it.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.emptyLayout.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Nothing here reads the flags, so execution amounts to clearing them and running the
        // included layout's bindings.
        executeBindingsOn(this.emptyLayout);
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onEmptyLayoutChanged((LinearLayoutBinding2)o, n2);
            }
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
