/*
 * Concrete binding that finds the layout's views and passes them to its superclass. It connects
 * two click listeners to a LoginFragment4 view model. Changes are tracked in dirtyFlags: bit 0x1
 * means the view model changed and bit 0x2 means everything is invalid. executeBindings reads and
 * clears those bits under a lock, and when either bit is set it reattaches both listeners.
 * Listener objects are cached and reused across passes. Setting a null view model gives each view
 * a null listener.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class GoodsDiscountBindingImpl extends OtherLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 3–8 of the bindings array. Slots 0–2 are not listed here; they hold
     * the root and the two clickable views, which this constructor later gives null tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private FooterClickListener footerClickListener;
    private HeaderClickListener headerClickListener;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so a binding counts as pending even before the constructor's
     * invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(ContainerIds.login_container, 3);
        viewIdMap.put(ContainerIds.tv_personal_other_login, 4);
        viewIdMap.put(ContainerIds.ng_third_login, 5);
        viewIdMap.put(ContainerIds.ng_iv_wechat_login, 6);
        viewIdMap.put(ContainerIds.ng_iv_enterprise_login, 7);
        viewIdMap.put(ContainerIds.ng_tv_enterprise_login, 8);
    }

    public GoodsDiscountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 9 is the size of the bindings array, slots 0 through 8, which matches the highest index
        // placed in viewIdMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includes, viewIdMap));
    }

    private GoodsDiscountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange below
        // always returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
        );
        // initialize components
        this.commonView.setTag(null);
        this.singleLineView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's tag must be set before invalidateAll asks for the first pass.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a pass is owed. The lock keeps this read consistent with setters
        // writing from other threads.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but a pending 0x1 bit is still covered, because
            // executeBindings treats 0x2 the same way through the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class HeaderClickListener implements View.OnClickListener {
        private LoginFragment4 viewModel;
        public HeaderClickListener setViewModel(LoginFragment4 viewModel) {
            this.viewModel = viewModel;
            // Returning null instead of this makes the view get a null listener, so a null view
            // model turns clicks off rather than leaving a listener that would dereference null.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // This runs only while viewModel is non-null, because setViewModel hands out this
            // object only in that case.
            viewModel.onSwitchAccountClicked(arg0);
        }
    }
    public static class FooterClickListener implements View.OnClickListener {
        private LoginFragment4 viewModel;
        public FooterClickListener setViewModel(LoginFragment4 viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            viewModel.onWechatLoginClicked(arg0);
        }
    }

    @Override
    public void setViewModel(@Nullable LoginFragment4 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Marks only the view-model bit. It is ORed in so that an invalidate-all bit that is
            // still pending survives.
            dirtyFlags |= 0x1L;
        }
        // Observers of the view-model property are told first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock. A setter that runs during this
        // pass therefore marks the flags again and triggers another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginFragment4 viewModel = this.mViewModel;
        FooterClickListener viewModelWechatLoginOnWechatLoginClickedAndroidViewViewWechatLogin = null;
        HeaderClickListener viewModelSwitchAccountAndroidViewViewOnSwitchAccountClicked = null;
        // 0x3 covers both the view-model bit and the invalidate-all bit. With a null view model
        // both listeners stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::onWechatLoginClicked
                FooterClickListener viewModelOnWechatLoginClickedAndroidViewViewWechatLogin = footerClickListener;
                if (viewModelOnWechatLoginClickedAndroidViewViewWechatLogin == null) {
                    viewModelOnWechatLoginClickedAndroidViewViewWechatLogin = new FooterClickListener();
                    this.footerClickListener = viewModelOnWechatLoginClickedAndroidViewViewWechatLogin;
                }
                viewModelWechatLoginOnWechatLoginClickedAndroidViewViewWechatLogin = viewModelOnWechatLoginClickedAndroidViewViewWechatLogin.setViewModel(viewModel);
                // read viewModel::onSwitchAccountClicked
                HeaderClickListener viewModelOnSwitchAccountClickedAndroidViewViewSwitchAccount = headerClickListener;
                if (viewModelOnSwitchAccountClickedAndroidViewViewSwitchAccount == null) {
                    viewModelOnSwitchAccountClickedAndroidViewViewSwitchAccount = new HeaderClickListener();
                    this.headerClickListener = viewModelOnSwitchAccountClickedAndroidViewViewSwitchAccount;
                }
                viewModelSwitchAccountAndroidViewViewOnSwitchAccountClicked = viewModelOnSwitchAccountClickedAndroidViewViewSwitchAccount.setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The header listener goes to commonView and the footer listener to singleLineView.
            // Null values here clear any earlier listeners.
            this.commonView.setOnClickListener(viewModelSwitchAccountAndroidViewViewOnSwitchAccountClicked);
            this.singleLineView.setOnClickListener(viewModelWechatLoginOnWechatLoginClickedAndroidViewViewWechatLogin);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // viewModel is the only variable this binding accepts. A value of the wrong type fails at
        // the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((LoginFragment4) variable);
        } else {
            return false;
        }
        return true;
    }
}
