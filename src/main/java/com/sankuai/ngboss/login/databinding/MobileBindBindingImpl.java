/*
 * Connects a MobileBindPresenter to the mobile-bind layout by setting click listeners on three
 * views: mTitleText calls onTitleClick, mSubmitButton onSubmitClick and mSendCodeButton
 * onSendCodeClick. setPresenter or setVariable stores the presenter and sets bit 0 of mDirtyFlags,
 * invalidateAll sets bit 1, and executeBindings rebuilds the listeners when either bit is set. The
 * three listener objects are made once and reused, each repointed at the current presenter; when
 * the presenter is null every one of the three views gets a null listener.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.BR;
import com.sankuai.ngboss.login.ui.bind.MobileBindPresenter;

public class MobileBindBindingImpl extends FragmentMobileBindBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 4 to 8 of the nine-slot array; slots 0 to 3 are not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.mobile_container, 4);
        sViewsWithIds.put(AppResources.ViewIds.username_title_tv, 5);
        sViewsWithIds.put(AppResources.ViewIds.phone_number, 6);
        sViewsWithIds.put(AppResources.ViewIds.password_title_tv, 7);
        sViewsWithIds.put(AppResources.ViewIds.sms_code, 8);
    }

    // views
    private final LinearLayout mRoot;
    // listeners
    private MobileBindClickListenerA mOnClickA;
    /**
     * Listener fields stay null until the first pass with a presenter, then keep one object each
     * for later passes.
     */
    private MobileBindClickListenerB mOnClickB;
    private MobileBindClickListenerC mOnClickC;
    // dirty flags: bit 0 = presenter changed, bit 1 = invalidate all
    private long mDirtyFlags = -1L;

    public MobileBindBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root and becomes mRoot; slot 4 goes to mContainer, 1 to mSendCodeButton, 3 to
     * mSubmitButton, 2 to mTitleText, 7 to mHintText, 6 to mPhoneInput, 8 to mCodeInput and 5 to
     * mFooterText. The zero means no local fields are observed.
     */
    private MobileBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (CountdownButton) bindings[1]
                , (Button) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (InputClearText) bindings[6]
                , (InputClearText) bindings[8]
                , (TextView) bindings[5]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Tags are cleared on the root and on the three views that receive listeners.
        this.mSendCodeButton.setTag(null);
        this.mSubmitButton.setTag(null);
        this.mTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the invalidate-all bit alone. 0x2 & 0x3 is nonzero,
            // so executeBindings() still rebinds.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(MobileBindPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // ORed, so a pending invalidate-all bit survives: construction then setPresenter gives
            // 0x3, handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under one lock keeps bits set after this point for
            // the next pass.
            mDirtyFlags = 0;
        }
        MobileBindPresenter Presenter = mPresenter;
        MobileBindClickListenerC PresenterCOnClickAndroidViewViewC = null;
        MobileBindClickListenerA PresenterOnClickAndroidViewViewA = null;
        MobileBindClickListenerB PresenterOnClickAndroidViewViewB = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Presenter != null) {
                    // Worked case: the first pass with presenter P creates mOnClickA bound to P; a
                    // later setPresenter(Q) leaves the same object, now bound to Q.
                    PresenterOnClickAndroidViewViewA = (((mOnClickA == null) ? (mOnClickA = new MobileBindClickListenerA()) : mOnClickA).withPresenter(Presenter));
                    PresenterOnClickAndroidViewViewB = (((mOnClickB == null) ? (mOnClickB = new MobileBindClickListenerB()) : mOnClickB).withPresenter(Presenter));
                    PresenterCOnClickAndroidViewViewC = (((mOnClickC == null) ? (mOnClickC = new MobileBindClickListenerC()) : mOnClickC).withPresenter(Presenter));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Letters do not follow the view order: listener C goes to the send-code button, B to
            // the submit button and A to the title text.
            this.mSendCodeButton.setOnClickListener(PresenterCOnClickAndroidViewViewC);
            this.mSubmitButton.setOnClickListener(PresenterOnClickAndroidViewViewB);
            this.mTitleText.setOnClickListener(PresenterOnClickAndroidViewViewA);
        }
    }
    // Listener Stub Implementations

    public static class MobileBindClickListenerA implements android.view.View.OnClickListener{
        private MobileBindPresenter value;
        public MobileBindClickListenerA withPresenter(MobileBindPresenter value) {
            this.value = value;
            // Null in gives null out, so a listener is never returned without a presenter.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Relies on value being non-null; executeBindings attaches this listener only after
            // giving it a non-null presenter.
            this.value.onTitleClick(arg0);
        }
    }
    public static class MobileBindClickListenerB implements android.view.View.OnClickListener{
        private MobileBindPresenter value;
        public MobileBindClickListenerB withPresenter(MobileBindPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }
    public static class MobileBindClickListenerC implements android.view.View.OnClickListener{
        private MobileBindPresenter value;
        public MobileBindClickListenerC withPresenter(MobileBindPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSendCodeClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.presenter; a value of another type fails the cast, and other ids return
        // false.
        if (BR.presenter == variableId) {
            setPresenter((MobileBindPresenter) variable);
        } else {
            return false;
        }
        return true;
    }
}
