/*
 * Binds a portrait video layout whose views are located into a 14-slot array: the view-id table
 * fills slots 3 to 13, slot 0 is the root, slot 1 is the container with an included layout, and
 * slot 2 holds that layout's DishSelectionBinding. The private constructor casts these slots and
 * hands them to the superclass, then marks everything dirty. The dirtyFlags field records pending
 * work: bit 0 is set when the included binding reports a full change, and invalidateAll sets it to
 * 2. executeBindings clears it and only runs the included binding, since no variables are
 * accepted.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.meituan.riverrunplayer.views.RiverRunVideoView;
import com.sankuai.ngboss.mainfeature.patrol.TimeLine;
import android.databinding.DataBindingComponent;

public class VideoPlayerBinding2 extends VideoViewLayoutPortraitBinding {

    /**
     * Sized 14 to match the slot count passed to mapBindings; setIncludes says the view in slot 1
     * holds an include tagged "ng_video_status_layout", whose binding goes into slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeBindings;
    /**
     * Maps view ids to slots 3 through 13; slots 0 to 2 have no entry here.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includeBindings = new ViewDataBinding.IncludedLayouts(14);
        includeBindings.setIncludes(1,
                new String[] {"ng_video_status_layout"},
                new int[] {2},
                new int[] {LayoutRes4.ng_video_status_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds8.playerView, 3);
        viewIdMap.put(ViewIds8.btn_cut, 4);
        viewIdMap.put(ViewIds8.btn_play, 5);
        viewIdMap.put(ViewIds8.btn_full_screen, 6);
        viewIdMap.put(ViewIds8.real_time, 7);
        viewIdMap.put(ViewIds8.create_layout, 8);
        viewIdMap.put(ViewIds8.img_snapshot, 9);
        viewIdMap.put(ViewIds8.btn_create, 10);
        viewIdMap.put(ViewIds8.btn_close, 11);
        viewIdMap.put(ViewIds8.time_line_layout, 12);
        viewIdMap.put(ViewIds8.time_line, 13);
    }

    @NonNull
    private final LinearLayout rootLayout;
    // view dirty flag
    private long dirtyFlags = -1;

    public VideoPlayerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View frameView) {
        this(bindingComponent, frameView, ViewDataBinding.mapBindings(bindingComponent, frameView, 14, includeBindings, viewIdMap));
    }

    private boolean onStatusChanged(DishSelectionBinding statusBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                // ORs in bit 0, keeping any other pending bit, and returning true reports the
                // change as handled; other field ids return false above.
                dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        if (overlayView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits with 2 rather than ORing them in, then invalidates the
            // included binding too and asks for a rebind.
            this.dirtyFlags = 2L;
        }

        overlayView.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included binding runs, so a change
            // reported during that run sets a new bit that is not lost.
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(overlayView);
    }

    private VideoPlayerBinding2(DataBindingComponent bindingComponent, View frameView, Object[] bindingTargets) {
        // The slot indices match the view-id table, for example slot 11 (btn_close) is the first
        // ImageView argument and slot 13 is the TimeLine.
        super(bindingComponent, frameView, 1, (android.widget.ImageView) bindingTargets[11], (android.widget.TextView) bindingTargets[10], (android.widget.ImageView) bindingTargets[4], (android.widget.ImageView) bindingTargets[6], (android.widget.ImageView) bindingTargets[5], (android.widget.RelativeLayout) bindingTargets[8], (android.widget.ImageView) bindingTargets[9], (android.widget.FrameLayout) bindingTargets[1], (RiverRunVideoView) bindingTargets[3], (android.widget.TextView) bindingTargets[7], (DishSelectionBinding) bindingTargets[2], (TimeLine) bindingTargets[13], (android.widget.LinearLayout) bindingTargets[12]);
        rootLayout = (android.widget.LinearLayout) bindingTargets[0];
        // Slots 0 and 1, the two views not found through the view-id table, have their tags
        // cleared here.
        rootLayout.setTag(null);
        videoContainer.setTag(null);
        this.setContainedBinding(overlayView);
        this.setRootTag(frameView);
        // Comes last because invalidateAll calls overlayView, which exists only after the
        // superclass constructor has stored slot 2.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the only one observed, and its changes arrive as the
                // DishSelectionBinding.
                return this.onStatusChanged((DishSelectionBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so callers always get false and nothing is stored.
        return false;
    }
}
