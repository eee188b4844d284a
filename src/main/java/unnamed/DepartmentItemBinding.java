/*
 * Binds a department row layout: a root LinearLayout holding a department line, a setting line and
 * a divider, driven by the department, hasSelection and showDepartment values. Each setter records
 * a dirty bit under the object's lock and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. Bit 0x1 tracks department, 0x2
 * hasSelection, 0x4 showDepartment and 0x8 a full refresh, so every mask tested there includes
 * 0x8.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import android.databinding.DataBindingComponent;

public class DepartmentItemBinding extends BaseDepartmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits that setters set and executeBindings reads and clears; every access
     * synchronizes on this binding.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public DepartmentItemBinding(@Nullable final DataBindingComponent component, @NonNull final View root) {
        // Has the data binding library collect four views from root into an array by their binding
        // tags; this layout lists no included layouts and no id-only views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, DepartmentItemBinding.sIncludes, DepartmentItemBinding.sViewsWithIds));
    }

    private DepartmentItemBinding(final DataBindingComponent component, final View root, final Object[] objects) {
        // Index 0 is the root LinearLayout, 1 and 2 the department and setting lines, 3 the
        // divider; the 0 is the count of observed fields, and there are none here.
        super(component, root, 0, (NGSingleLineView) objects[1], (NGSingleLineView) objects[2], (View) objects[3], (LinearLayout) objects[0]);
        this.mDirtyFlags = -1L;
        (this.departmentLine).setTag((Object) null);
        (this.settingLine).setTag((Object) null);
        (this.divider).setTag((Object) null);
        (this.rootLayout).setTag((Object) null);
        this.setRootTag(root);
        // Replaces the -1 set above with the single full-refresh bit and schedules the first
        // binding pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because every mask in executeBindings contains 0x8, so n = 8 runs
            // all four update blocks, including the fixed titles that only a full refresh applies.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No value here is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void setHasSelection(@Nullable Boolean hasSelection) {
        this.hasSelection = hasSelection;
        synchronized (this) {
            // Marks only the 0xa block dirty; e.g. with n = 0x2 the next pass updates just the
            // setting line's editable, hint and necessary state.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasSelection);
        super.requestRebind();
    }

    @Override
    public void setShowDepartment(@Nullable Boolean showDepartment) {
        this.showDepartment = showDepartment;
        synchronized (this) {
            // With n = 0x4 only the 0xc block runs, changing the setting line and divider
            // visibility.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showDepartment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long n = 0L;
        int visibility = 0;
        boolean editable = false;
        String hint = null;
        // Taking and resetting the bits under the lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DepartmentTO department = this.department;
        final Boolean hasSelectionValue = this.hasSelection;
        final Boolean showDepartment = this.showDepartment;
        String departName = null;
        // A null department leaves departName null, so the setting line's text is cleared.
        if ((n & 0x9L) != 0x0L && department != null) {
            departName = department.getDepartName();
        }
        if ((n & 0xaL) != 0x0L) {
            // safeUnbox turns a null Boolean into false, so an unset hasSelection makes the line
            // editable and required and gives it a hint.
            final boolean hasSelection = ViewDataBinding.safeUnbox(hasSelectionValue);
            if ((n & 0xaL) != 0x0L) {
                if (hasSelection) {
                    n |= 0x20L;
                    n |= 0x200L;
                } else {
                    n |= 0x10L;
                    n |= 0x100L;
                }
            }
            editable = !hasSelection;
            // With a selection, hint stays null and the setting line's hint is cleared.
            if (!hasSelection) {
                hint = "\u8bf7\u9009\u62e9";
            }
        }
        if ((n & 0xcL) != 0x0L) {
            final boolean showDepartmentBool = ViewDataBinding.safeUnbox(showDepartment);
            if ((n & 0xcL) != 0x0L) {
                if (showDepartmentBool) {
                    n |= 0x80L;
                } else {
                    n |= 0x40L;
                }
            }
            if (!showDepartmentBool) {
                // 8 is View.GONE; otherwise visibility stays 0, View.VISIBLE. A null
                // showDepartment unboxes to false and hides both views.
                visibility = 8;
            }
        }
        if ((n & 0x8L) != 0x0L) {
            // These titles and this hint depend on no value, so they are set only on a full
            // refresh.
            NGSingleLineView.setHint(this.departmentLine, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setTitle(this.departmentLine, "\u51fa\u54c1\u90e8\u95e8");
            NGSingleLineView.setTitle(this.settingLine, "\u8bbe\u7f6e\u51fa\u54c1\u90e8\u95e8");
        }
        // The setting line and divider share one visibility value, so they show or hide together.
        if ((n & 0xcL) != 0x0L) {
            (this.settingLine).setVisibility(visibility);
            (this.divider).setVisibility(visibility);
        }
        if ((n & 0xaL) != 0x0L) {
            NGSingleLineView.setEditable(this.settingLine, editable);
            NGSingleLineView.setHint(this.settingLine, hint);
            // Necessary mirrors editable: the line is marked required only while nothing is
            // selected.
            NGSingleLineView.setNecessary(this.settingLine, editable);
        }
        if ((n & 0x9L) != 0x0L) {
            NGSingleLineView.setText(this.settingLine, departName);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only these two ids are handled; a non-Boolean value passed for either one fails the
        // cast.
        if (BR.hasSelection == variableId) {
            setHasSelection((Boolean) variable);
        } else if (BR.showDepartment == variableId) {
            setShowDepartment((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
