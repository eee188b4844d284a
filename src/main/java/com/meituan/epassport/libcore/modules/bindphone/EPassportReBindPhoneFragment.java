/*
 * Drives a two-step phone rebinding screen. First the user proves control of the current number
 * with an SMS code, then enters a new number and its SMS code to bind it. The fragment is the view
 * for ReBindPhonePresenter: clicks and text changes become Rx streams whose subscriptions go into
 * the presenter's subscription collection, and the presenter reports back through the
 * BindPhoneView callbacks. The shared step field decides which pair of inputs enables the main
 * button and which presenter call that button makes; onVerifySuccess advances it and flips the
 * page. The current country code and number are read from the host activity's intent each time
 * they are needed.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.libcore.ui.DropDownFactory;
import com.meituan.epassport.libcore.utils.AreaCodes;
import com.meituan.epassport.network.RequestSchedulers;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import com.meituan.epassport.theme.style.ThemeStyle;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;
import com.meituan.epassport.utils.ToastUtils;
import com.meituan.epassport.manage.StepView;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.widgets.dropdown.DropDownItem;
import com.meituan.epassport.base.widgets.EPassportFormEditText;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EPassportReBindPhoneFragment extends BaseFragment implements BindPhoneView {

    /**
     * Only goToNextStep changes this value. submit and areInputsValid read it when each event
     * arrives, so incrementing it changes their behaviour without resubscribing anything.
     */
    private int step = 0; //0 验证原手机， 1 绑定新手机
    /**
     * Area code for the new number. It is set to AreaCodes.defaultCode when the drop-down is built
     * and overwritten by each drop-down selection. It is passed to both the new-number SMS request
     * and the bind request. If phoneInput is absent it keeps the int default of 0.
     */
    private int interCode;
    private EPassportFormEditText oldPhoneInput;
    private EPassportFormEditText oldSmsCodeInput;
    private EPassportFormEditText phoneInput;
    private EPassportFormEditText smsCodeInput;
    private CountdownButton oldSmsButton;
    private CountdownButton newSmsButton;
    private Button bindButton;
    private SimpleActionBar actionBar;
    private EPassportDropDown interCodeDropDown;
    private StepView stepView;
    private ViewFlipper flipper;
    /**
     * Created in onCreate, before onCreateView, so the setup methods can register their
     * subscriptions in its collection.
     */
    private ReBindPhonePresenter presenter;

    public static EPassportReBindPhoneFragment newInstance() {
        return new EPassportReBindPhoneFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because initViews and the setup methods call
        // presenter.getSubscriptions().
        presenter = new ReBindPhonePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_fragment_rebind_phone, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        oldPhoneInput = (EPassportFormEditText) view.findViewById(R.id.oldPhoneEt);
        // The old number is display-only; its value comes from the intent, not from typing.
        oldPhoneInput.getEditText().setFocusable(false);
        oldSmsCodeInput = (EPassportFormEditText) view.findViewById(R.id.oldSmsCodeEt);
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        phoneInput = (EPassportFormEditText) view.findViewById(R.id.phoneEt);
        smsCodeInput = (EPassportFormEditText) view.findViewById(R.id.smsCodeEt);
        bindButton = (Button) view.findViewById(R.id.bindBut);
        bindButton.setBackgroundResource(ThemeStyle.getButtonBackground());
        stepView = (StepView) view.findViewById(R.id.step_header);
        // The header has exactly two steps, matching the two values step takes in normal flow.
        stepView.setAdapter(new StepView.StepAdapter() {
            int[] titles = {R.string.epassport_check_previous_phone, R.string.epassport_bind_new_phone};

            @Override
            public String getTitle(int position) {
                // Positions 0 and 1 map to titles; any higher position yields null instead of an
                // index exception.
                if (position < titles.length) {
                    return getString(titles[position]);
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Syncs the header with step, which is 0 for a newly created fragment.
        stepView.setStepPosition(step);
        flipper = (ViewFlipper) view.findViewById(R.id.mFlipper);

        final int countryCode = getCountryCodeExtra();
        final String phone = getPhoneExtra();

        // For example, country code 1 and phone "5550100" display as "+1 5550100".
        oldPhoneInput.setText("+" + countryCode + " " + phone);

        // Order matters: bindListeners subscribes to text changes, which RxBinding emits
        // immediately with the current text. updateNewSmsButton then dereferences newSmsButton, so
        // the button must already exist.
        setupOldSmsButton();
        setupNewSmsButton();
        setupInterCodeDropDown();
        bindListeners();
    }

    /**
     * Builds the countdown button in code and attaches it to the right of the old SMS input. If
     * the layout has no such input, oldSmsButton stays null, which resetOldSmsCountdown tolerates.
     */
    private void setupOldSmsButton() {
        if (oldSmsCodeInput == null) {
            return;
        }
        oldSmsButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        oldSmsButton.setLayoutParams(params);

        oldSmsButton.setTextColor(
                ContextCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha));
        oldSmsButton.setTextSize(14f);
        oldSmsButton.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        oldSmsButton.setText(getString(R.string.epassport_retrieve_code));
        oldSmsButton.setNeedThemeColor(true);

        // throttleFirst drops any tap within one second of an accepted tap, so a double tap sends
        // a single request. The subscription lives in the presenter's collection.
        presenter.getSubscriptions().add(RxView.clicks(oldSmsButton)
                .throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::sendOldSmsCode));
        // When the countdown ends the button is re-enabled so the user can ask for another code.
        oldSmsButton.setCompletionListener(this::onOldCountdownFinished);
        oldSmsCodeInput.addRightView(oldSmsButton);
    }

    private void sendOldSmsCode(Void ignore) {
        // The code goes to the number from the intent, not to the text shown in oldPhoneInput.
        presenter.sendOldPhoneSmsCode(getCountryCodeExtra(), getPhoneExtra());
    }

    private void onOldCountdownFinished() {
        oldSmsButton.setButtonEnabled();
    }

    /**
     * Same construction as the old-number button, but attached to the new SMS input and sending to
     * the number the user typed.
     */
    private void setupNewSmsButton() {
        if (smsCodeInput == null) {
            return;
        }

        newSmsButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        newSmsButton.setLayoutParams(params);

        newSmsButton.setTextColor(
                ContextCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha));
        newSmsButton.setTextSize(14f);
        newSmsButton.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        newSmsButton.setText(getString(R.string.epassport_retrieve_code));
        newSmsButton.setNeedThemeColor(true);

        presenter.getSubscriptions().add(RxView.clicks(newSmsButton)
                .throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::sendNewSmsCode));
        newSmsButton.setCompletionListener(this::onNewCountdownFinished);
        smsCodeInput.addRightView(newSmsButton);
    }

    private void sendNewSmsCode(Void ignore) {
        // Uses the area code selected at click time and the trimmed text of the new-number input.
        presenter.sendNewPhoneSmsCode(interCode, getNewPhone());
    }

    private void onNewCountdownFinished() {
        newSmsButton.setButtonEnabled();
    }

    private void setupInterCodeDropDown() {
        if (phoneInput == null) {
            return;
        }
        interCode = AreaCodes.defaultCode;
        interCodeDropDown = DropDownFactory.createDropDown(getActivity(), AreaCodes.codes,
                getString(R.string.epassport_phone_inter_code_default),
                new DropDownFactory.DropDownItemClickListener() {

                    @Override
                    public void OnItemClick(Object object) {
                        // Only DropDownItem selections update both the label and interCode; any
                        // other object is ignored.
                        if (object instanceof DropDownItem) {
                            DropDownItem item = (DropDownItem) object;
                            interCodeDropDown.setText(item.getText());
                            interCode = item.getCode();
                        }
                    }
                });

        // If the factory returns null, the phone input gets no prefix view and interCode keeps the
        // default just assigned.
        if (interCodeDropDown != null) {
            phoneInput.addLeftView(interCodeDropDown);
        }
    }

    private void bindListeners() {

        // The back arrow finishes the whole host activity rather than popping this fragment.
        actionBar.setLeftImage(this::onBackClick);

        // Keeps the new-number SMS button enabled only while the typed text passes
        // PhoneUtils.isPhoneValid. The first emission sets its initial state.
        presenter.getSubscriptions().add(RxTextView.textChanges(phoneInput.getEditText())
                .subscribe(this::updateNewSmsButton));

        presenter.getSubscriptions().add(RxView.clicks(bindButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::submit));

        // combineLatest re-evaluates whenever any of the four fields changes, and areInputsValid
        // reads step at that moment. So after goToNextStep disables the button, it stays disabled
        // until some field's text changes again.
        presenter.getSubscriptions().add(Observable.combineLatest(
                RxTextView.textChanges(oldPhoneInput.getEditText()),
                RxTextView.textChanges(oldSmsCodeInput.getEditText()),
                RxTextView.textChanges(phoneInput.getEditText()),
                RxTextView.textChanges(smsCodeInput.getEditText()),
                this::areInputsValid
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(this::setBindButtonEnabled));
    }

    private void onBackClick(View view) {
        getFragmentActivity().finish();
    }


    /**
     * Runs on every change to the new-number text, starting with the initial emission.
     */
    private void updateNewSmsButton(CharSequence sequence) {
        newSmsButton.setEnabled(PhoneUtils.isPhoneValid(sequence.toString()));
    }

    /**
     * Step 0 verifies the old number with its code, and step 1 binds the new number. For any other
     * step value a click does nothing.
     */
    private void submit(Void ignore) {
        if (step == 0) {
            presenter.verifyOldPhone(getCountryCodeExtra(),
                    getPhoneExtra(), getOldSmsCode());
        } else if (step == 1) {
            presenter.bindNewPhone(interCode, getNewPhone(), getNewSmsCode(), 0);
        }
    }

    /**
     * Checks only that the two fields of the current step are non-empty. For example, at step 0
     * with a shown old number and a code of "1234" it returns true even while both new-number
     * fields are blank.
     */
    private
    Boolean areInputsValid(
            CharSequence oldPhone, CharSequence oldSmsCode,
            CharSequence newPhone, CharSequence newSmsCode) {
        if (step == 0) {
            return ResourceHelper.allNotEmpty(oldPhone, oldSmsCode);
        } else {
            return ResourceHelper.allNotEmpty(newPhone, newSmsCode);
        }
    }

    private void setBindButtonEnabled(Boolean enabled) {
        bindButton.setEnabled(enabled);
    }

    /**
     * The null check covers the case where setupOldSmsButton returned early because the input was
     * missing.
     */
    @Override
    public void resetOldSmsCountdown() {
        if (oldSmsButton != null) {
            oldSmsButton.startCountdown();
        }
    }

    @Override
    public void onOldPhoneError(final Throwable e) {
        // If the activity is unusable, nothing is reported. Otherwise the error is converted by
        // ErrorHandler, and the hook may claim it; only if the hook returns false, and the
        // converted exception is non-null and marked to show, is it displayed.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        final EpassportException exception = ErrorHandler.getInstance().handle(e);
        // The hook receives the original throwable, not the converted exception.
        if (CallbackManager.getInstance().getReBindPhoneHook().onSendOldSmsFailure(getFragmentActivity(), e)) {
            // 已由业务方处理
        } else if (exception != null && exception.isShow()) {
            RequestSchedulers.showError(this, e, 0);
        }
    }

    @Override
    public void resetNewSmsCountdown() {
        // Guarded like resetOldSmsCountdown, since setupNewSmsButton can return without creating
        // the button.
        if (newSmsButton != null) {
            newSmsButton.startCountdown();
        }
    }

    @Override
    public void onNewPhoneError(final Throwable e) {
        // Same order of checks as onOldPhoneError, but it asks the onSendNewSmsFailure hook.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        final EpassportException exception = ErrorHandler.getInstance().handle(e);
        if (CallbackManager.getInstance().getReBindPhoneHook().onSendNewSmsFailure(getFragmentActivity(), e)) {
            // 已由业务方处理
        } else if (exception != null && exception.isShow()) {
            RequestSchedulers.showError(this, e, 0);
        }
    }

    /**
     * Moves to the second page: the header and the flipper advance together, and the button is
     * relabelled and disabled until the next text change re-runs areInputsValid with the new step.
     */
    private void goToNextStep() {
        step++;
        stepView.setStepPosition(step);
        flipper.showNext();
        bindButton.setText(getString(R.string.epassport_complete));
        bindButton.setEnabled(false);
    }

    @Override
    public void onVerifySuccess() {
        // The toast is shown before the page changes.
        ToastUtils.show(getFragmentActivity(), getString(R.string.epassport_mobile_verify_success));
        goToNextStep();
    }

    @Override
    public void onVerifyError(final Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        final EpassportException exception = ErrorHandler.getInstance().handle(e);
        // Same handling as the SMS errors, but it asks the onVerifyFailure hook.
        if (CallbackManager.getInstance().getReBindPhoneHook().onVerifyFailure(getFragmentActivity(), e)) {
            // 已由业务方处理
        } else if (exception != null && exception.isShow()) {
            RequestSchedulers.showError(this, e, 0);
        }
    }

    /**
     * The presenter passes the request parameters together with a message. The dialog shows the
     * message; confirming retries the bind with forced binding, while cancelling leaves the user
     * on the bind step with nothing sent.
     */
    @Override
    public void onAlreadyBound(final Map<String, String> params, final String content) {
        EPassportAlreadyBindPhoneDialog dialog = new EPassportAlreadyBindPhoneDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        dialog.setArguments(args);
        dialog.setCallback(new EPassportAlreadyBindPhoneDialog.Callback() {
            @Override
            public void onConfirm() {
                // 强制绑定
                params.put("forcebind", String.valueOf(1));
                presenter.bindWithParams(params);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getFragmentManager(), "EPassportAlreadyBindPhoneDialog");
    }

    @Override
    public void onBindSuccess(final String countryCode, final String phone) {
        // The global callback is notified before the activity check, so it runs even when the
        // activity is unusable. Country code and phone are joined without a separator, e.g. "1"
        // and "5550100" become "15550100".
        final EPassportSDK.IBindPhoneCallback callback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (callback != null) {
            callback.onBindPhoneSuccess(getFragmentActivity(), AccountGlobal.INSTANCE.getBindPhoneData(), countryCode + phone);
        }
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // activity拦截
        if (CallbackManager.getInstance().getReBindPhoneHook().onBindSuccess(getFragmentActivity())) {
            return;
        }
        ToastUtils.show(getFragmentActivity(), getString(R.string.epassport_bind_success));
        getFragmentActivity().finish();
    }

    @Override
    public void onBindError(final Throwable e) {
        // As in onBindSuccess, the global callback hears about the failure before the activity
        // check.
        final EPassportSDK.IBindPhoneCallback callback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (callback != null) {
            callback.onBindPhoneFailure(getFragmentActivity(), e);
        }

        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        final EpassportException exception = ErrorHandler.getInstance().handle(e);
        if (CallbackManager.getInstance().getReBindPhoneHook().onBindFailure(getFragmentActivity(), e)) {
            // 已由业务方处理
        } else if (exception != null && exception.isShow()) {
            // Unlike the other error handlers, this shows the exception's message as a toast
            // instead of going through RequestSchedulers.showError.
            showToast(exception.getShowMessage());
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    private int getCountryCodeExtra() {
        // The value is re-read from the intent on every call. If the extra is absent it falls back
        // to CountryCodes.getDefaultCode().
        return getFragmentActivity().getIntent().getIntExtra(
                CountryCodes.EXTRA_COUNTRY_CODE, CountryCodes.getDefaultCode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands teardown to the presenter, whose collection holds every subscription this fragment
        // registered.
        presenter.onDestroy();
    }

    private String getPhoneExtra() {
        // Returns null when the intent carries no phone extra.
        return getFragmentActivity().getIntent().getStringExtra(CountryCodes.EXTRA_PHONE);
    }

    private String getNewPhone() {
        // Trimmed, so leading or trailing spaces typed around the number are not sent.
        return phoneInput.getText().trim();
    }

    private String getOldSmsCode() {
        // Trimmed before it is sent for verification.
        return oldSmsCodeInput.getText().trim();
    }

    private String getNewSmsCode() {
        return smsCodeInput.getText().trim();
    }
}
