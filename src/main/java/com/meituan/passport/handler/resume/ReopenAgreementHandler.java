/*
 * Handles the two account-reopen API errors, 101235 and 101236. 101235 shows a silent-period toast
 * and completes the shared userSubject. 101236 reads an optional user ticket and toast text from
 * the payload, shows a confirm dialog, and returns userSubject, so the login stream waits on the
 * user's choice. Confirming runs ReopenService with the ticket and hands a returned user to the
 * success callback or to UserCenter. Cancel, failure and success all only complete userSubject,
 * never emitting a User. Other codes, or a null activity, rethrow.
 */
package com.meituan.passport.handler.resume;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.ReopenRequestParams;
import com.meituan.passport.service.ReopenService;
import com.meituan.passport.successcallback.DefaultSuccessCallback;
import com.meituan.passport.utils.ActivityHelper;
import com.meituan.passport.utils.LoginSuccessHandler;
import com.sankuai.meituan.android.ui.widget.ToastBar;

import rx.Observable;
import rx.subjects.PublishSubject;

import unnamed.ApiErrorHandler2;
import unnamed.DisplayTypeResolver;
import unnamed.ParamProvider;
import unnamed.SuccessCallback;
import unnamed.ValueHolder;

public class ReopenAgreementHandler extends ResumeHandler<User> {

    /**
     * One reopen flow per handler instance: once completed, the subject stays terminated and later
     * subscribers only receive completion.
     */
    private PublishSubject<User> userSubject = PublishSubject.create();
    private SuccessCallback callback;
    /**
     * Only tested for null: when it is null, LoginSuccessHandler.handle runs after
     * callback.onSuccess.
     */
    private SuccessCallback fallbackCallback;
    private String mobileNumber;
    private String countryCode;
    private String sessionToken;
    private String appId;
    private String operator;

    public ReopenAgreementHandler(FragmentActivity activity, SuccessCallback callback, SuccessCallback fallbackCallback, ParamProvider<Mobile> clickAction, String sessionToken, String appId,
            String operator) {
        super(activity);
        this.callback = callback;
        this.fallbackCallback = fallbackCallback;
        // A null provider or a null param gives "" for both the number and the country code.
        this.mobileNumber = (clickAction == null || clickAction.getParam() == null) ? "" : clickAction.getParam().number;
        this.countryCode = (clickAction == null || clickAction.getParam() == null) ? "" : clickAction.getParam().countryCode;
        this.sessionToken = sessionToken;
        this.appId = appId;
        this.operator = operator;
    }

    public ReopenAgreementHandler(FragmentActivity activity, SuccessCallback callback, SuccessCallback fallbackCallback, String number, String countryCode, String sessionToken, String appId,
            String operator) {
        super(activity);
        this.callback = callback;
        this.fallbackCallback = fallbackCallback;
        this.mobileNumber = number;
        this.countryCode = countryCode;
        this.sessionToken = sessionToken;
        this.appId = appId;
        this.operator = operator;
    }

