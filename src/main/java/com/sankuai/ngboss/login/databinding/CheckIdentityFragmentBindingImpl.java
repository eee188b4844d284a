/*
 * Concrete binding for the identity-check layout. The constructor maps the inflated views into a
 * nine-slot array, stores them and schedules a first bind; setViewModel stores the presenter and
 * marks it dirty. executeBindings then points three reusable click listeners at the presenter and
 * attaches them to the send-code button, the international-code container and the next button.
 * Dirty bits are shared between the setters and executeBindings under a lock on this object: bit
 * 0x1 is the presenter, bit 0x2 a full invalidation.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.BR;
import com.sankuai.ngboss.login.forget.IdentityCheckPresenter;

public class CheckIdentityFragmentBindingImpl extends CheckIdentityFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are located by id and placed in slots 4 to 8; slots 0 to 3 are
     * the root, the international-code container, the send-code button and the next button, found
     * through their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.ng_mobile_container, 4);
        sViewsWithIds.put(AppResources.ViewIds.ng_international_code, 5);
        sViewsWithIds.put(AppResources.ViewIds.ng_inter_code_arrow, 6);
        sViewsWithIds.put(AppResources.ViewIds.ng_phone_number, 7);
        sViewsWithIds.put(AppResources.ViewIds.ng_sms_code, 8);
    }
    // views
    private final LinearLayout mboundView0;
    // variables
    private NextClickListener nextClickListenerPresenterOnNextClickAndroidViewViewOnClickListener;
    /**
     * Each listener field is created on first bind and then re-pointed at the current presenter,
     * so rebinding does not allocate new listeners.
     */
    private SendCodeClickListener sendCodeClickListenerPresenterOnSendCodeClickAndroidViewViewOnClickListener;
    private InternationalCodeClickListener internationalCodeClickListenerPresenterOnInternationalCodeClickAndroidViewViewOnClickListener;

    public CheckIdentityFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of slots, indexes 0 to 8, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CheckIdentityFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the layout observes nothing, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (CountdownButton) bindings[2]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (Button) bindings[3]
            , (InputClearText) bindings[7]
            , (InputClearText) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags the binding layout used to find these views.
        this.mboundView0.setTag(null);
        this.sendCodeButton.setTag(null);
        this.internationalCodeContainer.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and requests a rebind, so the first bind runs even if no
        // presenter is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x2 alone still passes the 0x3 mask in
                // executeBindings, so every listener is recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(IdentityCheckPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of BR.viewModel before scheduling the rebind that applies
        // the new presenter.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step; a setter that runs after this sets new
        // bits and gets its own rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sankuai.ngboss.login.forget.IdentityCheckPresenter viewModel = this.viewModel;
        NextClickListener viewModelOnNextClickAndroidViewViewOnClickListener = null;
        SendCodeClickListener viewModelOnSendCodeClickAndroidViewViewOnClickListener = null;
        InternationalCodeClickListener viewModelOnInternationalCodeClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null presenter all three listener locals stay null, so the views below
                // get null listeners and clicks are removed.
                if (viewModel != null) {
                    // read viewModel::onNextClick(android.view.View)
                    viewModelOnNextClickAndroidViewViewOnClickListener = (((nextClickListenerPresenterOnNextClickAndroidViewViewOnClickListener == null) ? (nextClickListenerPresenterOnNextClickAndroidViewViewOnClickListener = new NextClickListener()) : nextClickListenerPresenterOnNextClickAndroidViewViewOnClickListener).setPresenter(viewModel));
                    // read viewModel::onSendCodeClick(android.view.View)
                    viewModelOnSendCodeClickAndroidViewViewOnClickListener = (((sendCodeClickListenerPresenterOnSendCodeClickAndroidViewViewOnClickListener == null) ? (sendCodeClickListenerPresenterOnSendCodeClickAndroidViewViewOnClickListener = new SendCodeClickListener()) : sendCodeClickListenerPresenterOnSendCodeClickAndroidViewViewOnClickListener).setPresenter(viewModel));
                    // read viewModel::onInternationalCodeClick(android.view.View)
                    viewModelOnInternationalCodeClickAndroidViewViewOnClickListener = (((internationalCodeClickListenerPresenterOnInternationalCodeClickAndroidViewViewOnClickListener == null) ? (internationalCodeClickListenerPresenterOnInternationalCodeClickAndroidViewViewOnClickListener = new InternationalCodeClickListener()) : internationalCodeClickListenerPresenterOnInternationalCodeClickAndroidViewViewOnClickListener).setPresenter(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.sendCodeButton.setOnClickListener(viewModelOnSendCodeClickAndroidViewViewOnClickListener);
            this.internationalCodeContainer.setOnClickListener(viewModelOnInternationalCodeClickAndroidViewViewOnClickListener);
            this.nextButton.setOnClickListener(viewModelOnNextClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class SendCodeClickListener implements android.view.View.OnClickListener{
        /**
         * Wrapper that forwards a send-code click to the presenter it was last given.
         */
        private com.sankuai.ngboss.login.forget.IdentityCheckPresenter value;
        public SendCodeClickListener setPresenter(com.sankuai.ngboss.login.forget.IdentityCheckPresenter value) {
            this.value = value;
            // Returning null for a null presenter means the view gets no listener at all rather
            // than one holding no presenter.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendCodeClick(arg0);
        }
    }
    public static class InternationalCodeClickListener implements android.view.View.OnClickListener{
        /**
         * Same pattern as the send-code wrapper, calling onInternationalCodeClick.
         */
        private com.sankuai.ngboss.login.forget.IdentityCheckPresenter value;
        public InternationalCodeClickListener setPresenter(com.sankuai.ngboss.login.forget.IdentityCheckPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInternationalCodeClick(arg0);
        }
    }
    public static class NextClickListener implements android.view.View.OnClickListener{
        /**
         * Same pattern again, forwarding to onNextClick.
         */
        private com.sankuai.ngboss.login.forget.IdentityCheckPresenter value;
        public NextClickListener setPresenter(com.sankuai.ngboss.login.forget.IdentityCheckPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.viewModel is the only variable this layout declares; the value is cast, so an object
        // that is not an IdentityCheckPresenter throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((IdentityCheckPresenter) variable);
        } else {
            return false;
        }
        return true;
    }
}
