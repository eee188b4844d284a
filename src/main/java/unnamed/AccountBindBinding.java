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
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.ui.bind.AccountBindFragment;
import com.sankuai.ngboss.login.widget.ClearEditText;

/**
 * Views of the bind-by-account page (ng_fragment_account_bind): account field with its history
 * drop-down, password field and its show toggle, confirm button and the switch to phone binding.
 */
public abstract class AccountBindBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText usernameInput;

    @NonNull
    public final View dropdownAnchor;

    @NonNull
    public final ClearEditText passwordInput;

    @NonNull
    public final ToggleButton showPasswordCheck;

    @NonNull
    public final Button submitButton;

    @Bindable
    protected AccountBindFragment mFragment;

    @Bindable
    protected LoginViewModel mViewModel;

    @Bindable
    protected CompoundButton.OnCheckedChangeListener mListener;

    protected AccountBindBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ClearEditText usernameInput
            , View dropdownAnchor
            , ClearEditText passwordInput
            , ToggleButton showPasswordCheck
            , Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.usernameInput = usernameInput;
        this.dropdownAnchor = dropdownAnchor;
        this.passwordInput = passwordInput;
        this.showPasswordCheck = showPasswordCheck;
        this.submitButton = submitButton;
    }

    public abstract void setFragment(@Nullable AccountBindFragment fragment);

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    public abstract void setListener(@Nullable CompoundButton.OnCheckedChangeListener listener);

    @NonNull
    public static AccountBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AccountBindBinding>inflateInternal(inflater, R.layout.ng_fragment_account_bind, root, attachToRoot, component);
    }
}