    @Override
    public Observable<User> onApiError(ApiException exception, FragmentActivity activity) {
        if (exception != null && (exception.code == 101235 || exception.code == 101236)) {
            if (activity == null) {
                return Observable.error(exception);
            }
            String message = exception.getMessage();
            String userTicket = "";
            String toastInfo = "";

            // For 101235, completing the subject does not change the result: control then reaches
            // the final Observable.error, so the caller still gets the original exception.
            if (exception.code == 101235) {
                if (TextUtils.isEmpty(message)) {
                    message = activity.getString(R.string.passport_reopen_silent_period);
                }
                new ToastBar(activity, message, 5000).show();

                if (userSubject != null) {
                    userSubject.onCompleted();
                }
            } else {
                try {
                    // A null or malformed payload throws into the catch, leaving both values "".
                    // If userTicket is present but toastInfo is missing, userTicket is already
                    // kept and getAsString on null throws, so toastInfo becomes "".
                    JsonObject data = new JsonParser().parse(exception.data).getAsJsonObject();
                    if (data != null && data.has("userTicket")) {
                        userTicket = data.get("userTicket").getAsString();
                        toastInfo = data.get("toastInfo").getAsString();
                    }
                } catch (Exception e) {
                    toastInfo = "";
                }

                String contentInfo = null;

                // An empty server message uses the string resource formatted with the app name
                // plus "App". Otherwise that prefix is glued to the server text: app name "X" and
                // message " expired" give "XApp expired".
                if (TextUtils.isEmpty(message)) {
                    message = activity.getString(R.string.passport_reopen_confirm_message, PassportConfig.getAppName() + "App");
                } else {
                    message = PassportConfig.getAppName() + "App" + exception.getMessage();
                }

                // With toastInfo from the payload, the dialog title is the message and the body is
                // toastInfo; without it, the title is null and the body is the message.
                if (!TextUtils.isEmpty(toastInfo)) {
                    contentInfo = message;
                } else {
                    toastInfo = message;
                }

                int dialogRsv = R.layout.passport_fragment_privacy_agreement_dialog;
                if (DisplayTypeResolver.getDisplayType() == 1) {
                    dialogRsv = R.layout.passport_fragment_elder_privacy_agreement_dialog;
                }

                // userTicket is reassigned above, so it is not effectively final; this copy lets
                // the anonymous listener capture it.
                String finalUserTicket = userTicket;
                ConfirmDialog.Builder.newBuilder()
                        .setTitle(contentInfo)
                        .setMessage(toastInfo)
                        .setConfirmText(activity.getString(R.string.passport_reopen_confirm))
                        .setCancelText(activity.getString(R.string.passport_reopen_cancel))
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming does not complete the subject itself; completion
                                // waits for the ReopenService outcome.
                                retryWithTicket(activity, finalUserTicket);
                            }
                        })
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userSubject != null) {
                                    userSubject.onCompleted();
                                }
                            }
                        })
                        .setButtonStyle(2)
                        .setLayoutRes(dialogRsv)
                        .build()
                        .show(activity.getSupportFragmentManager(), "reopenAgreementDialog");
                ActivityHelper.onDialogShown(activity);

                // userSubject is set at declaration and never reassigned, so in practice the
                // dialog path returns the subject rather than the error.
                if (userSubject != null) {
                    return userSubject.asObservable();
                }
            }
        }
        return Observable.error(exception);
    }

    /**
     * Sends the reopen request with the stored mobile, country code, session token, app id and
     * operator plus the ticket; an empty ticket left by a failed parse is still sent.
     */
    private void retryWithTicket(FragmentActivity activity, String userTicket) {
        ReopenService request = new ReopenService(mobileNumber, countryCode, sessionToken, appId, operator);
        request.setContainer(activity);
        request.setParams(new ReopenRequestParams(ValueHolder.of(userTicket)));
        request.setFailedCallback(new ApiErrorHandler2() {
            @Override
            public boolean handleApiError(ApiException e, boolean beenConsumed) {
                // Failure only completes the subject, so the waiting login stream ends with
                // neither a User nor an error.
                if (userSubject != null) {
                    userSubject.onCompleted();
                }
                return true;
            }
        });

        request.setSuccessCallback(new SuccessCallback<User>() {
            @Override
            public void onSuccess(final User user) {
                handleUser(user);
            }

            public void handleUser(final User user) {
                if (callback != null) {
                    // A DefaultSuccessCallback has its toast, finish and jump flags switched off
                    // before it runs.
                    if (callback instanceof DefaultSuccessCallback) {
                        ((DefaultSuccessCallback) callback).setShowToast(false);
                        ((DefaultSuccessCallback) callback).setFinish(false);
                        ((DefaultSuccessCallback) callback).setJump(false);
                    }
                    callback.onSuccess(user);

                    if (fallbackCallback == null) {
                        LoginSuccessHandler.handle(activity);
                    }

                } else {
                    // With no callback, the user goes straight to UserCenter as logged in.
                    UserCenter.getInstance(activity).loginSuccess(user);
                }

                if (userSubject != null) {
                    // Reached in both branches; the User is delivered through the callbacks, not
                    // emitted on the subject.
                    userSubject.onCompleted();
                }
            }
        });

        request.start();
    }
}
