/*
 * Data binding for a login layout that links a ForgetPasswordFragment (viewState) and a
 * LoginViewModel (viewModel) to its views. Setters and LiveData changes OR bits into mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those flags and updates only the
 * views whose inputs changed. The LiveData fields submitting and loading are observed through
 * local slots 0 and 1, and the click listeners forward to methods on the viewState. The bits are
 * 0x1 submitting, 0x2 loading, 0x4 viewState, 0x8 viewModel, and 0x10 full rebind.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.widget.ClearEditText;

public class LoginForgetBinding extends AccountBindFragmentBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding tag get array slots 6 to 13. Slots 0 to 5 are the
        // tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LoginViewIds.mobile_container, 6);
        sViewsWithIds.put(LoginViewIds.username_container, 7);
        sViewsWithIds.put(LoginViewIds.username_title_tv, 8);
        sViewsWithIds.put(LoginViewIds.username_line, 9);
        sViewsWithIds.put(LoginViewIds.password_container, 10);
        sViewsWithIds.put(LoginViewIds.password_title_tv, 11);
        sViewsWithIds.put(LoginViewIds.ng_pwd_btn, 12);
        sViewsWithIds.put(LoginViewIds.ng_password, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootView;
    // variables
    private ToggleClickListenerImpl mToggleListener;
    private ResetClickListenerImpl mResetListener;
    private ForgetClickListenerImpl mForgetListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LoginForgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array of views from the root, and the private constructor
        // casts that array into the base-class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LoginForgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable slots, matching the LiveData registrations at ids
        // 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[6]
                , (ClearEditText) bindings[3]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (Button) bindings[5]
                , (ClearEditText) bindings[13]
                , (ToggleButton) bindings[12]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[7]
                , (View) bindings[9]
                , (TextView) bindings[8]
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.accountInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.clearIcon.setTag(null);
        this.submitButton.setTag(null);
        this.forgotText.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so that the first executeBindings fills every view.
        invalidateAll();
    }
    private boolean onLiveDataOneChanged(StateLiveData<Boolean> viewModelLoading, int fieldId) {
        // Only a whole-value change (BR._all) sets the flag; any other field id is reported back
        // as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataZeroChanged(StateLiveData<Boolean> viewModelSubmitting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
            // Assigns rather than ORs. 0x10 is part of every mask tested in executeBindings, so
            // this bit alone forces every view to update, including the one-time input-type setup.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the submitting LiveData (bit 0x1) and slot 1 is the loading LiveData (bit
        // 0x2), matching the updateLiveDataRegistration ids in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onLiveDataZeroChanged((StateLiveData<Boolean>) object, fieldId);
            case 1 :
                return onLiveDataOneChanged((StateLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setViewState(@Nullable ForgetPasswordFragment ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            // Bit 0x4 reruns only the listener block (mask 0x14).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 reruns both LiveData reads (masks 0x19 and 0x1a), so the new model's
            // LiveData gets registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a change arriving during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgetPasswordFragment ViewState = this.viewState;
        LoginViewModel ViewModel = this.viewModel;
        Drawable clearIconDrawable = null;
        ToggleClickListenerImpl toggleClickListener = null;
        ResetClickListenerImpl resetClickListener = null;
        ForgetClickListenerImpl forgetClickListener = null;
        int passwordLayoutVisibility = 0;
        float accountInputHeight = 0f;

        // Each listener object is created once and rebound to the current viewState. With a null
        // viewState all three stay null, and the later block then sets null click listeners on the
        // views.
        if ((dirtyFlags & 0x14L) != 0 && ViewState != null) {
            if (mToggleListener == null) {
                mToggleListener = new ToggleClickListenerImpl();
            }
            toggleClickListener = mToggleListener.bind(ViewState);
            if (mResetListener == null) {
                mResetListener = new ResetClickListenerImpl();
            }
            resetClickListener = mResetListener.bind(ViewState);
            if (mForgetListener == null) {
                mForgetListener = new ForgetClickListenerImpl();
            }
            forgetClickListener = mForgetListener.bind(ViewState);
        }
        // 0x1b is the union of the two LiveData masks below, so this test skips both reads when
        // neither LiveData nor the model has changed.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read ViewModel.submitting
                LiveData ViewModelSubmitting = (ViewModel != null) ? ViewModel.submitting : null;
                // Re-registering slot 0 on each pass moves observation to the current model's
                // submitting LiveData; when there is no model, null is registered.
                updateLiveDataRegistration(0, ViewModelSubmitting);
                // safeUnbox turns a null or unset value into false, so a missing model or value
                // selects the ng_link_arrow_down drawable.
                boolean ViewModelSubmittingGetValue = ViewDataBinding.safeUnbox((ViewModelSubmitting != null) ? (Boolean) ViewModelSubmitting.getValue() : null);
                if (ViewModelSubmittingGetValue) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                clearIconDrawable = DrawableLoader.getDrawable(clearIcon.getContext(),
                        ViewModelSubmittingGetValue ? NgDrawableIds.ng_link_arrow_up : NgDrawableIds.ng_link_arrow_down);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read ViewModel.loading
                LiveData ViewModelLoading = (ViewModel != null) ? ViewModel.loading : null;
                // Same pattern for slot 1: loading true makes passwordLayout VISIBLE and takes the
                // account input height from ng_px40, while false gives GONE and ng_px100.
                updateLiveDataRegistration(1, ViewModelLoading);
                boolean ViewModelLoadingGetValue = ViewDataBinding.safeUnbox((ViewModelLoading != null) ? (Boolean) ViewModelLoading.getValue() : null);
                if (ViewModelLoadingGetValue) {
                    dirtyFlags |= 0x40L | 0x100L;
                } else {
                    dirtyFlags |= 0x20L | 0x80L;
                }
                passwordLayoutVisibility = ViewModelLoadingGetValue ? View.VISIBLE : View.GONE;
                accountInputHeight = accountInput.getResources().getDimension(
                        ViewModelLoadingGetValue ? DimenResIds.ng_px40 : DimenResIds.ng_px100);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            HeightBindingAdapter.setHeight(this.accountInput, accountInputHeight);
            this.passwordLayout.setVisibility(passwordLayoutVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind, because the numeric input type depends on no variable.
            ClearEditText.setInputTypeNumber(this.accountInput, true);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // passwordLayout triggers onDropdownClick, submitButton triggers onWxAuthClick, and
            // forgotText triggers onCancelClick, each on the viewState.
            this.passwordLayout.setOnClickListener(resetClickListener);
            this.submitButton.setOnClickListener(forgetClickListener);
            this.forgotText.setOnClickListener(toggleClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            LineViewUtil.setDrawable(this.clearIcon, clearIconDrawable);
        }

    }
    // Listener Stub Implementations
    public static class ForgetClickListenerImpl implements View.OnClickListener{
        private ForgetPasswordFragment model;
        /**
         * Returns null for a null model so that no listener is set. Otherwise it reuses this
         * instance with the new model; the other two listener classes follow the same rule.
         */
        public ForgetClickListenerImpl bind(ForgetPasswordFragment model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.model.onWxAuthClick(arg0);
        }
    }
    public static class ResetClickListenerImpl implements View.OnClickListener{
        private ForgetPasswordFragment model;
        public ResetClickListenerImpl bind(ForgetPasswordFragment model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.model.onDropdownClick(arg0);
        }
    }
    public static class ToggleClickListenerImpl implements View.OnClickListener{
        private ForgetPasswordFragment model;
        public ToggleClickListenerImpl bind(ForgetPasswordFragment model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.model.onCancelClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewState == variableId) {
            setViewState((ForgetPasswordFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
