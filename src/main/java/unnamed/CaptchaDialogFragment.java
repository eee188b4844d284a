/*
 * Shows a dialog where the user types a four-character image captcha for an account. onCreate
 * reads the account and a source value from the arguments and builds a CaptchaPresenter with that
 * source. A captcha is fetched as soon as the view exists. Once the input reaches four characters
 * the code goes to the presenter, which calls back the CaptchaDialogView methods here to update
 * the image, progress bar, tick or error icon, error text and confirm button. Confirm and cancel
 * are reported to the optional ConfirmListener, and a degraded callback switches to the degraded
 * login screen.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.ssologin.entity.AppInfo;
import com.meituan.ssologin.view.activity.JTLoginActivity;
import com.bumptech.glide.Glide;

public class CaptchaDialogFragment extends DialogFragment implements CaptchaDialogView {
    private static String ARG_ACCOUNT = "key_account";
    private static String ARG_FROM = "key_from";

    /**
     * Shared by all instances: newInstance writes it into the arguments, and it is the field
     * default for from when the arguments are missing.
     */
    public static int defaultFrom;
    public static int defaultSource = 1;

    private TextView confirmButton;
    private TextView errorText;
    private EditText codeInput;
    private ImageView captchaImage;
    private ImageView doneIcon;
    private ProgressBar progressBar;
    private String account = "";
    private int from = defaultFrom;
    public DialogManager.ConfirmListener listener;
    private CaptchaPresenter presenter;
    /**
     * Kept so bindListeners can remove the previous watcher first. onStart runs each time the
     * dialog is shown again, so without the removal every restart would add another watcher and
     * submit the same code several times.
     */
    private TextWatcher codeWatcher;

    public static CaptchaDialogFragment newInstance(String account) {
        Bundle arg = new Bundle();
        arg.putString(ARG_ACCOUNT, account);
        arg.putInt(ARG_FROM, defaultFrom);
        CaptchaDialogFragment fragment = new CaptchaDialogFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Same as newInstance, but the caller picks the source value that later reaches the presenter.
     */
    public static CaptchaDialogFragment newInstanceWithFrom(String account, int from) {
        {
            Bundle arg = new Bundle();
            arg.putString(ARG_ACCOUNT, account);
            arg.putInt(ARG_FROM, from);
            CaptchaDialogFragment fragment = new CaptchaDialogFragment();
            fragment.setArguments(arg);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        Bundle bundle = getArguments();
        if (bundle != null) {
            account = bundle.getString(ARG_ACCOUNT);
            // Only an argument that is actually present overrides from. Without this check, getInt
            // would return 0 and replace defaultFrom.
            if (bundle.containsKey(ARG_FROM)) {
                from = bundle.getInt(ARG_FROM);
            }
        }
        // Built once per creation with the resolved from value. fetchCaptcha runs from
        // onViewCreated and submitCode from the watcher, and both use this presenter, so it must
        // exist before the view is created.
        presenter = new CaptchaPresenter(this, from);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.sankuai.ngboss.R.layout.img_auth_code_dialog, container, false);

        codeInput = view.findViewById(ViewIds7.mEdit);
        confirmButton = view.findViewById(ViewIds7.mConfirmBtn);
        captchaImage = view.findViewById(ViewIds7.mCodeImg);
        doneIcon = view.findViewById(ViewIds7.mDoneImg);
        errorText = view.findViewById(ViewIds7.mErrorText);
        progressBar = view.findViewById(ViewIds7.mCodeProgress);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchCaptcha();
    }

    @Override
    public void onStart() {
        super.onStart();
        bindListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on stop means a reopened dialog starts empty. The watcher ignores empty text,
        // so clearing neither submits nor resets the indicators.
        codeInput.setText("");
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                // Confirm notifies the listener and then dismisses. A dismiss does not reach
                // onCancel, so this path never also reports a cancel. The state-loss variant
                // avoids an exception if the activity state was already saved.
                dismissAllowingStateLoss();
            }
        });
        if (codeWatcher != null) {
            codeInput.removeTextChangedListener(codeWatcher);
        }
        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text does nothing, and exactly four characters submits. Any other
                // non-empty length hides the error text and icon and disables confirm. For
                // example, typing "ab3" hides them, and typing a fourth character submits.
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() == 4) {
                        submitCode();
                    } else {
                        errorText.setAlpha(0f);
                        doneIcon.setAlpha(0f);
                        confirmButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        codeInput.addTextChangedListener(codeWatcher);
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCaptcha();
            }
        });

    }

    /**
     * Skips the request when the fragment has no activity, since the login context is built from
     * it.
     */
    private void fetchCaptcha() {

        if (getActivity() == null) {
            return;
        }
        presenter.requestCaptcha(SsoUtils.buildLoginContext(getActivity()));
    }

    private void submitCode() {
        String authCode = codeInput.getText().toString();
        // isEmpty also covers a null account read from the arguments. In that case only an error
        // is logged and no request is sent, so confirm stays disabled.
        if (!TextUtils.isEmpty(account)) {
            verifyCode(account, AppInfo.getInstance().getDeviceId(), authCode);
        } else {
            SsoUtils.logError(this, "misMobileEmail为空，无法验证图形验证码");
        }
    }

    @Override
    public void showError(String msg) {
        confirmButton.setEnabled(false);
        doneIcon.setImageResource(DrawableResIds3.ic_error_red_24dp);
        errorText.setText(msg);
        errorText.setAlpha(1f);
    }

    @Override
    public void showRefreshError(String msg) {
        // After a failed refresh the captcha slot shows a retry image. Tapping captchaImage calls
        // fetchCaptcha again.
        captchaImage.setImageResource(DrawableResIds3.re_get_captcha);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        // Fades the progress bar in over 300 ms. hideProgress fades it out and fades doneIcon in,
        // showing whichever tick or error image it currently holds.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(progressBar, "alpha", 1f);
        alphaAnim.setDuration(300);
        alphaAnim.start();
    }

    @Override
    public void showCaptchaImage(String image) {
        // The captcha arrives as Base64 text and is decoded to bytes before Glide loads it. Glide
        // shows a placeholder while loading and a fallback drawable if decoding or loading fails.
        // Nothing is loaded once the fragment is detached.
        if (getActivity() != null) {
            Glide.with(getActivity())
                    .load(Base64.decode(image, Base64.DEFAULT))
                    .placeholder(DrawableResIds3.img_auth_code_default_bg)
                    .dontAnimate().error(DrawableResIds3.ic_default_avatar)
                    .into(captchaImage);
        }
    }

    @Override
    public void hideProgress() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(progressBar, "alpha", 0);
        alphaAnim.setDuration(300);
        alphaAnim.start();

        ObjectAnimator doneAnim = ObjectAnimator.ofFloat(doneIcon, "alpha", 1f);
        doneAnim.setDuration(300);
        doneAnim.start();
    }

    @Override
    public void showVerifySuccess() {
        confirmButton.setEnabled(true);
        doneIcon.setImageResource(DrawableResIds3.ic_done_24dp);
    }

    @Override
    public void showVerifyError(String msg) {
        confirmButton.setEnabled(false);
        doneIcon.setImageResource(DrawableResIds3.ic_error_red_24dp);
        errorText.setText(msg);
        errorText.setAlpha(1f);
        // A rejected code also fetches a new captcha, so the user must type the code shown in the
        // new image.
        fetchCaptcha();
    }

    private void verifyCode(String mobile, String guid, String authCode) {
        presenter.submitCaptcha(mobile, guid, authCode);
    }

    public void setListener(DialogManager.ConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    public void needDegraded() {
        // Shows a notice, opens the degraded login screen and closes the dialog. The listener gets
        // neither onConfirm nor onCancel on this path.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), ResourceIds17.degraded_info, Toast.LENGTH_SHORT).show();
            JTLoginActivity.launchDegraded(getActivity());
            dismissAllowingStateLoss();
        }
    }

    /**
     * Runs when the user cancels, for example with back or by tapping outside. It is not called
     * for the dismiss after confirm, so the listener hears onCancel only here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        SsoUtils.logError(this, "取消输入图形验证码了");
        if (listener != null) {
            listener.onCancel();
        }
    }
}
