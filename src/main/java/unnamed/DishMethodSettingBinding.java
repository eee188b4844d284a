/*
 * Binds a dish method settings layout. The public constructor finds 13 views in the inflated root
 * and hands them to the base binding. The first executeBindings pass fills the multi-select switch
 * row with a fixed description, makes it switchable and sets its title from a string resource. The
 * layout has no variables and no observed fields, so after that pass only invalidateAll marks it
 * dirty again.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSwitchButton;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class DishMethodSettingBinding extends BaseDataBinding7 {

    /**
     * Starts as -1 so every bit is pending before the first bind; invalidateAll narrows it to 0x1,
     * the only bit executeBindings checks.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ContainerIds.ng_method_select, 2);
        sViewsWithIds.put(ContainerIds.ng_method_switch, 3);
        sViewsWithIds.put(ContainerIds.ng_lable, 4);
        sViewsWithIds.put(ContainerIds.ng_add_method, 5);
        sViewsWithIds.put(ContainerIds.ng_method_list, 6);
        sViewsWithIds.put(ContainerIds.ng_empty_view, 7);
        sViewsWithIds.put(ContainerIds.ng_state_notice_image, 8);
        sViewsWithIds.put(ContainerIds.ng_state_notice_text, 9);
        sViewsWithIds.put(ContainerIds.ng_state_notice_button, 10);
        sViewsWithIds.put(ContainerIds.ng_bottom_button, 11);
        sViewsWithIds.put(ContainerIds.ng_next, 12);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public DishMethodSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array length, covering slots 0 to 12 read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DishMethodSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order; a wrong slot would fail
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[6]
            , (NGSwitchLineView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (NGSwitchButton) bindings[3]
            , (Button) bindings[12]
            , (Button) bindings[10]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings located these two views by their tags, which are cleared once the views are
        // held.
        this.rootLayout.setTag(null);
        this.multiSwitch.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the switch row gets its text and title.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll during binding sets
        // them again for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
                NGSwitchLineView.setDescription(this.multiSwitch,
                    "\u4f8b\u5982\uff1a\u70e4\u9c7c\u53ef\u4ee5\u540c\u65f6\u9009\u62e9\u8c46\u8c49\u3001\u9ebb\u8fa3\u4e24\u79cd\u505a\u6cd5");
                NGSwitchLineView.setSwitchable(this.multiSwitch, true);
                NGSwitchLineView.setTitle(this.multiSwitch, multiSwitch.getResources().getString(R.string.ng_group_multi_select));
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
