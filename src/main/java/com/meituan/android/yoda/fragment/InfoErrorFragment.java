/*
 * Shows a verification error page. It inflates the error layout, fills its text view from a static
 * message, and binds one button whose click reports the static error code to the host listener.
 * Callers set the message and code through the static setters before the view is created, and
 * refreshErrorText applies the current message again later. All five verification callbacks are
 * empty, so the page reacts to no verification events. A fragment that is not nested inside
 * another is retained across configuration changes.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.widget.view.BaseButton;

import unnamed.ButtonColorConfig;
import unnamed.ClickAction;
import unnamed.Ids;
import unnamed.Layouts;

public final class InfoErrorFragment extends VerifyBaseFragment {

    private TextView errorTextView;
    /**
     * Shared by all instances and read by ErrorButtonClickListener at click time; it stays -1
     * until setErrorCode is called.
     */
    static int errorCode = -1;
    private static String errorText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.yoda_fragment_infoerror, container, false);
    }

    @Override
    String getFragmentTag() {
        return InfoErrorFragment.class.getName();
    }

    @Override
    protected int getDialogType() {
        return 0;
    }

    @Override
    void resetState() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupErrorView(view);
    }

    private void setupErrorView(View rootView) {
        errorTextView = (TextView) rootView.findViewById(Ids.yoda_error_textView1);
        errorTextView.setText(errorText);

        bindButton(rootView, Ids.yoda_error_choose_other_type, "b_eidl1in8", null);
    }

    public static void setErrorText(String text) {
        errorText = text;
    }

    public static void setErrorCode(int code) {
        errorCode = code;
    }

    @Override
    protected void refreshErrorText(boolean shake) {
        // Requires onViewCreated to have run already, because errorTextView is assigned only in
        // setupErrorView.
        errorTextView.setText(errorText);
    }

    @Override
    protected void onVerifyToken(String token) {

    }

    @Override
    protected void onVerifyResult(String method, int request, @Nullable Bundle bundle) {

    }

    @Override
    protected void onVerifyError(String token, com.meituan.android.yoda.retrofit.Error error) {

    }

    @Override
    protected void onVerifyStatus(String status, String token) {

    }

    @Override
    protected void onVerifyFailed(String token, int error, @Nullable Bundle bundle) {

    }

    @Override
    protected View bindButton(@NonNull View rootView,
                              @IdRes int buttonId,
                              String cid,
                              ClickAction listener) {
        // Without a verifyConfig the button is neither styled nor given a click handler, and null
        // is returned.
        if (verifyConfig != null) {
            BaseButton button = (BaseButton) rootView.findViewById(buttonId);
            button.withText(buttonText).withStyle(getButtonStyle()).withPageSource(pageSource).withCid(cid);
            styleButton(button, cid);
            button.refreshStyle();
            // A configured text colour replaces the style's colour only when it is not the default
            // one.
            if (!ButtonColorConfig.getInstance().isDefaultTextColor()) {
                button.setTextColor(ButtonColorConfig.getInstance().getTextColor());
            }
            button.setOnClickListener(ErrorButtonClickListener.create(this, listener));
            return button;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android does not allow nested fragments to be retained, so only a top-level instance
        // asks to be kept across configuration changes.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }
}
