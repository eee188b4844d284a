package com.meituan.passport;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.PassportApiFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import unnamed.SuccessCallback;

/**
 * The identify page: after a log-in hit a second check (101159) it shows the account the server
 * found (name, masked mobile, real name, register time) and asks whether it is the user's own;
 * in register-only mode (101285) it shows the server's register message. On confirm it sends the
 * user ticket back and hands the logged-in user on; on cancel the log-in ends without a user.
 */
public class LoginStateChecker extends Fragment {

    private final PublishSubject<User> resultSubject = PublishSubject.create();

    private SuccessCallback callback;

    private boolean shown;

    public void setSuccessCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    /**
     * The outcome of the check: the user when no success callback takes it, then completion;
     * completion alone on cancel; the error when the confirm request fails.
     */
    public Observable<User> getResultObservable() {
        return resultSubject.asObservable();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (shown || getActivity() == null) {
            return;
        }
        shown = true;
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String userTicket = args.getString("bundle_key_user_ticket");
        final boolean registerOnly = args.getBoolean("show_register_ui_only", false);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.passport_title_identify_confirm)
                .setMessage(registerOnly ? args.getString("secondaryRegisterMessage") : buildAccountText(args))
                .setCancelable(false)
                .setPositiveButton(R.string.passport_confirm, (dialog, which) -> confirm(userTicket, registerOnly))
                .setNegativeButton(R.string.passport_cancel, (dialog, which) -> finish())
                .show();
    }

    private static String buildAccountText(Bundle args) {
        StringBuilder text = new StringBuilder();
        appendLine(text, args.getString("bundle_key_username"));
        appendLine(text, args.getString("bundle_key_mask_mobile"));
        appendLine(text, args.getString("bundle_key_real_name"));
        appendLine(text, args.getString("bundle_key_reg_time"));
        return text.toString();
    }

    private static void appendLine(StringBuilder text, String line) {
        if (!TextUtils.isEmpty(line)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
    }

    private void confirm(String userTicket, boolean registerOnly) {
        PassportApiFactory.getApi().confirmIdentity(userTicket, registerOnly ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> onUser(user), e -> {
                    resultSubject.onError(e);
                    remove();
                });
    }

    @SuppressWarnings("unchecked")
    private void onUser(User user) {
        if (callback != null) {
            callback.onSuccess(user);
        } else {
            resultSubject.onNext(user);
        }
        finish();
    }

    private void finish() {
        resultSubject.onCompleted();
        remove();
    }

    private void remove() {
        if (isAdded() && getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
