/*
 * Binds a PackageSpecialRuleItem to a row: ruleName goes to a TextView, packagePriceText to
 * nameEdit and thresholdText to valueEdit, and checked switches iconView between VISIBLE and GONE.
 * Text watchers carry edits back, so typing in nameEdit calls setReduceValue and typing in
 * valueEdit calls setThreshold on the current item. setViewModel sets bit 0x1 in mDirtyFlags and
 * invalidateAll sets 0x4; executeBindings reads and clears them under the object lock.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EditFieldBindingImpl extends SpecialRuleDishItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // Inverse Binding Event Handlers
    private ChangeListener nameEdittextandroidTextAttrChanged = new ChangeListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.reduceValue
            String nameEdittextandroidTextAttrGet = TextViewBindingAdapter.getTextString(EditFieldBindingImpl.this.nameEdit);
            // Reads the current item when the text changes, so edits reach whichever item is
            // bound; with no item the text is dropped.
            PackageSpecialRuleItem viewModel = EditFieldBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setReduceValue(nameEdittextandroidTextAttrGet);
            }
        }
    };
    /**
     * Same pattern as the listener above, for valueEdit and threshold.
     */
    private ChangeListener valueEdittextandroidTextAttrChanged = new ChangeListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.threshold
            String valueEdittextandroidTextAttrGet = TextViewBindingAdapter.getTextString(EditFieldBindingImpl.this.valueEdit);
            PackageSpecialRuleItem viewModel = EditFieldBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setThreshold(valueEdittextandroidTextAttrGet);
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    public EditFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 5 views into the array that the private constructor
        // indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (ImageView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.nameEdit.setTag(null);
        this.valueEdit.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which is also when the text watchers get attached.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set, including the 0x4 left by invalidateAll before the
            // first bind.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full rebind replaces any pending bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a field change, so changes made inside the item do not rebind; only
        // setViewModel or invalidateAll do.
        return false;
    }

    @Override
    public void setViewModel(@Nullable PackageSpecialRuleItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // OR keeps a pending 0x4 so a full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.R);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelChecked = false;
        String viewModelThresholdText = null;
        String viewModelRuleName = null;
        String viewModelPackagePriceText = null;
        int viewModelCheckedViewVISIBLEViewGONE = 0;
        synchronized (this) {
            // Flags are copied and cleared together, so a change arriving during binding schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PackageSpecialRuleItem viewModel = this.viewModel;

        // Mask 0x5 covers a new item (0x1) and a full rebind (0x4); a null item leaves the texts
        // null and the icon GONE.
        if ((dirtyFlags & 0x5L) != 0) {


                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.isChecked();
                    // read viewModel.thresholdText
                    viewModelThresholdText = viewModel.getThresholdText();
                    // read viewModel.ruleName
                    viewModelRuleName = viewModel.getRuleName();
                    // read viewModel.packagePriceText
                    viewModelPackagePriceText = viewModel.getPackagePriceText();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.checked ? View.VISIBLE : View.GONE
                viewModelCheckedViewVISIBLEViewGONE = viewModelChecked ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // After setViewModel alone the flags are 0x1, so the texts and icon update but the
        // watchers are not reattached.
        if ((0x5L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelRuleName);
            TextViewBindingAdapter.setText(this.nameEdit, viewModelPackagePriceText);
            TextViewBindingAdapter.setText(this.valueEdit, viewModelThresholdText);
            this.iconView.setVisibility(viewModelCheckedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the after-change listener is set; the other three watcher callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameEdittextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.valueEdit, null, null, null, valueEdittextandroidTextAttrChanged);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.R == variableId) {
            // A variable of another type throws ClassCastException from this cast.
            setViewModel((PackageSpecialRuleItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
