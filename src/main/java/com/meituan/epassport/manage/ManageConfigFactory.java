/*
 * Builds the ManageConfig through which the base module reaches this module's pages: the
 * bind-phone activity class, the forgot and modify password fragment classes, and find-password
 * launching. Each call returns a new stateless anonymous instance.
 */
package com.meituan.epassport.manage;

import android.app.Activity;
import android.content.Context;

import com.meituan.epassport.base.CallbackFragment;
import com.meituan.epassport.base.manage.ManageConfig;
import com.meituan.epassport.manage.loginbind.EPassportLoginBindPhoneActivity;

public class ManageConfigFactory {

    public static ManageConfig createManageConfig() {
        return new ManageConfig() {
            @Override
            public Class<? extends Activity> getBindPhoneActivityClass() {
                return EPassportLoginBindPhoneActivity.class;
            }

            @Override
            public Class<? extends CallbackFragment> getForgotPasswordFragmentClass() {
                return ForgotPasswordFragment.class;
            }

            @Override
            public Class<? extends CallbackFragment> getModifyPasswordFragmentClass() {
                return ModifyPasswordFragment.class;
            }

            @Override
            public void startFindPassword(Context context, int launchType) {
                // Delegating here means launchType arrives as the "launch_type" extra, and the
                // page opens only from a FragmentActivity.
                EPassportNavigator.startFindPassword(context, launchType);
            }
        };
    }
}
