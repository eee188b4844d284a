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
import android.widget.LinearLayout;

import com.sankuai.ngboss.login.forget.ModifyPasswordFragment;

/**
 * Views of the forgot-password new-password page (ng_modify_password_fragment): the password rule
 * tip, the password field with its show box, and the submit button.
 */
public abstract class ModifyPasswordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout accountTipLayout;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final CheckBox showPasswordCheckBox;

    @NonNull
    public final Button submitButton;

    @Bindable
    protected ModifyPasswordFragment mFragment;

    @Bindable
    protected ModifyPasswordFragment mClickHandler;

    protected ModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout accountTipLayout
            , EditText passwordInput
            , CheckBox showPasswordCheckBox
            , Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountTipLayout = accountTipLayout;
        this.passwordInput = passwordInput;
        this.showPasswordCheckBox = showPasswordCheckBox;
        this.submitButton = submitButton;
    }

    public abstract void setFragment(@Nullable ModifyPasswordFragment fragment);

    public abstract void setClickHandler(@Nullable ModifyPasswordFragment clickHandler);

    @NonNull
    public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ModifyPasswordBinding>inflateInternal(inflater, FragmentLayouts.ng_modify_password_fragment, root, attachToRoot, component);
    }
}
