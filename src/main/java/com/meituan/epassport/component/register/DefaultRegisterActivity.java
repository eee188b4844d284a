/*
 * Concrete sign-up screen that only logs policy and privacy link taps and sends sign-up results
 * outward. A callback registered in AccountGlobal takes priority and is reset after its one use;
 * without one, the result goes to the sign-up handler held by CallbackManager.
 */
package com.meituan.epassport.component.register;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import com.meituan.epassport.utils.Logger;

@Deprecated
public class DefaultRegisterActivity extends AbsPrettyRegisterActivity {

    private static final String TAG = "DefaultRegisterActivity";

    @Override
    protected void onPolicyClick() {
        Logger.log(TAG, "onPolicyClick");
    }

    @Override
    protected void onPrivacyClick() {
        Logger.log(TAG, "onPrivacyClick");
    }

    @Override
    protected void onSuccess(User user) {
        EPassportSDK.ISignUpCallback signUpCallback = AccountGlobal.INSTANCE.getSignUpCallback();
        if (signUpCallback != null) {
            signUpCallback.onSignUpSuccess(this, user);
            // Clearing the callback after it fires keeps a later sign-up from reusing it; that
            // sign-up falls back to the CallbackManager handler unless a new callback is
            // registered. The failure path below follows the same rule.
            AccountGlobal.INSTANCE.resetSignUpCallback(this);
        } else {
            CallbackManager
                .getInstance()
                .getSignUpHandler()
                .onSignUpSuccess(this, user);
        }
    }

    @Override
    protected void onFailure(Throwable throwable) {
        EPassportSDK.ISignUpCallback signUpCallback = AccountGlobal.INSTANCE.getSignUpCallback();
        if (signUpCallback != null) {
            signUpCallback.onSignUpFailure(this, throwable);
            AccountGlobal.INSTANCE.resetSignUpCallback(this);
        } else {
            CallbackManager
                .getInstance()
                .getSignUpHandler()
                .onSignUpFailure(this, throwable);
        }
    }
}
