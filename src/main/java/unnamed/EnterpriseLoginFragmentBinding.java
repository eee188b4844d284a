package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.ui.login.EnterpriseLoginFragment;
import com.sankuai.ngboss.login.widget.ClearEditText;

/**
 * Views of the enterprise log-in page (ng_fragment_enterprise): back button, merchant number,
 * account field with its history drop-down, password field and its show toggle, log-in button,
 * forgot-password link and the agreement row.
 */
public abstract class EnterpriseLoginFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ClearEditText merchantNoInput;

    @NonNull
    public final ClearEditText accountInput;

    @NonNull
    public final View accountDropdownAnchor;

    @NonNull
    public final ClearEditText passwordInput;

    @NonNull
    public final ToggleButton passwordToggle;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final CheckBox protocolCheckBox;

    @NonNull
    public final TextView protocolText;

    @Bindable
    protected LoginViewModel mViewModel;

    @Bindable
    protected EnterpriseLoginFragment mFragment;

    protected EnterpriseLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backButton
            , ClearEditText merchantNoInput
            , ClearEditText accountInput
            , View accountDropdownAnchor
            , ClearEditText passwordInput
            , ToggleButton passwordToggle
            , Button loginButton
            , CheckBox protocolCheckBox
            , TextView protocolText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.merchantNoInput = merchantNoInput;
        this.accountInput = accountInput;
        this.accountDropdownAnchor = accountDropdownAnchor;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
        this.loginButton = loginButton;
        this.protocolCheckBox = protocolCheckBox;
        this.protocolText = protocolText;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    public abstract void setFragment(@Nullable EnterpriseLoginFragment fragment);

    @NonNull
    public static EnterpriseLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EnterpriseLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EnterpriseLoginFragmentBinding>inflateInternal(inflater, R.layout.ng_fragment_enterprise, root, attachToRoot, component);
    }
}
