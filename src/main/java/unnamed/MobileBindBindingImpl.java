package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.login.BR;
import com.sankuai.ngboss.login.ui.bind.MobileBindFragment;

/**
 * Generated binding for ng_fragment_mobile_bind. The fragment handles the bind button and the
 * switch link, the listener the send-code button.
 */
public class MobileBindBindingImpl extends MobileBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView mboundView5;

    // dirty flags: 0x1 fragment, 0x2 listener, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public MobileBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views tagged binding_1 to binding_5 fill the other slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MobileBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.sankuai.ng.business.account.ui.CountdownButton) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView5 = (TextView) bindings[5];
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.fragment == variableId) {
            setFragment((MobileBindFragment) variable);
        } else if (BR.listener == variableId) {
            setListener((MobileBindFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(@Nullable MobileBindFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable MobileBindFragment listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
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
        MobileBindFragment fragment = mFragment;
        MobileBindFragment listener = mListener;
        if ((dirtyFlags & 0x5L) != 0) {
            this.submitButton.setOnClickListener(fragment == null ? null : fragment::onBindClick);
            this.mboundView5.setOnClickListener(fragment == null ? null : fragment::onSwitchClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.sendButton.setOnClickListener(listener == null ? null : listener::onSendCodeClick);
        }
    }
}
