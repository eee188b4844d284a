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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.ui.login.AccountLoginFragment;
import com.sankuai.ngboss.login.widget.ClearEditText;

/**
 * Views of the password log-in page (ng_account_login_fragment): area code row, account field with
 * its history drop-down, password field and its show toggle, log-in button and the agreement row.
 */
public abstract class AccountLoginFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout areaCodeLayout;

    @NonNull
    public final EPassportDropDown areaCodeView;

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
    protected AccountLoginFragment mFragment;

    protected AccountLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout areaCodeLayout
            , EPassportDropDown areaCodeView
            , ClearEditText accountInput
            , View accountDropdownAnchor
            , ClearEditText passwordInput
            , ToggleButton passwordToggle
            , Button loginButton
            , CheckBox protocolCheckBox
            , TextView protocolText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaCodeLayout = areaCodeLayout;
        this.areaCodeView = areaCodeView;
        this.accountInput = accountInput;
        this.accountDropdownAnchor = accountDropdownAnchor;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
        this.loginButton = loginButton;
        this.protocolCheckBox = protocolCheckBox;
        this.protocolText = protocolText;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    public abstract void setFragment(@Nullable AccountLoginFragment fragment);

    @NonNull
    public static AccountLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AccountLoginFragmentBinding>inflateInternal(inflater, R.layout.ng_account_login_fragment, root, attachToRoot, component);
    }
}
