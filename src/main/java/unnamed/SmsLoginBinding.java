/*
 * Binds a layout to a PhoneLoginFragment view model by attaching three click listeners to its
 * views. Pending work is tracked in mDirtyFlags under the object's own lock. setViewModel and
 * invalidateAll set bits and request a rebind. executeBindings takes and clears the bits, and when
 * bit 0x1 or 0x2 is set it rebuilds the listeners for the current view model and puts them on the
 * send-code button, the next button and the tip view. The private constructor maps the views from
 * the root and requests the first bind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;

public class SmsLoginBinding extends FragmentMobileBindBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Gives the five views found by id the binding slots 4 to 8; slots 0 to 3 come from tagged
		// views.
		sViewsWithIds.put(ContainerIds.mobile_container, 4);
		sViewsWithIds.put(ContainerIds.username_title_tv, 5);
		sViewsWithIds.put(ContainerIds.phone_number, 6);
		sViewsWithIds.put(ContainerIds.password_title_tv, 7);
		sViewsWithIds.put(ContainerIds.sms_code, 8);
	}

	/**
	 * Every bit is set at the start, so a bind is pending until executeBindings runs once.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	private final LinearLayout mRootContainer;
	private ForgotClickListener mSmsListener;
	private SmsClickListener mSubmitListener;
	private SubmitClickListener mSubmitClickListener;

	public SmsLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Collects 9 view slots from the root, which the private constructor then casts into its
		// fields.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	@Override
	public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2, which executeBindings treats like a view model change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable PhoneLoginFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks the view model as changed; the lock keeps this update and the take-and-clear
            // in executeBindings from losing each other's bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never mark anything dirty.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes made after this point cause a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneLoginFragment viewModel = this.viewModel;
        SubmitClickListener submitPresenter = null;
        ForgotClickListener smsPresenter = null;
        SmsClickListener submitPresenter1 = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // Listener objects are created once and reused. With a null view model all three
                // stay null, which removes the click listeners from the views.
                if (viewModel != null) {
                    if (mSmsListener == null) {
                        mSmsListener = new ForgotClickListener();
                    }
                    smsPresenter = mSmsListener.setPresenter(viewModel);
                    if (mSubmitListener == null) {
                        mSubmitListener = new SmsClickListener();
                    }
                    submitPresenter1 = mSubmitListener.setPresenter(viewModel);
                    if (mSubmitClickListener == null) {
                        mSubmitClickListener = new SubmitClickListener();
                    }
                    submitPresenter = mSubmitClickListener.setPresenter(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {


            // The send-code button calls onSendCodeClick, the next button calls onWechatBindClick,
            // and the tip view calls onBackClick on the view model.
            this.sendCodeButton.setOnClickListener(submitPresenter);
            this.nextButton.setOnClickListener(submitPresenter1);
            this.tipView.setOnClickListener(smsPresenter);
        }
    }
    // Listener Stub Implementations
    public static class ForgotClickListener implements View.OnClickListener{
        private PhoneLoginFragment presenter;
        public ForgotClickListener setPresenter(PhoneLoginFragment value) {
            this.presenter = value;
            // Returns null for a null presenter, so the view gets no listener instead of one that
            // would call a null presenter.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onBackClick(arg0);
        }
    }
    public static class SmsClickListener implements View.OnClickListener{
        private PhoneLoginFragment presenter;
        public SmsClickListener setPresenter(PhoneLoginFragment value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onWechatBindClick(arg0);
        }
    }
    public static class SubmitClickListener implements View.OnClickListener{
        private PhoneLoginFragment presenter;
        public SubmitClickListener setPresenter(PhoneLoginFragment value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onSendCodeClick(arg0);
        }
    }
    private SmsLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 and slots 1, 3, 2, 7, 6, 8, 5 fill the parent's view fields in its constructor
        // order. Slot 0 is the root container.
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
        this.mRootContainer = (LinearLayout) bindings[0];
        // Clears the binding tags set on the root container and the three clickable views.
        this.mRootContainer.setTag(null);
        this.sendCodeButton.setTag(null);
        this.nextButton.setTag(null);
        this.tipView.setTag(null);
        setRootTag(root);
        // Sets the dirty bits and requests the first bind as soon as the views are in place.
        invalidateAll();
    }

	/**
	 * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
