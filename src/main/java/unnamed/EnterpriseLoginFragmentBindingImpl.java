package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.ngboss.login.BR;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.ui.login.EnterpriseLoginFragment;

/**
 * Generated binding for ng_fragment_enterprise. The history arrow shows while the view model's
 * hasHistoryAccount is true; it, the log-in button and the forgot-password link call the
 * fragment's click methods.
 */
public class EnterpriseLoginFragmentBindingImpl extends EnterpriseLoginFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ImageView mboundView4;

    @NonNull
    private final android.widget.TextView mboundView11;

    // dirty flags: 0x1 viewModel.hasHistoryAccount, 0x2 viewModel, 0x4 fragment, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public EnterpriseLoginFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views tagged binding_1 to binding_11 fill the other slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EnterpriseLoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.sankuai.ngboss.login.widget.ClearEditText) bindings[2]
            , (com.sankuai.ngboss.login.widget.ClearEditText) bindings[3]
            , (android.view.View) bindings[5]
            , (com.sankuai.ngboss.login.widget.ClearEditText) bindings[6]
            , (android.widget.ToggleButton) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView11 = (android.widget.TextView) bindings[11];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else if (BR.fragment == variableId) {
            setFragment((EnterpriseLoginFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable EnterpriseLoginFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        EnterpriseLoginFragment fragment = mFragment;
        if ((dirtyFlags & 0xbL) != 0) {
            // The arrow follows viewModel.hasHistoryAccount; without a value it stays hidden.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.hasHistoryAccount);
            Boolean hasHistory = viewModel == null ? null : viewModel.hasHistoryAccount.getValue();
            this.mboundView4.setVisibility(Boolean.TRUE.equals(hasHistory) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView4.setOnClickListener(fragment == null ? null : fragment::onDropdownClick);
            this.loginButton.setOnClickListener(fragment == null ? null : fragment::onLoginClick);
            this.mboundView11.setOnClickListener(fragment == null ? null : fragment::onForgetPasswordClick);
        }
    }
}
