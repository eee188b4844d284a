/*
 * Drives a two-variable layout built on AccountBindFragmentBinding, keeping its views in step with
 * a BindPresenter and a LoginViewModel. Setters and LiveData callbacks set dirty bits and request
 * a rebind. executeBindings copies and clears the bits under lock and updates only the views those
 * bits cover. The presenter feeds three reusable click listeners for the inter-code container, the
 * next button and the return button. protocolSigning picks the inter-code arrow drawable, while
 * protocolLoading sets the container's visibility and a dimension applied to the mobile number
 * input, which a full rebind also switches to numeric input.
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
import com.sankuai.ngboss.login.ui.bind.BindPresenter;
import com.sankuai.ngboss.login.widget.ClearEditText;
import com.sankuai.ngboss.login.widget.NgViewUtils;

public class ForgetPasswordBindingImpl extends AccountBindFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 13 of the mapBindings array. These numbers must agree with the
     * casts in the private constructor, and the remaining slots hold the root and the views found
     * by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.mobile_container, 6);
        sViewsWithIds.put(AppResources.ViewIds.username_container, 7);
        sViewsWithIds.put(AppResources.ViewIds.username_title_tv, 8);
        sViewsWithIds.put(AppResources.ViewIds.username_line, 9);
        sViewsWithIds.put(AppResources.ViewIds.password_container, 10);
        sViewsWithIds.put(AppResources.ViewIds.password_title_tv, 11);
        sViewsWithIds.put(AppResources.ViewIds.ng_pwd_btn, 12);
        sViewsWithIds.put(AppResources.ViewIds.ng_password, 13);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private ForgetPasswordBindingImpl.SendCodeClickListener sendCodeListener;
    private ForgetPasswordBindingImpl.NextClickListener nextListener;
    private ForgetPasswordBindingImpl.ReturnClickListener returnListener;
    // dirty bits: 0x1 protocolSigning, 0x2 protocolLoading, 0x4 presenter, 0x8 view model, 0x10 full rebind
    private long dirtyFlags = -1L;
    public ForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 14 slots, indexes 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData fields: index 0 for protocolSigning and index 1 for
        // protocolLoading.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6] /* mobile_container */
            , (com.sankuai.ngboss.login.widget.ClearEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (com.sankuai.ngboss.login.widget.ClearEditText) bindings[13] /* ng_password */
            , (android.widget.ToggleButton) bindings[12] /* ng_pwd_btn */
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[10] /* password_container */
            , (android.widget.TextView) bindings[11] /* password_title_tv */
            , (android.widget.RelativeLayout) bindings[7] /* username_container */
            , (android.view.View) bindings[9] /* username_line */
            , (android.widget.TextView) bindings[8] /* username_title_tv */
            );
        rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These views were located by their tags during mapBindings. The tags are cleared once the
        // views are held in fields.
        this.mobileNumberInput.setTag(null);
        this.interCodeContainer.setTag(null);
        this.interCodeArrow.setTag(null);
        this.nextButton.setTag(null);
        this.returnButton.setTag(null);
        setRootTag(root);
        // The first pass runs with only 0x10, which every mask in executeBindings includes. Every
        // bound property, including the one-time numeric input type, is therefore applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x10 alone satisfies every mask.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setPresenter(BindPresenter Presenter) {
        // A null presenter is accepted. The next pass then detaches all three click listeners by
        // setting them to null.
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel ViewModel) {
        // Sets 0x8, which lies in both the 0x19 and 0x1a masks. The next pass re-registers both
        // LiveData fields with the new model, or drops them when it is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the protocolSigning LiveData and index 1 is protocolLoading. Other ids return
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangePasswordVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeButtonEnabled((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePasswordVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolSigning, int fieldId) {
        // Only a whole-object change (BR._all) counts. It sets 0x1, which the next pass reads to
        // redraw the arrow.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonEnabled(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolLoading, int fieldId) {
        // Sets 0x2, which the next pass reads to update the container visibility and the input
        // dimension.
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
            // Copies and clears under the lock, so a change arriving mid-pass sets a new bit and
            // is handled by a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindPresenter Presenter = this.mPresenter;
        LoginViewModel ViewModel = this.mViewModel;
        // Starts null. When the bits that compute it are absent, the apply step is skipped too,
        // because it uses the same 0x19 mask.
        Drawable interCodeArrowDrawable = null;
        ForgetPasswordBindingImpl.SendCodeClickListener sendCodeClick;
        ForgetPasswordBindingImpl.NextClickListener nextClick;
        ForgetPasswordBindingImpl.ReturnClickListener returnClick;

        // Runs on the presenter bit or the full-rebind bit. The three listener objects are created
        // once and then re-pointed at the current presenter.
        if ((dirtyFlags & 0x14L) != 0 && Presenter != null) {
            if (sendCodeListener == null) {
                sendCodeListener = new ForgetPasswordBindingImpl.SendCodeClickListener();
            }
            sendCodeClick = sendCodeListener.bindPresenter(Presenter);
            if (nextListener == null) {
                nextListener = new ForgetPasswordBindingImpl.NextClickListener();
            }
            nextClick = nextListener.bindPresenter(Presenter);
            if (returnListener == null) {
                returnListener = new ForgetPasswordBindingImpl.ReturnClickListener();
            }
            returnClick = returnListener.bindPresenter(Presenter);
        } else {
            returnClick = null;
            sendCodeClick = null;
            nextClick = null;
        }
        // Placeholder values. The step that applies them runs under 0x1a, the same mask that
        // computes the real values.
        int interCodeContainerVisibility = 0;
        float mobileNumberInputDimension = 0;
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolSigning = null;
                        if (ViewModel != null) {
                            ViewModelProtocolSigning = ViewModel.protocolSigning;
                        }
                        // Re-registering slot 0 replaces any LiveData observed before, so updates
                        // from a previous view model stop; null just drops the registration.
                        updateLiveDataRegistration(0, ViewModelProtocolSigning);

                        // safeUnbox maps null to false. Example: true gives ng_link_arrow_up,
                        // while false, null or no view model gives ng_link_arrow_down.
                        boolean ViewModelProtocolSigningBoolean = ViewDataBinding.safeUnbox(ViewModelProtocolSigning != null ? ViewModelProtocolSigning.getValue() : null);
                    dirtyFlags |= ViewModelProtocolSigningBoolean ? 0x400L : 0x200L;
                    interCodeArrowDrawable = ViewModelProtocolSigningBoolean ? AppCompatResources.getDrawable(interCodeArrow.getContext(), AppResources.Drawables.ng_link_arrow_up) : AppCompatResources.getDrawable(interCodeArrow.getContext(), AppResources.Drawables.ng_link_arrow_down);
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolLoading = null;
                        if (ViewModel != null) {
                            ViewModelProtocolLoading = ViewModel.protocolLoading;
                        }
                        updateLiveDataRegistration(1, ViewModelProtocolLoading);

                        boolean ViewModelProtocolLoadingBoolean = ViewDataBinding.safeUnbox(ViewModelProtocolLoading != null ? ViewModelProtocolLoading.getValue() : null);
                    dirtyFlags |= ViewModelProtocolLoadingBoolean ? (0x40L | 0x100L) : (0x20L | 0x80L);
                    interCodeContainerVisibility = ViewModelProtocolLoadingBoolean ? View.VISIBLE : View.GONE;
                    // Example: protocolLoading true gives VISIBLE and the ng_px40 dimension, while
                    // false, null or no view model gives GONE and ng_px100. getDimension returns
                    // the value in pixels for the current display.
                    mobileNumberInputDimension = ViewModelProtocolLoadingBoolean ? mobileNumberInput.getResources().getDimension(AppResources.Dimens.ng_px40) : mobileNumberInput.getResources().getDimension(AppResources.Dimens.ng_px100);
                }
        }
            if ((dirtyFlags & 0x1aL) != 0) {
                // Both updates follow protocolLoading, so they share the 0x1a guard and change
                // together.
                NgViewUtils.applyDimension(this.mobileNumberInput, mobileNumberInputDimension);
                this.interCodeContainer.setVisibility(interCodeContainerVisibility);
            }
            if ((dirtyFlags & 0x10L) != 0) {
                // Guarded by the full-rebind bit alone. It runs on the first pass and after
                // invalidateAll, but not on variable or LiveData changes.
                ClearEditText.setInputTypeNumber(this.mobileNumberInput, true);
            }
            if ((dirtyFlags & 0x14L) != 0) {
                // A tap on interCodeContainer calls onInterCodeClick, a tap on nextButton calls
                // onNextClick, and a tap on returnButton calls onReturnClick, through the listener
                // classes below.
                this.interCodeContainer.setOnClickListener(nextClick);
                this.nextButton.setOnClickListener(returnClick);
                this.returnButton.setOnClickListener(sendCodeClick);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.interCodeArrow, interCodeArrowDrawable);
            }
    }
    // Listener Stub Implementations
    public static class ReturnClickListener implements android.view.View.OnClickListener{
        private BindPresenter Presenter;
        
        /**
         * Returns null for a null presenter, so no listener is attached in that case.
         */
        public ForgetPasswordBindingImpl.ReturnClickListener bindPresenter( BindPresenter Presenter) {
            this.Presenter = Presenter;
            return this.Presenter == null ? null : this;
        }
        
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onNextClick; this listener is attached to nextButton.
            this.Presenter.onNextClick(arg0);
        }
    }
    public static class NextClickListener implements android.view.View.OnClickListener{
        private BindPresenter Presenter;
        
        public ForgetPasswordBindingImpl.NextClickListener bindPresenter( BindPresenter Presenter) {
            this.Presenter = Presenter;
            return this.Presenter == null ? null : this;
        }
        
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onInterCodeClick; this listener is attached to interCodeContainer.
            this.Presenter.onInterCodeClick(arg0);
        }
    }
    public static class SendCodeClickListener implements android.view.View.OnClickListener{
        private BindPresenter Presenter;
        
        public ForgetPasswordBindingImpl.SendCodeClickListener bindPresenter( BindPresenter Presenter) {
            this.Presenter = Presenter;
            return this.Presenter == null ? null : this;
        }
        
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onReturnClick; this listener is attached to returnButton.
            this.Presenter.onReturnClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // For a known id, a value of the wrong type fails the cast with ClassCastException before
        // anything changes.
        if (BR.presenter == variableId) {
            setPresenter((BindPresenter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
