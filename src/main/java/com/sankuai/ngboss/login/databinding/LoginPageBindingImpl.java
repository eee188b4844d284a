/*
 * Connects a LoginPresenter to the login page layout by setting click listeners on three views:
 * mContainer, accountTabContainer and thirdLoginContainer call the presenter's onContainerClick,
 * onAccountTabClick and onThirdLoginClick. setPresenter or setVariable stores the presenter and
 * sets bit 0 of mDirtyFlags, invalidateAll sets bit 1, and either leads executeBindings to rebuild
 * the listeners on its next pass. The three listener objects are created lazily once and then
 * reused, each repointed at the current presenter; with no presenter all three views get a null
 * listener.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.ui.WrapContentViewPager;
import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.BR;
import com.sankuai.ngboss.login.ui.login.LoginPresenter;
import com.sankuai.ngboss.login.widget.NgTabIndicator;

public class LoginPageBindingImpl extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 4 to 10 of the eleven-slot array; slots 0 to 3 are not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.ng_title_ti, 4);
        sViewsWithIds.put(AppResources.ViewIds.ng_login_view_pager, 5);
        sViewsWithIds.put(AppResources.ViewIds.ng_tv_other_login, 6);
        sViewsWithIds.put(AppResources.ViewIds.ng_third_login, 7);
        sViewsWithIds.put(AppResources.ViewIds.ng_iv_wechat_login, 8);
        sViewsWithIds.put(AppResources.ViewIds.ng_iv_mobile_login, 9);
        sViewsWithIds.put(AppResources.ViewIds.ng_tv_mobile_login, 10);
    }

    // views
    private final ConstraintLayout mRoot;
    /**
     * Slot 2 of the mapped array, kept here rather than in the base class; it receives the first
     * listener.
     */
    private final LinearLayout mContainer;
    // listeners
    private LoginPageClickListenerA mOnClickA;
    /**
     * Each listener field stays null until the first pass with a presenter, then holds one object
     * reused by later passes.
     */
    private LoginPageClickListenerB mOnClickB;
    private LoginPageClickListenerC mOnClickC;
    // dirty flags: bit 0 = presenter changed, bit 1 = invalidate all
    private long mDirtyFlags = -1L;

    public LoginPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root and slot 2 mContainer, both assigned below; the other slots go to the
     * base constructor in the order shown, and the zero means no local fields are observed.
     */
    private LoginPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (WrapContentViewPager) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[7]
                , (NgTabIndicator) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
        );
        // Tags are cleared on the root, on mContainer and on the two containers that get listeners
        // in executeBindings().
        this.accountTabContainer.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (LinearLayout) bindings[2];
        this.mContainer.setTag(null);
        this.thirdLoginContainer.setTag(null);
        setRootTag(root);
        // Sets bit 1 and requests a rebind, so listeners are applied once even if setPresenter is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No observable fields are registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    public void setPresenter(com.sankuai.ngboss.login.ui.login.LoginPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.presenter are told before the rebind is requested.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so bits set later wait for the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginPageClickListenerC presenterCOnClickAndroidViewViewC = null;
        com.sankuai.ngboss.login.ui.login.LoginPresenter presenter = this.presenter;
        LoginPageClickListenerA presenterOnClickAndroidViewViewA = null;
        LoginPageClickListenerB presenterOnClickAndroidViewViewB = null;

        // Mask 0x3 matches bit 0 or bit 1. After setPresenter the flags are 0x1, after invalidateAll() they
        // are 0x2, and both rebind.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null presenter the three locals stay null and the views below lose their
                // listeners.
                if (presenter != null) {
                    // Worked case: the first pass with presenter P creates mOnClickA and points it
                    // at P; a later setPresenter(Q) reuses that same object and points it at Q.
                    presenterOnClickAndroidViewViewA = (((mOnClickA == null) ? (mOnClickA = new LoginPageClickListenerA()) : mOnClickA).withPresenter(presenter));
                    presenterOnClickAndroidViewViewB = (((mOnClickB == null) ? (mOnClickB = new LoginPageClickListenerB()) : mOnClickB).withPresenter(presenter));
                    presenterCOnClickAndroidViewViewC = (((mOnClickC == null) ? (mOnClickC = new LoginPageClickListenerC()) : mOnClickC).withPresenter(presenter));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mContainer.setOnClickListener(presenterOnClickAndroidViewViewA);
            this.accountTabContainer.setOnClickListener(presenterOnClickAndroidViewViewB);
            this.thirdLoginContainer.setOnClickListener(presenterCOnClickAndroidViewViewC);
        }
    }
    // Listener Stub Implementations

    public static class LoginPageClickListenerA implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public LoginPageClickListenerA withPresenter(LoginPresenter value) {
            this.value = value;
            // Returns null for a null presenter so the result can go straight to
            // setOnClickListener; executeBindings only calls it with a non-null one.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Uses the presenter from the last withPresenter call; executeBindings installs this
            // listener only when that presenter is non-null.
            this.value.onContainerClick(arg0);
        }
    }
    public static class LoginPageClickListenerB implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public LoginPageClickListenerB withPresenter(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onAccountTabClick(arg0);
        }
    }
    public static class LoginPageClickListenerC implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public LoginPageClickListenerC withPresenter(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onThirdLoginClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.presenter is accepted; any other id returns false without changes.
        if (BR.presenter == variableId) {
            setPresenter((com.sankuai.ngboss.login.ui.login.LoginPresenter) variable);
        } else {
            return false;
        }
        return true;
    }
}
