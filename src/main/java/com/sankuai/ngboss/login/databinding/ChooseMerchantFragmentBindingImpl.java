/*
 * Concrete binding for the choose-merchant layout. The constructor maps six views and schedules a
 * first bind; setPresenter and setViewModel store their value and set a dirty bit, and a change in
 * the view model's checkingState LiveData sets another. executeBindings snapshots those bits,
 * attaches a click listener that calls the presenter's onSearchClick to the clear button, observes
 * checkingState, and from its value shows either the empty text or the merchant list. Bits are 0x1
 * checkingState, 0x2 presenter, 0x4 view model and 0x8 full invalidation.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.BR;
import com.sankuai.ngboss.login.forget.MerchantSearchPresenter;
import com.sankuai.ngboss.login.forget.viewmodel.IdentityCheckViewModel;

public class ChooseMerchantFragmentBindingImpl extends ChooseMerchantFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 and 5 hold the search icon and input, found by id; slots 0 to 3 are the root, the
     * clear button, the merchant list and the empty text, found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.ng_search_iv, 4);
        sViewsWithIds.put(AppResources.ViewIds.ng_search, 5);
    }
    // views
    private final LinearLayout mboundView0;
    // variables
    private SearchClickListener searchClickListenerPresenterOnSearchClickAndroidViewViewOnClickListener;

    public ChooseMerchantFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChooseMerchantFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 tracks the checkingState LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (EditText) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.clearButton.setTag(null);
        this.emptyView.setTag(null);
        this.merchantList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8, which both the 0xa and 0xd masks in executeBindings include, so
                // everything is recomputed.
                mDirtyFlags = 0x8L;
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
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; other ids are
                // ignored.
                return onShowProgressChanged((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onShowProgressChanged(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowProgress, int fieldId) {
        // Only a change reported for BR._all marks the checkingState bit; returning true asks the
        // base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(MerchantSearchPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x2 feeds the listener block only, through the 0xa mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(IdentityCheckViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 feeds the visibility block only, through the 0xd mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; bits set afterwards by a setter or the LiveData
            // trigger another pass.
            mDirtyFlags = 0;
        }
        com.sankuai.ngboss.login.forget.MerchantSearchPresenter presenter = this.presenter;
        SearchClickListener presenterOnSearchClickAndroidViewViewOnClickListener = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowProgress = null;
        java.lang.Boolean viewModelShowProgressGetValue = null;
        boolean frameworkViewsVISIBLEViewModelShowProgress = false;
        int frameworkViewsGONEViewModelShowProgressFrameworkViewsVISIBLEFrameworkViewsGONE = 0;
        int frameworkViewsGONEViewModelShowProgressFrameworkViewsVISIBLEFrameworkViewsGONE1 = 0;
        com.sankuai.ngboss.login.forget.viewmodel.IdentityCheckViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xaL) != 0) {

                // Null presenter leaves the listener null, which removes any click handler from
                // the clear button.
                if (presenter != null) {
                    // read presenter::onSearchClick(android.view.View)
                    presenterOnSearchClickAndroidViewViewOnClickListener = (((searchClickListenerPresenterOnSearchClickAndroidViewViewOnClickListener == null) ? (searchClickListenerPresenterOnSearchClickAndroidViewViewOnClickListener = new SearchClickListener()) : searchClickListenerPresenterOnSearchClickAndroidViewViewOnClickListener).setPresenter(presenter));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkingState
                    viewModelShowProgress = viewModel.checkingState;
                }
                // Moves observation in slot 0 to the current checkingState, or drops it when there
                // is no view model, so a replaced view model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelShowProgress);

                if (viewModelShowProgress != null) {
                    // read viewModel.checkingState.getValue()
                    viewModelShowProgressGetValue = viewModelShowProgress.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.checkingState.getValue())
                frameworkViewsVISIBLEViewModelShowProgress = ViewDataBinding.safeUnbox(viewModelShowProgressGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                // These bits go into the local copy only; the visibilities below are computed
                // directly from the boolean.
                if(frameworkViewsVISIBLEViewModelShowProgress) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read ViewDataBinding.safeUnbox(viewModel.checkingState.getValue()) ? View.VISIBLE : View.GONE
                frameworkViewsGONEViewModelShowProgressFrameworkViewsVISIBLEFrameworkViewsGONE = ((frameworkViewsVISIBLEViewModelShowProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !ViewDataBinding.safeUnbox(viewModel.checkingState.getValue()) ? View.VISIBLE : View.GONE
                frameworkViewsGONEViewModelShowProgressFrameworkViewsVISIBLEFrameworkViewsGONE1 = ((!frameworkViewsVISIBLEViewModelShowProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // The presenter's search handler is attached to the clear button, not to the search
            // icon or input.
            this.clearButton.setOnClickListener(presenterOnSearchClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: checkingState true gives emptyView VISIBLE and merchantList GONE; false,
            // null or no view model gives emptyView GONE and merchantList VISIBLE.
            this.emptyView.setVisibility(frameworkViewsGONEViewModelShowProgressFrameworkViewsVISIBLEFrameworkViewsGONE);
            this.merchantList.setVisibility(frameworkViewsGONEViewModelShowProgressFrameworkViewsVISIBLEFrameworkViewsGONE1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkingState
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): ViewDataBinding.safeUnbox(viewModel.checkingState.getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): ViewDataBinding.safeUnbox(viewModel.checkingState.getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): !ViewDataBinding.safeUnbox(viewModel.checkingState.getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): !ViewDataBinding.safeUnbox(viewModel.checkingState.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private com.sankuai.ngboss.login.forget.MerchantSearchPresenter value;
        public SearchClickListener setPresenter(com.sankuai.ngboss.login.forget.MerchantSearchPresenter value) {
            this.value = value;
            // Returns null for a null presenter so the button ends up with no listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSearchClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Presenter and view model are the two variables this layout accepts; each value is cast
        // to its type, and any other id returns false.
        if (BR.presenter == variableId) {
            setPresenter((MerchantSearchPresenter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((IdentityCheckViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
