/*
 * Binds a WatermarkState view model to a switch-line row: title, description and switch state go
 * to the NGSwitchLineView, and the subtitle goes to a hint TextView. Setting the view model sets
 * bit 1 in the dirty flags and requests a rebind. executeBindings copies and clears the flags
 * under the lock, then pushes all four values when bit 1 or bit 2 is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class SwitchLineBinding2 extends SingleSaleItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mRootLayout;

    @NonNull
    private final TextView hintView;

    public SwitchLineBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            // Bit 2 marks a full rebind; together with the view-model bit 1 it forms the mask 0x3
            // that executeBindings checks.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WatermarkState ViewModel) {
        // The model is stored before the dirty bit is raised, so a rebind that sees the bit reads
        // the new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change made while binding is
        // running marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String watermarkStateDescription = null;
        boolean watermarkStateEnabled = false;
        java.lang.String watermarkStateTitle = null;
        java.lang.String watermarkStateSubtitle = null;
        WatermarkState viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model keeps the defaults, so both texts are set to null and the switch
            // is set to false.
            if (viewModel != null) {
                watermarkStateDescription = viewModel.getDescription();
                watermarkStateEnabled = viewModel.isEnabled();
                watermarkStateTitle = viewModel.getTitle();
                watermarkStateSubtitle = viewModel.getSubtitle();
            }
        }
        // The same mask is tested twice, once to read the model and once to write the views. After
        // setViewModel alone the flags are 1, and 1 & 0x3 = 1, so both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.hintView, watermarkStateSubtitle);
            NGSwitchLineView.setDescription(this.switchLine, watermarkStateDescription);
            NGSwitchLineView.setTitle(this.switchLine, watermarkStateTitle);
            NGSwitchLineView.setSwitch(this.switchLine, watermarkStateEnabled);
        }
    }

    /**
     * Starts at -1, with all bits set, so the binding reads as pending even before the
     * constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    private SwitchLineBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the switch line, is held by the base class; slot 0, the root, and slot 2, the
        // hint view, are kept here.
        super(bindingComponent, root, 0, (NGSwitchLineView) bindings[1]);

        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);

        hintView = (TextView) bindings[2];
        hintView.setTag(null);
        this.switchLine.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((WatermarkState) variable);
        } else {
            return false;
        }
        return true;
    }
}
