/*
 * Builds an alert dialog offering a voice verification call, reading the mobile number, message
 * text and a forgot-password flag from the fragment arguments. The flag picks the title, the
 * negative label and the page name used for page-view and click analytics. The positive button
 * sends an empty token to the callback; the negative button forwards to the optional cancel
 * listener. show falls back to a commit that allows state loss when the normal show throws.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.util.Objects;

/**
 * 语音验证码，弹窗
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class VoiceCodeDialogFragment extends DialogFragment {


    VoiceCodeCallback callback;

    DialogInterface.OnClickListener cancelListener;

    String mobile;

    /**
     * Stays false unless the arguments carry forget_password.
     */
    boolean forgetPassword;

    private void onConfirmClick(String finalPageName, DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult("");
        }
        Analytics4.logClick(finalPageName, "接听语音验证码");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is dereferenced without a null check, so the fragment needs an arguments
        // bundle before the dialog is created.
        if (getArguments().containsKey("mobile")) {
            mobile = getArguments().getString("mobile");
        }
        String content = null;
        if (getArguments().containsKey("content")) {
            content = getArguments().getString("content");
        }
        if (getArguments().containsKey("forget_password")) {
            forgetPassword = getArguments().getBoolean("forget_password", false);
        }
        // With an empty or missing mobile, dismiss is requested, but building continues and a
        // dialog is still returned.
        if (TextUtils.isEmpty(mobile)) {
            dismiss();
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        // Final so the button listeners can capture it; it also names the page for every analytics
        // event this dialog logs.
        final String finalPageName;
        if (forgetPassword) {
            dialogBuilder.setTitle(PassportStringRes.passport_account_voice_code);
            finalPageName = "语音验证码弹窗";
        } else {
            finalPageName = "账号风险提示弹窗";
            dialogBuilder.setTitle(PassportStringRes.passport_account_tip);
            ImLogBuffer.log("账号风险提示");

        }
        Analytics4.logPageView(finalPageName);

        dialogBuilder.setMessage(content).setPositiveButton(PassportStringRes.passport_voice_call_phone_now, (dialog, which) -> onConfirmClick(finalPageName, dialog, which)
        ).setNegativeButton(forgetPassword ? PassportStringRes.passport_unbind_not_used : PassportStringRes.passport_cancel,

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) {
                            cancelListener.onClick(dialog, which);
                        }
                        Analytics4.logClick(finalPageName, forgetPassword ? "不用了" : "取消");
                    }
                }
        );
        return dialogBuilder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // If super.show throws, the fragment is added in a new transaction and committed with
            // commitAllowingStateLoss, which permits committing after the activity state has been
            // saved.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }

    }

    public void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCallback(VoiceCodeCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the result of confirming the voice call; this dialog always passes an empty string
     * as the token.
     */
    public interface VoiceCodeCallback {
        void onResult(String token);
    }


}
