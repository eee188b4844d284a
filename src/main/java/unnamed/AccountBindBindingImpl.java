package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.login.BR;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.ui.bind.AccountBindFragment;

/**
 * Generated binding for ng_fragment_account_bind. The history arrow shows while the view model's
 * accountsAvailable is true; the arrow, confirm button and switch link call the fragment, and the
 * listener follows the show-password toggle.
 */
public class AccountBindBindingImpl extends AccountBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ImageView mboundView2;

    @NonNull
    private final TextView mboundView7;

    // dirty flags: 0x1 viewModel.accountsAvailable, 0x2 fragment, 0x4 viewModel, 0x8 listener,
    // 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public AccountBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views tagged binding_1 to binding_7 fill the other slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AccountBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sankuai.ngboss.login.widget.ClearEditText) bindings[1]
            , (android.view.View) bindings[3]
            , (com.sankuai.ngboss.login.widget.ClearEditText) bindings[4]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView7 = (TextView) bindings[7];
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.fragment == variableId) {
            setFragment((AccountBindFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else if (BR.listener == variableId) {
            setListener((CompoundButton.OnCheckedChangeListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(@Nullable AccountBindFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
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
        AccountBindFragment fragment = mFragment;
        LoginViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x15L) != 0) {
            // The arrow follows viewModel.accountsAvailable; without a value it stays hidden.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.accountsAvailable);
            Boolean available = viewModel == null ? null : viewModel.accountsAvailable.getValue();
            this.mboundView2.setVisibility(Boolean.TRUE.equals(available) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView2.setOnClickListener(fragment == null ? null : fragment::onDropdownClick);
            this.submitButton.setOnClickListener(fragment == null ? null : fragment::onConfirmClick);
            this.mboundView7.setOnClickListener(fragment == null ? null : fragment::onSwitchClick);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.showPasswordCheck.setOnCheckedChangeListener(mListener);
        }
    }
}
