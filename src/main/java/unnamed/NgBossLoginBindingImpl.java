package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.login.ui.login.NgBossLoginFragment;

/**
 * Generated binding for ng_fragment_login. Its one variable, the presenter, supplies the click
 * handlers of the forgot-password link, region toggle, enterprise and WeChat log-in.
 */
public class NgBossLoginBindingImpl extends NgBossLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public NgBossLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views tagged binding_1 to binding_8 fill the other slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NgBossLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sankuai.ngboss.login.widget.NgTabIndicator) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.login.BR.presenter == variableId) {
            setPresenter((NgBossLoginFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable NgBossLoginFragment presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.login.BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NgBossLoginFragment presenter = mPresenter;
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a presenter the views get no click handlers.
            this.forgetPasswordView.setOnClickListener(presenter == null ? null : presenter::onForgetPasswordClick);
            this.regionToggle.setOnClickListener(presenter == null ? null : presenter::onRegionToggleClick);
            this.enterpriseLoginView.setOnClickListener(presenter == null ? null : presenter::onEnterpriseLoginClick);
            this.thirdPartLoginView.setOnClickListener(presenter == null ? null : presenter::onThirdPartLoginClick);
        }
    }
}
