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
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.sankuai.ng.business.account.ui.CountdownButton;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.login.ui.login.MobileLoginFragment;

/**
 * Views of the SMS log-in page (ng_fragment_mobile_login): area code, phone number, code field and
 * its send button, log-in button and the agreement row. The page is the presenter whose click
 * methods the buttons call.
 */
public abstract class MobileLoginBinding extends ViewDataBinding {
    @NonNull
    public final EPassportDropDown areaPicker;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final CountdownButton sendCodeButton;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final CheckBox protocolCheck;

    @NonNull
    public final TextView protocolText;

    @Bindable
    protected MobileLoginFragment mPresenter;

    protected MobileLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EPassportDropDown areaPicker
            , EditText phoneInput
            , EditText codeInput
            , CountdownButton sendCodeButton
            , Button loginButton
            , CheckBox protocolCheck
            , TextView protocolText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaPicker = areaPicker;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.sendCodeButton = sendCodeButton;
        this.loginButton = loginButton;
        this.protocolCheck = protocolCheck;
        this.protocolText = protocolText;
    }

    public abstract void setPresenter(@Nullable MobileLoginFragment presenter);

    @NonNull
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MobileLoginBinding>inflateInternal(inflater, R.layout.ng_fragment_mobile_login, root, attachToRoot, component);
    }
}
