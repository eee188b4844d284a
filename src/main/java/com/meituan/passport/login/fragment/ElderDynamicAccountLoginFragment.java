/*
 * Login-by-code screen in an enlarged-style layout that restyles the parent's views as the parent
 * reports state changes. Most overrides call the parent first, then change the hint text or link
 * colour only when the fragment is attached and the view exists. SMS results are mapped to a tip
 * message and colour through showTipText, where an empty string hides the tip.
 */
package com.meituan.passport.login.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.R;
import com.meituan.passport.utils.Utils;

import unnamed.ColorParser2;

public class ElderDynamicAccountLoginFragment extends DynamicAccountLoginFragment {
    // Hides the tip view when the text is empty, otherwise shows it with the text
    private void showTipText(final String text) {
        if (tipTextView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            tipTextView.setVisibility(View.GONE);
        } else {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(text);
        }
    }

    @Override
    protected void onStatusChanged(int status) {
        super.onStatusChanged(status);
        // Only status 21 with an operation type other than 32 replaces the hint, formatting the
        // current mobile number into the string.
        if (status == 21 && getOperationType() != 32) {
            smsHintTextView.setText(getContext().getResources().getString(R.string.passport_elder_sms_will_send_to_mobile, getMobile()));
        }
    }

    @Override
    protected void onLinkColorBlue(int status) {
        super.onLinkColorBlue(status);
        // Skips restyling once the fragment is no longer added to its activity.
        if (!isAdded()) return;
        if (linkTextView != null) {
            linkTextView.setTextColor(ColorParser2.parseColor("#ff0A77F5", Color.BLACK));
        }
    }

    @Override
    protected void onLinkColorGray(int status, int error) {
        super.onLinkColorGray(status, error);
        if (!isAdded()) return;
        if (linkTextView != null) {
            // Only status 14 turns the link grey; other statuses keep whatever the parent set.
            if (status == 14) {
                linkTextView.setTextColor(ColorParser2.parseColor("#999999", Color.BLACK));
            }
        }
    }

    @Override
    protected void onSmsResultChanged(int sendSmsEnum, int errorCode) {
        // There is no super call here, so the parent's handling of SMS results is replaced
        // entirely.
        if (tipTextView == null) return;
        switch (sendSmsEnum) {
            case 2:
                // Result 2 with error 121008 shows the wrong-code message; any other error code
                // shows the timeout message, both in red.
                showTipText(getString(errorCode == 121008 ? R.string.passport_sms_code_error : R.string.passport_sms_code_timeout));
                tipTextView.setTextColor(ColorParser2.parseColor("#FF2D19", Color.BLACK));
                break;
            case 1:
                showTipText(getString(R.string.passport_elder_sms_send_too_frequently));
                tipTextView.setTextColor(ColorParser2.parseColor("#FF2D19", Color.BLACK));
                break;
            // Result 0 and any unlisted result behave alike: sign-up type 3 shows the auto sign-up
            // tip in dark grey, and otherwise the tip is hidden.
            case 0:
                if (loginParams.signUpType == 3) {
                    showTipText(getString(R.string.passport_auto_sign_up_tips));
                    tipTextView.setTextColor(Utils.getColor(getContext(), R.color.passport_black3));
                } else{
                    showTipText("");
                }
                break;
            default:
                if (loginParams.signUpType == 3) {
                    showTipText(getString(R.string.passport_auto_sign_up_tips));
                    tipTextView.setTextColor(Utils.getColor(getContext(), R.color.passport_black3));
                } else {
                    showTipText("");
                }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.passport_fragment_elder_dynamiclogin;
    }
}
