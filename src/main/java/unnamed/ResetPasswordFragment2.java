/*
 * Screen for entering a new password during password recovery. On submit the input is checked
 * locally, then PasswordResetPresenter is asked to reset the password. Launch type 1 resets by
 * SMS, using the account and mobile from the host activity, and any other value resets with a
 * reset token. The launch type comes from the "launch_type" argument that newInstance sets, and it
 * also picks the tracking id and key used in onCreate, onStart, onStop and finishPage. The
 * presenter reports back through the PasswordResetView methods.
 */
package unnamed;

import com.meituan.epassport.utils.PhoneUtils;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meituan.epassport.base.ui.PrettyPasswordInputText;
import com.meituan.epassport.manage.forgot.view.EPassportFindPasswordActivity;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class ResetPasswordFragment2 extends LoadingFragment implements PasswordResetView {

    private PrettyPasswordInputText passwordInput;
    private ToggleButton eyeToggle;
    /**
     * Stays 1, the SMS path, when there are no arguments or no "launch_type" entry.
     */
    private int launchType = 1;
    @Nullable
    private VerifyListener activityListener;
    /**
     * Created in onCreate and released in onDestroy.
     */
    private PasswordResetPresenter presenter;


    /**
     * Checks run locally before any request. Empty input and input that fails PhoneUtils.isValidPassword
     * each show a toast and return, so nothing reaches the presenter.
     */
    private void onSubmitClicked(View view) {
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil2.showSafely(getContext(),
                    I18n.localize("ep_sdk_please_enter_password_number", getString(R.string.epassport_sign_up_password)));
            return;
        }
        if (!PhoneUtils.isValidPassword(password)) {
            ToastUtil2.showSafely(getContext(), getString(R.string.epassport_password_rule));
            return;
        }
        // Only 1 takes the SMS path; 2 or any other value uses the reset token.
        if (launchType == 1) {
            presenter.resetPasswordBySms(
                    EPassportFindPasswordActivity.getAccount(getActivity()),
                    EPassportFindPasswordActivity.getMobile(getActivity()),
                    password);
        } else {
            String token = EPassportFindPasswordActivity.getResetToken(getActivity());
            presenter.resetPasswordByTicket(token, password);
        }
    }

    private void onEyeToggled(View view) {
        if (eyeToggle.isChecked()) {
            // Checked shows the password as plain text; unchecked masks it.
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // After the input type changes, the cursor is placed at the end of any existing text; an
        // empty field is left alone.
        Editable editable = passwordInput.getText();
        if (!TextUtils.isEmpty(editable)) {
            Selection.setSelection(editable, editable.length());
        }
    }

    /**
     * onCreate reads the value back under the same "launch_type" key, so a fragment built any
     * other way falls back to 1.
     */
    public static ResetPasswordFragment2 newInstance(int launchType) {
        ResetPasswordFragment2 fragment = new ResetPasswordFragment2();
        Bundle args = new Bundle();
        args.putInt("launch_type", launchType);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindEyeToggle() {
        //密码可见switch
        eyeToggle.setOnClickListener(this::onEyeToggled);
        // performClick flips the toggle and runs onEyeToggled, so the field's input type matches
        // the toggle's state as soon as the view is set up.
        eyeToggle.performClick();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VerifyListener) {
            activityListener = (VerifyListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 1);
        }
        presenter = new PasswordResetPresenter(this);
        // Automatic tracking is turned off for this page id; onStart and onStop report the page
        // start and end by hand under the same id and key.
        StatUtil.disableAutoPageTrack(StatKeys.getTrackingId(launchType, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a presenter that was never created.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StatUtil.trackPageStartSimple(StatKeys.getTrackingId(launchType, 2),
                StatKeys.getTrackingKey(launchType, 2));
    }

    @Override
    public void onStop() {
        super.onStop();
        StatUtil.trackPageEnd(StatKeys.getTrackingId(launchType, 2),
                StatKeys.getTrackingKey(launchType, 2));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView pwdTitle = view.findViewById(R.id.tv_new_pwd);
        // Each label is looked up through I18n.localize by key, with a string resource passed as
        // the second argument.
        pwdTitle.setText(I18n.localize("ep_sdk_new_password", ResourceUtils.getString(R.string.epassport_new_pwd)));

        TextView pwdTips = view.findViewById(R.id.tv_pwd_tips);
        pwdTips.setText(I18n.localize("ep_sdk_new_password_setting_number_digits", ResourceUtils.getString(R.string.epassport_find_password_reset_hint)));

        passwordInput = view.findViewById(R.id.new_password_ict);
        passwordInput.setHint(I18n.localize("ep_sdk_please_enter_password", ResourceUtils.getString(R.string.epassport_login_password_hint)));
        Button commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setText(I18n.localize("ep_sdk_confirm", ResourceUtils.getString(R.string.epassport_dialog_confirm)));
        eyeToggle = view.findViewById(R.id.password_eye);

        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackgroundRes());
        commitButton.setOnClickListener(this::onSubmitClicked);
        ButtonEnabler.create().addInput(passwordInput).bind(commitButton);

        // Must run after eyeToggle is looked up above, because bindEyeToggle uses the toggle at
        // once.
        bindEyeToggle();
    }

    @Override
    public void finishPage() {
        if (activityListener != null) {
            // Only launch types 1 and 2 log the finish event, each with its own event id; other
            // types skip tracking but still notify the host.
            if (launchType == 1 || launchType == 2) {
                StatUtil.trackViewSimple(StatKeys.getTrackingId(launchType, 2), StatKeys.getTrackingKey(launchType, 2),
                        (launchType == 1)
                                ? "b_0kxsp3ib" : "b_pjocosgo");
            }

            activityListener.onFinish();
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void dismissLoading() {
        setLoadingVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, as onCreateView requires.
        return inflater.inflate(R.layout.epassport_fragment_reset_password, container, false);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void showError(Throwable throwable) {
        // Presenter errors are passed to LoadingFragment's handleError.
        handleError(throwable);
    }
}
