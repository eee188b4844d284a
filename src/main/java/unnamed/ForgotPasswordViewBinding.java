/*
 * Data binding for a layout whose root LinearLayout holds a ForgotPasswordView found by its id.
 * The constructor collects two views, keeps the root itself and hands the ForgotPasswordView at
 * index 1 to the superclass. executeBindings only clears the dirty flags, so this binding writes
 * no values to the views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ng.business.account.ui.widget.ForgotPasswordView;

public class ForgotPasswordViewBinding extends FragmentCheckIdentityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The constructor's invalidateAll replaces this starting value with 0x2.
     */
    private long mDirtyFlags = -1l;
    @NonNull
    private final LinearLayout mBoundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the view's id to slot 1 of the bindings array that the private constructor reads;
        // slot 0 holds the root.
        sViewsWithIds.put(R.id.forgot_password_view, 1);
    }

    public ForgotPasswordViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ForgotPasswordView) bindings[1]);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pending pass, so hasPendingBindings stays true until executeBindings
                // clears the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable IdentityCheckFragment viewModel) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // reads none of it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((IdentityCheckFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
