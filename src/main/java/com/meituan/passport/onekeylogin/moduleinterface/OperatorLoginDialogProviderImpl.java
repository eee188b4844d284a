/*
 * Shows and hides the carrier login dialog fragment in a host activity, and finds it again by the
 * fixed tag it is added under. Showing copies the cid, type and operatorType arguments into the
 * fragment's bundle. Hiding only hides the dialog window of a visible fragment and leaves the
 * fragment attached. Both do nothing for a null activity, and they log any exception instead of
 * throwing it.
 */
package com.meituan.passport.onekeylogin.moduleinterface;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.api.OperatorLoginDialogProvider;
import com.meituan.passport.utils.EmptyUtils;

import java.util.Map;

import unnamed.ConfigHolder4;
import unnamed.LogUtil;
import unnamed.OperatorLoginCenter;
import unnamed.OperatorLoginDialogFragment;
import unnamed.PassportLogger;
import unnamed.PreLoginManager;

public class OperatorLoginDialogProviderImpl implements OperatorLoginDialogProvider {
    public OperatorLoginDialogProviderImpl() {
    }

    @Override
    public String getChinaMobileSecurityPhone() {
        // Gives an empty string whenever operator login is unsupported, so callers get the same
        // empty value for no support and for no phone.
        return OperatorLoginCenter.INSTANCE.isOperatorLoginSupported()?OperatorLoginCenter.INSTANCE.getSecurityPhone():"";
    }

    @Override
    public void hideOperatorLoginDialog(FragmentActivity activity) {
        if(activity != null) {
            try {
                // The tag must match the one passed to show below, and any fragment of another
                // type under that tag is ignored.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("OperatorLoginDialogFragment");
                if(fragment instanceof OperatorLoginDialogFragment) {
                    OperatorLoginDialogFragment loginDialogFragment = (OperatorLoginDialogFragment)fragment;
                    if(loginDialogFragment.isVisible() && loginDialogFragment.getDialog() != null) {
                        loginDialogFragment.getDialog().hide();
                    }
                }
            } catch (Exception e) {
                LogUtil.logError(e);
            }
        }

    }

    @Override
    public void showOperatorLoginDialog(FragmentActivity activity, Map<String, String> args) {
        if(activity != null) {
            try {
                OperatorLoginDialogFragment dialogFragment = new OperatorLoginDialogFragment();
                // With null or empty args the fragment gets no arguments bundle and no log entry,
                // and the dialog is still shown.
                if(!EmptyUtils.isEmpty(args)) {
                    Bundle bundle = new Bundle();
                    String cid = args.get("cate_page");
                    String type = args.get("type");
                    String phoneNo = args.get("phone_no");
                    String operatorType = args.get("operatorType");
                    // A non-empty phone_no is stored in ConfigHolder4 and in PreLoginManager.
                    // It is not put into the bundle.
                    if(!TextUtils.isEmpty(phoneNo)) {
                        ConfigHolder4.INSTANCE.setValue(phoneNo);
                        PreLoginManager.getInstance(activity).saveSimMaskMobile(phoneNo);
                    }

                    bundle.putString("cate_page", cid);
                    bundle.putString("type", type);
                    bundle.putString("operatorType", operatorType);
                    dialogFragment.setArguments(bundle);
                    PassportLogger.warn("OperatorLoginDialogProviderImpl.showOperatorLoginDialog", "cid = " + cid, "type = " + type);
                }

                // Any failure here, including one from show, is logged, and the dialog then does
                // not appear.
                dialogFragment.show(activity.getSupportFragmentManager(), "OperatorLoginDialogFragment");
            } catch (Exception e) {
                LogUtil.logError(e);
            }
        }

    }
}
