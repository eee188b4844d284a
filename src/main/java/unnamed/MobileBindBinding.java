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

import com.sankuai.ng.business.account.ui.CountdownButton;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.login.ui.bind.MobileBindFragment;

/**
 * Views of the bind-by-phone page (ng_fragment_mobile_bind): phone number, code field and its send
 * button, bind button and the switch to account binding. The page is both the fragment and the
 * listener whose click methods the views call.
 */
public abstract class MobileBindBinding extends ViewDataBinding {
    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText smsInput;

    @NonNull
    public final CountdownButton sendButton;

    @NonNull
    public final Button submitButton;

    @Bindable
    protected MobileBindFragment mFragment;

    @Bindable
    protected MobileBindFragment mListener;

    protected MobileBindBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText phoneInput
            , EditText smsInput
            , CountdownButton sendButton
            , Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneInput = phoneInput;
        this.smsInput = smsInput;
        this.sendButton = sendButton;
        this.submitButton = submitButton;
    }

    public abstract void setFragment(@Nullable MobileBindFragment fragment);

    public abstract void setListener(@Nullable MobileBindFragment listener);

    @NonNull
    public static MobileBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MobileBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MobileBindBinding>inflateInternal(inflater, R.layout.ng_fragment_mobile_bind, root, attachToRoot, component);
    }
}
