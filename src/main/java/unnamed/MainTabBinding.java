/*
 * Data-binding class for a layout that only finds views and binds no variables. The constructor
 * has mapBindings fill a nine-slot array, passes eight of the views to the superclass, and keeps
 * slot 0 as the root FrameLayout. Rebinding is tracked only through mDirtyFlags: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportVoiceUpdateView;
import com.sankuai.ngboss.mainfeature.main.view.v2.MainTabViewV2;

public class MainTabBinding extends MainFragmentV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 根布局
    @NonNull
    private final FrameLayout mRoot;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, which is why
        // 9 is passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ContainerIds.main_root, 1);
        sViewsWithIds.put(ContainerIds.content, 2);
        sViewsWithIds.put(ContainerIds.bottom_tabs, 3);
        sViewsWithIds.put(ContainerIds.ng_assistant_container, 4);
        sViewsWithIds.put(ContainerIds.ng_assistant_question, 5);
        sViewsWithIds.put(ContainerIds.ng_assistant_close, 6);
        sViewsWithIds.put(ContainerIds.ng_smart_support_voice_update_view, 7);
        sViewsWithIds.put(ContainerIds.ng_main_fragment_introduction, 8);
    }


    public MainTabBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Returns true from construction until executeBindings runs, because the flags start nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, because there are no variables or observed fields to write into
        // the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirtyFlag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private MainTabBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 3 comes first and
        // slot 8 comes before slot 7. Each cast must match the view type that its id maps to.
        super(bindingComponent, root, 0,
                (MainTabViewV2) bindings[3],
                (FrameLayout) bindings[2],
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[6],
                (LinearLayout) bindings[4],
                (TextView) bindings[5],
                (ViewPager) bindings[8],
                (SmartSupportVoiceUpdateView) bindings[7]);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so mDirtyFlags is all ones here and
        // invalidateAll sets it to 1.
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
