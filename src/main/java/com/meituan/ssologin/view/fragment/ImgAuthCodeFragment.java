/*
 * Shows a dialog in which the user types a four-character image captcha for the account passed in
 * its arguments. A presenter does the network work: once the view exists, the dialog asks it for a
 * captcha image, and the presenter answers through the view callbacks. Those callbacks show the
 * image, a progress fade, a valid or error state, or a switch to degraded login. Each time the
 * dialog starts, its listeners are installed again, and a full four-character entry is sent
 * straight to the presenter with the device id. The confirm button reports to the caller's
 * CaptchaListener before it dismisses, and a cancel reports onCancel.
 */
package com.meituan.ssologin.view.fragment;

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

import com.meituan.ssologin.R;
import com.meituan.ssologin.entity.AppInfo;
import com.meituan.ssologin.view.activity.JTLoginActivity;

import unnamed.SsoUtils;
import com.bumptech.glide.Glide;
import unnamed.CaptchaHelper;
import unnamed.ImgAuthCodeView;
import unnamed.ImgAuthCodePresenter;

public class ImgAuthCodeFragment extends DialogFragment implements ImgAuthCodeView {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static String ACCOUNT_KEY = "key_account";
    private static String FROM_KEY = "key_from";
    /**
     * Used as the source when the caller gives none, and also as the field's starting value if the
     * bundle lacks the key.
     */
    public static int defaultFrom = 0;
    public static int defaultStyle = 1;

    /**
     * Created in onCreate, after from is read, because the source is fixed at construction.
     */
    private ImgAuthCodePresenter presenter;

    private EditText codeEdit;
    private TextView confirmButton;
    private ImageView codeImage;
    private ImageView doneImage;
    private TextView errorText;
    private ProgressBar codeProgress;

    /**
     * May become null if the arguments hold no account; submitCode tests it with
     * TextUtils.isEmpty, which covers both null and empty.
     */
    private String account = "";
    private int from = defaultFrom;

    /**
     * May stay null; every call on it is guarded, so the dialog still works without a caller
     * listener.
     */
    public CaptchaHelper.CaptchaListener captchaListener;
    /**
     * Kept in a field only so the next initListeners call can detach it.
     */
    private TextWatcher codeWatcher;

