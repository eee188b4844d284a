/*
 * Handles a web-page bridge call that opens the carrier one-tap login dialog. exec checks three
 * things in order: no user is logged in, a non-empty cid came in the call arguments, and prelogin
 * has succeeded. Prelogin success means a supported operator login in the main process, or a
 * stored security phone in any other process. A failed check reports the error and answers the
 * page with a negative code. When all checks pass, exec shows the dialog and then subscribes to
 * login events, so the page gets a success result on login or error -4 on cancel.
 */
package com.meituan.passport.onekeylogin.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.PassportBuildConfig;
import com.meituan.passport.UserCenter;
import com.meituan.passport.utils.Utils;
import com.sankuai.common.utils.ProcessUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.OperatorDialogLauncher;
import unnamed.OperatorLoginCenter;
import unnamed.OperatorReporter;
import unnamed.PassportLogger;
import com.meituan.passport.R;

public class ShowOperatorLoginDialog extends BaseJsHandler {

    public ShowOperatorLoginDialog() {
    }

    /**
     * Turns the first login or cancel event into the page callback. Every event ends the
     * subscription, including events of other types, which produce no callback, so at most one
     * event is handled for each dialog.
     */
    private void listenLoginEvent(final Context context) {
        UserCenter.getInstance(context).loginEventObservable().subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserCenter.LoginEvent>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(UserCenter.LoginEvent loginEvent) {
                if (loginEvent.type == UserCenter.LoginEventType.login) {
                    JSONObject returnJson = new JSONObject();

                    try {
                        // With a fixed key and a string value this put does not throw, so the
                        // empty catch is not reached.
                        returnJson.put("status", "success");
                    } catch (JSONException e) {
                    }

                    jsCallback(returnJson);
                    if (PassportBuildConfig.isDebug()) {
                        System.out.println("LoginActivity-->Login success");
                    }
                } else if (loginEvent.type == UserCenter.LoginEventType.cancel) {
                    String cancelMessage = Utils.getString(context, R.string.passport_operator_login_dialog_exception_user_cancel_login);
                    if (PassportBuildConfig.isDebug()) {
                        System.out.println("LoginActivity-->" + cancelMessage);
                    }

                    // -4 marks a user cancel. exec uses -1 for failed prelogin, -2 for an already
                    // logged-in user and -3 for a missing cid.
                    jsCallbackError(-4, cancelMessage);
                }

                unsubscribe();
            }
        });
    }

    @Override
    public String getSignature() {
        return "ltcuZASFl+g1yVyPC3Il6n46wnT2uJOsB/ib+FE/JvRbQSd7R5ZUGTFwbb/vLfGnjXS0rU2+JEv2gYX6XpcifQ==";
    }

    /**
     * Every failure is reported with the H5 source tag. The page callback and the warning log
     * happen only when the message is non-empty, so an empty message leaves the page with no
     * answer.
     */
    private void returnException(int code, String cid, String exception) {
        OperatorReporter.reportError(cid, "H5", code, exception);
        if (!TextUtils.isEmpty(exception)) {
            if (PassportBuildConfig.isDebug()) {
                System.out.println("LoginActivity-->" + exception);
            }

            PassportLogger.warn("ShowOperatorLoginDialog.returnException", "exception = ", exception);
            jsCallbackError(code, exception);
        }
    }

    /**
     * The keys cate_page and type are the ones the dialog provider reads back into the fragment's
     * arguments. A null activity returns before anything is logged or shown.
     */
    private void showOperatorLoginDialog(Activity activity, String cid) {
        if (activity == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("cate_page", cid);
        map.put("type", "H5");
        PassportLogger.warn("ShowOperatorLoginDialog.showOperatorLoginDialog", "cid = " + cid, "type = H5");
        OperatorDialogLauncher.show(activity, map);
    }

    @Override
    public void exec() {
        PassportLogger.warn("ShowOperatorLoginDialog.exec", "", "");
        // Without a bean or a host there is nothing to answer the page with, so the call ends with
        // no callback.
        if (this.jsBean() != null && this.jsHost() != null) {
            Activity activity;
            if ((activity = this.jsHost().getActivity()) != null && activity.getResources() != null) {
                // cid stays empty when argsJson is missing, and optString also gives empty for an
                // absent key. Either way the empty check below turns it into error -3.
                String cid = "";
                if (this.jsBean().argsJson != null) {
                    cid = this.jsBean().argsJson.optString("cid");
                    if (PassportBuildConfig.isDebug()) {
                        System.out.println("LoginActivity-->cid:" + cid);
                    }
                }

                // The login check runs first, so a logged-in user gets -2 even when the cid is
                // also missing.
                if (UserCenter.getInstance(activity).isLogin()) {
                    String hadLoginMessage = Utils.getString(activity, R.string.passport_operator_login_dialog_exception_had_been_login);
                    if (PassportBuildConfig.isDebug()) {
                        System.out.println("LoginActivity-->" + hadLoginMessage);
                    }

                    this.returnException(-2, cid, hadLoginMessage);
                } else if (TextUtils.isEmpty(cid)) {
                    String cidNullMessage = Utils.getString(activity, R.string.passport_operator_login_dialog_exception_cid_null);
                    if (PassportBuildConfig.isDebug()) {
                        System.out.println("LoginActivity-->" + cidNullMessage);
                    }

                    this.returnException(-3, cid, cidNullMessage);
                } else {
                    // The main process asks the center whether operator login is supported. Other
                    // processes only check whether a security phone has been stored, and an empty
                    // one counts as failed prelogin. Both branches answer -1 and stop before the
                    // dialog is shown.
                    if (ProcessUtils.isMainProcess(activity)) {
                        if (!OperatorLoginCenter.INSTANCE.isOperatorLoginSupported()) {
                            String preloginFailMessage = Utils.getString(activity, R.string.passport_operator_login_dialog_exception_prelogin_fail);
                            if (PassportBuildConfig.isDebug()) {
                                System.out.println("LoginActivity-->" + preloginFailMessage);
                            }

                            this.returnException(-1, cid, preloginFailMessage);
                            return;
                        }
                    } else if (TextUtils.isEmpty(OperatorLoginCenter.INSTANCE.getSecurityPhone())) {
                        String childPreloginFailMessage = Utils.getString(activity, R.string.passport_operator_login_dialog_exception_child_process_prelogin_fail);
                        if (PassportBuildConfig.isDebug()) {
                            System.out.println("LoginActivity-->" + childPreloginFailMessage);
                        }

                        this.returnException(-1, cid, childPreloginFailMessage);
                        return;
                    }

                    // The listener is registered after the dialog is shown and gets the
                    // application context, so the subscription does not hold the activity.
                    this.showOperatorLoginDialog(activity, cid);
                    this.listenLoginEvent(activity.getApplicationContext());
                }
            }
        }
    }
}
