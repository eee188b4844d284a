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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ng.business.account.ui.CountdownButton;
import com.sankuai.ngboss.login.forget.IdentityCheckFragment;

/**
 * Views of the forgot-password identity check (ng_check_identity_fragment): merchant number row,
 * area code row, phone number, verification code with its send button, and the next-step button.
 */
public abstract class IdentityCheckBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout enterpriseLayout;

    @NonNull
    public final EditText merchantNoEdit;

    @NonNull
    public final View enterpriseDivider;

    @NonNull
    public final LinearLayout epassportLayout;

    @NonNull
    public final LinearLayout countryCodeLayout;

    @NonNull
    public final TextView countryCodeText;

    @NonNull
    public final ImageView countryCodeArrow;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final EditText verifyCodeEdit;

    @NonNull
    public final CountdownButton sendCodeButton;

    @NonNull
    public final Button submitButton;

    @Bindable
    protected IdentityCheckFragment mFragment;

    protected IdentityCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout enterpriseLayout
            , EditText merchantNoEdit
            , View enterpriseDivider
            , LinearLayout epassportLayout
            , LinearLayout countryCodeLayout
            , TextView countryCodeText
            , ImageView countryCodeArrow
            , EditText phoneEdit
            , EditText verifyCodeEdit
            , CountdownButton sendCodeButton
            , Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterpriseLayout = enterpriseLayout;
        this.merchantNoEdit = merchantNoEdit;
        this.enterpriseDivider = enterpriseDivider;
        this.epassportLayout = epassportLayout;
        this.countryCodeLayout = countryCodeLayout;
        this.countryCodeText = countryCodeText;
        this.countryCodeArrow = countryCodeArrow;
        this.phoneEdit = phoneEdit;
        this.verifyCodeEdit = verifyCodeEdit;
        this.sendCodeButton = sendCodeButton;
        this.submitButton = submitButton;
    }

    public abstract void setFragment(@Nullable IdentityCheckFragment fragment);

    @NonNull
    public static IdentityCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IdentityCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IdentityCheckBinding>inflateInternal(inflater, FragmentLayouts.ng_check_identity_fragment, root, attachToRoot, component);
    }
}
