/*
 * Data-binding class for a landscape video layout. mapBindings fills 16 slots: slot 0 is the root
 * RelativeLayout, slot 1 is an included status layout bound as a DishSelectionBinding, and slots 2
 * to 15 are the named views. No variables are declared, and the only observed field is the
 * included binding. For that reason, pending checks, invalidation and execution are each passed on
 * to the include alongside this binding's own dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.riverrunplayer.views.RiverRunVideoView;
import com.sankuai.ngboss.mainfeature.patrol.TimeLine;

public class VideoPlayerBinding extends VideoViewLandscapeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 records a change in the included binding and bit 2 a full invalidation; starting at -1
     * sets all bits, so the first hasPendingBindings is true.
     */
    private long mDirtyFlags = -1L;

    static {
        // The include sits inside slot 0, lands in slot 1 and uses the ng_video_status_layout
        // resource.
        sIncludes.setIncludes(0, new String[]{"ng_video_status_layout"}, new int[]{1}, new int[]{LayoutRes4.ng_video_status_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.playerView, 2);
        sViewsWithIds.put(ViewIds8.poi_name, 3);
        sViewsWithIds.put(ViewIds8.area_name, 4);
        sViewsWithIds.put(ViewIds8.status, 5);
        sViewsWithIds.put(ViewIds8.btn_cut, 6);
        sViewsWithIds.put(ViewIds8.create_layout, 7);
        sViewsWithIds.put(ViewIds8.img_snapshot, 8);
        sViewsWithIds.put(ViewIds8.btn_create, 9);
        sViewsWithIds.put(ViewIds8.btn_close, 10);
        sViewsWithIds.put(ViewIds8.time_line_layout, 11);
        sViewsWithIds.put(ViewIds8.btn_play, 12);
        sViewsWithIds.put(ViewIds8.real_time, 13);
        sViewsWithIds.put(ViewIds8.time_line, 14);
        sViewsWithIds.put(ViewIds8.btn_full_screen, 15);

    }

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private boolean onStatusLayoutChanged(DishSelectionBinding viewBinding, int localFieldId) {
        // Only a whole-object change (BR._all) marks bit 1; a change to a single field of the
        // include returns false here.
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding, the single observed field, declared by
            // passing 1 to the base constructor.
            case 0:
                return onStatusLayoutChanged((DishSelectionBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The include can hold pending work of its own even when this binding is clean.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Invalidating the include as well keeps a full rebind from leaving its views stale.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The include's bindings run in the same pass, after this binding's flags are cleared.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[4], (ImageView) bindings[10], (TextView) bindings[9], (ImageView) bindings[6], (ImageView) bindings[15], (ImageView) bindings[12], (RelativeLayout) bindings[7], (ImageView) bindings[8], (RiverRunVideoView) bindings[2], (TextView) bindings[3], (TextView) bindings[13], (RelativeLayout) bindings[0], (TextView) bindings[5], (DishSelectionBinding) bindings[1], (TimeLine) bindings[14], (LinearLayout) bindings[11]);
        this.progressLayout.setTag(null);
        // Registers the include as a child of this binding before the first invalidateAll.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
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
