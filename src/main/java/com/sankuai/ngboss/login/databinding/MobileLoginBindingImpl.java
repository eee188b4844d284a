/*
 * Connects a MobileLoginPresenter to the mobile-login layout by setting click listeners on three
 * views: mSubmitButton calls onSubmitClick, mSendCodeButton onSendCodeClick and mPasswordContainer
 * onPasswordContainerClick. setPresenter or setVariable stores the presenter and sets bit 0 of
 * mDirtyFlags, invalidateAll sets bit 1, and executeBindings rebuilds the listeners whenever
 * either bit is set. One object per listener class is created on the first pass with a presenter
 * and reused after that; a null presenter leaves all three views with a null listener.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.BR;
import com.sankuai.ngboss.login.ui.login.MobileLoginPresenter;

public class MobileLoginBindingImpl extends FragmentMobileLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 4 to 11 of the twelve-slot array; slots 0 to 3 are not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.mobile_container, 4);
        sViewsWithIds.put(AppResources.ViewIds.international_code, 5);
        sViewsWithIds.put(AppResources.ViewIds.inter_code_arrow, 6);
        sViewsWithIds.put(AppResources.ViewIds.phone_number, 7);
        sViewsWithIds.put(AppResources.ViewIds.sms_code, 8);
        sViewsWithIds.put(AppResources.ViewIds.ll_protocols, 9);
        sViewsWithIds.put(AppResources.ViewIds.confirm_user_protocol, 10);
        sViewsWithIds.put(AppResources.ViewIds.ng_tv_protocals, 11);
    }

    // views
    private final LinearLayout mRoot;
    // listeners
    private MobileLoginClickListenerA mOnClickA;
    /**
     * Each listener field is filled on the first pass with a presenter and reused by every later
     * pass.
     */
    private MobileLoginClickListenerB mOnClickB;
    private MobileLoginClickListenerC mOnClickC;
    // dirty flags: bit 0 = presenter changed, bit 1 = invalidate all
    private long mDirtyFlags = -1L;

    public MobileLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 becomes mRoot below. The rest go to the base constructor: 10 mCheckBox, 6 mLogoImage,
     * 1 mPasswordContainer, 5 mPasswordTitle, 9 mProtocolContainer, 4 mContainer, 2
     * mSendCodeButton, 3 mSubmitButton, 11 mTitleText, 7 mPhoneInput, 8 mCodeInput. The zero means
     * no local fields are observed.
     */
    private MobileLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[10]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[4]
                , (CountdownButton) bindings[2]
                , (Button) bindings[3]
                , (TextView) bindings[11]
                , (InputClearText) bindings[7]
                , (InputClearText) bindings[8]
        );
        // Tags are cleared on the root and on the three views that receive listeners in
        // executeBindings.
        this.mPasswordContainer.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mSendCodeButton.setTag(null);
        this.mSubmitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bits collapse to 0x2, which still passes the 0x3
            // checks.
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
    public void setPresenter(MobileLoginPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // ORed so that an invalidate-all still pending is kept; construction then setPresenter
            // gives 0x3, served by one pass.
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
            // Clearing under the same lock as the setters means bits set after this line wait for
            // the next pass.
            mDirtyFlags = 0;
        }
        MobileLoginPresenter Presenter = mPresenter;
        MobileLoginClickListenerC PresenterCOnClickAndroidViewViewC = null;
        MobileLoginClickListenerB PresenterOnClickAndroidViewViewB = null;
        MobileLoginClickListenerA PresenterOnClickAndroidViewViewA = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Presenter != null) {
                    // Worked case: a first pass with presenter P creates mOnClickA bound to P;
                    // after setPresenter(Q) the next pass binds that same object to Q.
                    PresenterOnClickAndroidViewViewA = (((mOnClickA == null) ? (mOnClickA = new MobileLoginClickListenerA()) : mOnClickA).withPresenter(Presenter));
                    PresenterOnClickAndroidViewViewB = (((mOnClickB == null) ? (mOnClickB = new MobileLoginClickListenerB()) : mOnClickB).withPresenter(Presenter));
                    PresenterCOnClickAndroidViewViewC = (((mOnClickC == null) ? (mOnClickC = new MobileLoginClickListenerC()) : mOnClickC).withPresenter(Presenter));
            }
        }
        // Listener letters do not follow the view order: C goes to mPasswordContainer, B to
        // mSendCodeButton and A to mSubmitButton.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mPasswordContainer.setOnClickListener(PresenterCOnClickAndroidViewViewC);
            this.mSendCodeButton.setOnClickListener(PresenterOnClickAndroidViewViewB);
            this.mSubmitButton.setOnClickListener(PresenterOnClickAndroidViewViewA);
        }
    }
    // Listener Stub Implementations

    public static class MobileLoginClickListenerA implements android.view.View.OnClickListener{
        private MobileLoginPresenter value;
        public MobileLoginClickListenerA withPresenter(MobileLoginPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so the result can go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Relies on value being non-null; executeBindings attaches this listener only after
            // binding it to a non-null presenter.
            this.value.onSubmitClick(arg0);
        }
    }
    public static class MobileLoginClickListenerB implements android.view.View.OnClickListener{
        private MobileLoginPresenter value;
        public MobileLoginClickListenerB withPresenter(MobileLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSendCodeClick(arg0);
        }
    }
    public static class MobileLoginClickListenerC implements android.view.View.OnClickListener{
        private MobileLoginPresenter value;
        public MobileLoginClickListenerC withPresenter(MobileLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onPasswordContainerClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.presenter is accepted; other ids return false and a value of another type fails
        // the cast.
        if (BR.presenter == variableId) {
            setPresenter((MobileLoginPresenter) variable);
        } else {
            return false;
        }
        return true;
    }
}