    /**
     * Runs from onStart, so it runs again each time the dialog becomes visible; the click
     * listeners just overwrite the old ones.
     */
    private void initListeners() {
        // The confirm button is enabled only by onCodeValid, so a click here follows a successful
        // verification.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captchaListener != null) {
                    captchaListener.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });

        // Each start replaces the watcher of the previous start, so one entry submits once.
        if (codeWatcher != null) {
            codeEdit.removeTextChangedListener(codeWatcher);
        }
        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is ignored, so the clear done in onStop neither submits nor resets
                // the icons. At exactly four characters the code is verified; any other length,
                // e.g. "12" or a pasted "12345", hides the error and done icons and disables
                // confirm until a fresh four-character entry.
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() == 4) {
                        submitCode();
                    } else {
                        errorText.setAlpha(0f);
                        doneImage.setAlpha(0f);
                        confirmButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        codeEdit.addTextChangedListener(codeWatcher);

        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCaptcha();
            }
        });
    }

    /**
     * Skipped once the fragment is detached, because the captcha parameters need an Activity
     * context.
     */
    private void refreshCaptcha() {
        if (getActivity() != null) {
            presenter.requestCaptcha(SsoUtils.getCaptchaParam(getActivity()));
        }
    }

    /**
     * Same as the two-argument factory, with the source set to defaultFrom.
     */
    public static ImgAuthCodeFragment newInstance(String misEmailMobile) {
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_KEY, misEmailMobile);
        bundle.putInt(FROM_KEY, defaultFrom);
        ImgAuthCodeFragment imgAuthCodeFragment = new ImgAuthCodeFragment();
        imgAuthCodeFragment.setArguments(bundle);
        return imgAuthCodeFragment;
    }

    public static ImgAuthCodeFragment newInstance(String misEmailMobile, int from) {
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_KEY, misEmailMobile);
        bundle.putInt(FROM_KEY, from);
        ImgAuthCodeFragment imgAuthCodeFragment = new ImgAuthCodeFragment();
        imgAuthCodeFragment.setArguments(bundle);
        return imgAuthCodeFragment;
    }

    /**
     * Verification needs the account; with none, the entry is only logged and no request is made,
     * so the UI stays in its reset state.
     */
    private void submitCode() {
        String code = codeEdit.getText().toString();
        if (!TextUtils.isEmpty(account)) {
            verifyCaptcha(account, AppInfo.getInstance().getDeviceId(), code);
        } else {
            SsoUtils.log(this, "misMobileEmail为空，无法验证图形验证码");
        }
    }

    /**
     * Only swaps the icon; the icon becomes visible through the alpha animation in hideProgress.
     */
    @Override
    public void onCodeValid() {
        confirmButton.setEnabled(true);
        doneImage.setImageResource(R.drawable.ic_done_24dp);
    }

    /**
     * Fades the spinner out and the done/error icon in over 300 ms, so whichever icon the result
     * callback set becomes visible.
     */
    @Override
    public void hideProgress() {
        ObjectAnimator progressAnim = ObjectAnimator.ofFloat(codeProgress, "alpha", 0f);
        progressAnim.setDuration(300);
        progressAnim.start();

        ObjectAnimator doneAnim = ObjectAnimator.ofFloat(doneImage, "alpha", 1f);
        doneAnim.setDuration(300);
        doneAnim.start();
    }

    @Override
    public void showCaptchaImage(String encodedImageString) {
        if (getActivity() != null) {
            byte[] data = Base64.decode(encodedImageString, Base64.DEFAULT);
            Glide.with(getActivity()).load(data)
                    .placeholder(R.drawable.img_auth_code_default_bg)
                    .dontAnimate()
                    .error(R.drawable.ic_default_avatar)
                    .into(codeImage);
        }
    }

    /**
     * Shows the error without fetching a new captcha; onCaptchaInvalid below also refreshes it.
     */
    @Override
    public void onCaptchaError(String errorMsg) {
        confirmButton.setEnabled(false);
        doneImage.setImageResource(R.drawable.ic_error_red_24dp);
        errorText.setText(errorMsg);
        errorText.setAlpha(1f);
    }

    /**
     * Leaves this flow for the degraded login screen and closes the dialog; it does nothing if
     * already detached.
     */
    @Override
    public void needDegraded() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.degraded_info, Toast.LENGTH_SHORT).show();
            JTLoginActivity.startLoginForDegraded(getActivity());
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onRefreshError(String errorMsg) {
        // Tapping this fallback image runs refreshCaptcha again through the listener set in
        // initListeners.
        codeImage.setImageResource(R.drawable.re_get_captcha);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        SsoUtils.log(this, "取消输入图形验证码了");
        if (captchaListener != null) {
            captchaListener.onCancel();
        }
    }

    @Override
    public void onCaptchaInvalid(String errorMsg) {
        // A wrong code disables confirm and shows the message, then loads a new image, since the
        // old captcha is asked for again.
        confirmButton.setEnabled(false);
        doneImage.setImageResource(R.drawable.ic_error_red_24dp);
        errorText.setText(errorMsg);
        errorText.setAlpha(1f);

        // 刷新验证码
        refreshCaptcha();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title dialog with a light minimum-width theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        Bundle bundle = getArguments();
        if (bundle != null) {
            account = bundle.getString(ACCOUNT_KEY);
            // The source is taken only when present, so a bundle without it keeps defaultFrom.
            if (bundle.containsKey(FROM_KEY)) {
                from = bundle.getInt(FROM_KEY);
            }
        }
        this.presenter = new ImgAuthCodePresenter(this, from);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view fields stay null until this runs; every callback that touches them relies on
        // the view having been created.
        View view = inflater.inflate(R.layout.img_auth_code_dialog, container, false);
        codeEdit = view.findViewById(R.id.mEdit);
        confirmButton = view.findViewById(R.id.mConfirmBtn);
        codeImage = view.findViewById(R.id.mCodeImg);
        doneImage = view.findViewById(R.id.mDoneImg);
        errorText = view.findViewById(R.id.mErrorText);
        codeProgress = view.findViewById(R.id.mCodeProgress);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the entry so a restarted dialog begins empty; the watcher ignores empty text, so
        // this causes no submit.
        codeEdit.setText("");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first captcha is requested only after the views exist, so showCaptchaImage has an
        // ImageView to load into.
        refreshCaptcha();
    }

    @Override
    public void showProgress() {
        // Fades the spinner in over 300 ms; hideProgress reverses it.
        ObjectAnimator progressAnim = ObjectAnimator.ofFloat(codeProgress, "alpha", 1f);
        progressAnim.setDuration(300);
        progressAnim.start();
    }

    private void verifyCaptcha(String account, String deviceId, String code) {
        presenter.verifyCaptcha(account, deviceId, code);
    }

    /**
     * Must be set before the user acts, since the confirm and cancel paths read it at that moment.
     */
    public void setCaptchaListener(CaptchaHelper.CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }
}
