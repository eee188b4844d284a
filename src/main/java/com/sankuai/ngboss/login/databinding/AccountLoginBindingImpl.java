/*
 * Keeps the account-login views in step with an AccountLoginPresenter and a LoginViewModel.
 * Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits under the object lock and updates just the views each bit
 * covers. The presenter feeds three reusable click listeners for the international-code container,
 * the account container and the login button. The view model's protocolSigning LiveData picks the
 * account-select arrow drawable, and its protocolLoading LiveData picks the account-container
 * visibility.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.BR;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.ui.login.AccountLoginPresenter;

public class AccountLoginBindingImpl extends AccountLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array returned by mapBindings. Slots 0 to 4 are
     * not listed because they hold the root and the views the constructor finds by tag. The slot
     * numbers must agree with the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.username_container, 5);
        sViewsWithIds.put(AppResources.ViewIds.ng_iv_account_login_username, 6);
        sViewsWithIds.put(AppResources.ViewIds.international_code, 7);
        sViewsWithIds.put(AppResources.ViewIds.inter_code_arrow, 8);
        sViewsWithIds.put(AppResources.ViewIds.ng_account, 9);
        sViewsWithIds.put(AppResources.ViewIds.username_line, 10);
        sViewsWithIds.put(AppResources.ViewIds.password_container, 11);
        sViewsWithIds.put(AppResources.ViewIds.ng_iv_account_login_password, 12);
        sViewsWithIds.put(AppResources.ViewIds.ng_pwd_btn, 13);
        sViewsWithIds.put(AppResources.ViewIds.ng_password, 14);
        sViewsWithIds.put(AppResources.ViewIds.ll_protocols, 15);
        sViewsWithIds.put(AppResources.ViewIds.confirm_user_protocol, 16);
        sViewsWithIds.put(AppResources.ViewIds.ng_tv_protocols, 17);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private AccountLoginBindingImpl.LoginPresenterClickListener loginListener;
    private AccountLoginBindingImpl.LoginClickListener nextListener;
    private AccountLoginBindingImpl.RegisterClickListener registerListener;
    // dirty bits: 0x1 protocolSigning, 0x2 protocolLoading, 0x4 presenter, 0x8 view model, 0x10 full rebind
    private long dirtyFlags = -1L;
    public AccountLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 18 slots, indexes 0 to 17, one for each view the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AccountLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields this binding observes: index 0 for
        // protocolSigning and index 1 for protocolLoading, as registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[16] /* confirm_user_protocol */
            , (android.widget.ImageView) bindings[8] /* inter_code_arrow */
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7] /* international_code */
            , (android.widget.LinearLayout) bindings[15] /* ll_protocols */
            , (com.sankuai.ngboss.login.widget.ClearEditText) bindings[9] /* ng_account */
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12] /* ng_iv_account_login_password */
            , (android.widget.ImageView) bindings[6] /* ng_iv_account_login_username */
            , (android.widget.Button) bindings[4]
            , (com.sankuai.ngboss.login.widget.ClearEditText) bindings[14] /* ng_password */
            , (android.widget.ToggleButton) bindings[13] /* ng_pwd_btn */
            , (android.widget.TextView) bindings[17] /* ng_tv_protocols */
            , (android.widget.RelativeLayout) bindings[11] /* password_container */
            , (android.widget.RelativeLayout) bindings[5] /* username_container */
            , (android.view.View) bindings[10] /* username_line */
            );
        // These five views were located through their tags during mapBindings. The tags are
        // cleared once the views are held in fields.
        this.internationalCodeContainer.setTag(null);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ngAccountContainer.setTag(null);
        this.ngAccountSelect.setTag(null);
        this.ngLoginBtn.setTag(null);
        // Links the root view back to this binding so the runtime can find the binding from the
        // view.
        setRootTag(root);
        // Schedules the first pass with only 0x10 set. Every mask in executeBindings (0x14, 0x1b,
        // 0x19, 0x1a) includes 0x10, so the listeners, the arrow drawable and the container
        // visibility are all applied at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. The full-rebind bit alone already satisfies every mask, so
            // any other pending bits add nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone LiveData change bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setPresenter(AccountLoginPresenter Presenter) {
        // A null presenter is accepted. The next pass then takes the else branch and sets all
        // three click listeners to null.
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel ViewModel) {
        // Sets bit 0x8, which falls in both the 0x19 and 0x1a masks. The next pass therefore
        // re-registers both LiveData fields against the new model, or drops them when the model is
        // null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration. Ids other than 0 and 1
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                // Field 0 is registered with ViewModel.protocolSigning, so a change here sets bit
                // 0x1.
                return onChangeAccountFlag((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUsernameVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountFlag(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolSigning, int fieldId) {
        // Only a whole-object change (BR._all), which is what a LiveData update reports, marks the
        // bit. Returning true tells the runtime to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsernameVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolLoading, int fieldId) {
        // Field 1 is protocolLoading; its change sets 0x2, which the next pass reads to update the
        // account-container visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears inside the lock. A setter or LiveData change that lands during
            // this pass sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountLoginPresenter Presenter = this.mPresenter;
        LoginViewModel ViewModel = this.mViewModel;
        AccountLoginBindingImpl.LoginPresenterClickListener accountContainerClick;
        AccountLoginBindingImpl.LoginClickListener loginClick;
        AccountLoginBindingImpl.RegisterClickListener registerClick;
 
        // 0x14 is the presenter bit plus the full-rebind bit. With a non-null presenter, the three
        // listener objects are created once and reused, and bindPresenter swaps in the current
        // presenter.
        if ((dirtyFlags & 0x14L) != 0 && Presenter != null) {
            if (loginListener == null) {
                loginListener = new AccountLoginBindingImpl.LoginPresenterClickListener();
            }
            accountContainerClick = loginListener.bindPresenter(Presenter);
            if (nextListener == null) {
                nextListener = new AccountLoginBindingImpl.LoginClickListener();
            }
            loginClick = nextListener.bindPresenter(Presenter);
            if (registerListener == null) {
                registerListener = new AccountLoginBindingImpl.RegisterClickListener();
            }
            registerClick = registerListener.bindPresenter(Presenter);
        } else {
            registerClick = null;
            accountContainerClick = null;
            loginClick = null;
        }
        Drawable ngAccountSelectDrawable;
        int ngAccountContainerVisibility;
        // 0x1b combines both LiveData bits with the view-model and full-rebind bits. Outside it,
        // the null drawable and 0 visibility are placeholders, and the apply steps below never use
        // them because their narrower masks are not met either.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolSigning = null;
                        if (ViewModel != null) {
                            ViewModelProtocolSigning = ViewModel.protocolSigning;
                        }
                        // Registering under id 0 replaces any LiveData previously observed in that
                        // slot, so a new view model stops updates from the old one. Passing null
                        // just drops the registration.
                        updateLiveDataRegistration(0, ViewModelProtocolSigning);

                        // safeUnbox turns a null Boolean into false. Example: a value of true
                        // gives ng_link_arrow_up, while false, null or no view model gives
                        // ng_link_arrow_down.
                        boolean ViewModelProtocolSigningBoolean = ViewDataBinding.safeUnbox(ViewModelProtocolSigning != null ? ViewModelProtocolSigning.getValue() : null);
                    dirtyFlags |= ViewModelProtocolSigningBoolean ? 0x100L : 0x80L;
                    ngAccountSelectDrawable = ViewModelProtocolSigningBoolean ? AppCompatResources.getDrawable(ngAccountSelect.getContext(), AppResources.Drawables.ng_link_arrow_up) : AppCompatResources.getDrawable(ngAccountSelect.getContext(), AppResources.Drawables.ng_link_arrow_down);
                } else {
                    ngAccountSelectDrawable = null;
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolLoading = null;
                        if (ViewModel != null) {
                            ViewModelProtocolLoading = ViewModel.protocolLoading;
                        }
                        updateLiveDataRegistration(1, ViewModelProtocolLoading);

                        // Same null handling as above. Example: protocolLoading true makes the
                        // account container VISIBLE, while false, null or no view model makes it
                        // GONE.
                        boolean ViewModelProtocolLoadingBoolean = ViewDataBinding.safeUnbox(ViewModelProtocolLoading != null ? ViewModelProtocolLoading.getValue() : null);
                    dirtyFlags |= ViewModelProtocolLoadingBoolean ? 0x40L : 0x20L;
                    ngAccountContainerVisibility = ViewModelProtocolLoadingBoolean ? View.VISIBLE : View.GONE;
                } else {
                    // Placeholder only. The setVisibility step below needs 0x1a, the same mask
                    // that leads to the real value.
                    ngAccountContainerVisibility = 0;
                }
        } else {
            ngAccountContainerVisibility = 0;
            ngAccountSelectDrawable = null;
        }
            // Runs on presenter or full-rebind changes only, so LiveData updates leave the
            // listeners untouched.
            if ((dirtyFlags & 0x14L) != 0) {
                // A tap on the international-code container reaches onInternationalCodeClick
                // through RegisterClickListener. Taps on the account container and the login
                // button go through the other two listeners.
                this.internationalCodeContainer.setOnClickListener(registerClick);
                this.ngAccountContainer.setOnClickListener(accountContainerClick);
                this.ngLoginBtn.setOnClickListener(loginClick);
            }
            // Both of these steps reuse the mask that computed their value, so a view changes only
            // when its source bit or the view model changed.
            if ((dirtyFlags & 0x1aL) != 0) {
                this.ngAccountContainer.setVisibility(ngAccountContainerVisibility);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.ngAccountSelect, ngAccountSelectDrawable);
            }
    }
    // Listener Stub Implementations
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private AccountLoginPresenter Presenter;
        
        /**
         * Stores the presenter and returns this listener, or null when the presenter is null so
         * the caller attaches no listener.
         */
        public AccountLoginBindingImpl.LoginClickListener bindPresenter( AccountLoginPresenter Presenter) {
            this.Presenter = Presenter;
            return this.Presenter == null ? null : this;
        }
        
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap to onLoginClick. This listener is attached only to the login
            // button, and only after bindPresenter received a non-null presenter.
            this.Presenter.onLoginClick(arg0);
        }
    }
    public static class LoginPresenterClickListener implements android.view.View.OnClickListener{
        private AccountLoginPresenter Presenter;
        
        public AccountLoginBindingImpl.LoginPresenterClickListener bindPresenter( AccountLoginPresenter Presenter) {
            this.Presenter = Presenter;
            return this.Presenter == null ? null : this;
        }
        
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap to onAccountContainerClick; this listener is attached to the
            // account container.
            this.Presenter.onAccountContainerClick(arg0);
        }
    }
    public static class RegisterClickListener implements android.view.View.OnClickListener{
        private AccountLoginPresenter Presenter;
        
        public AccountLoginBindingImpl.RegisterClickListener bindPresenter( AccountLoginPresenter Presenter) {
            this.Presenter = Presenter;
            return this.Presenter == null ? null : this;
        }
        
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap to onInternationalCodeClick; this listener is attached to the
            // international-code container.
            this.Presenter.onInternationalCodeClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // For a known id, a value of the wrong type fails the cast with ClassCastException before
        // any field or dirty bit changes.
        if (BR.presenter == variableId) {
            setPresenter((AccountLoginPresenter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
