/*
 * Drives a two-step phone rebinding screen: step 0 verifies the current phone, read from the host
 * activity's intent, with an SMS code, and step 1 binds a new phone with its own SMS code.
 * captionPosition is the shared state. It picks which fields make the form valid and which request
 * the bottom button sends, and onVerifySuccess advances it through goToNextStep. Clicks and text
 * changes reach the presenter through Rx subscriptions held in presenter.getSubscriptions(). The
 * presenter reports back through the BindPhoneView callbacks, some of which are forwarded to
 * delegate.
 */
package unnamed;

import com.meituan.epassport.utils.PhoneUtils;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.sankuai.ngboss.R;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.manage.StepView;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 基于人对原手机短信验证后绑定新手机号
 */

public class RebindPhoneFragment extends LoadingFragment implements BindPhoneView {

    /**
     * Receives the forwarded callbacks showError, onAccountLoaded, showMessage, onError,
     * showToast2 and hideLoading; it is built in onCreate around this fragment and the presenter.
     */
    private AccountCallback delegate;
    /**
     * Created in onCreate before delegate, because the delegate's constructor takes it; every Rx
     * subscription made here is added to its subscription holder.
     */
    private BindPhonePresenter presenter;
    // 老手机号
    private EPassportFormEditText oldPhoneEt;
    // 老手机号的验证码
    private EPassportFormEditText oldSmsCodeEt;
    /**
     * 获取老手机号验证码的按钮
     */
    private CountdownButton oldGetVerificationButton;

    /**
     * 新手机号
     */
    private EPassportFormEditText phoneEt;

    /**
     * 国际码
     */
    private int internationalCode;

    /**
     * 国际码选择框
     */
    private EPassportDropDown internationalCodeSpinner;

    /**
     * 验证码
     */
    private EPassportFormEditText smsCodeEt;

    /**
     * 获取验证码的button
     */
    private CountdownButton newPhoneGetVerificationButton;

    /**
     * 提交修改按钮
     */
    private Button bindBut;

    /**
     * step header（步骤详情）
     */
    private StepView step_header;

    /**
     * 手机号section切换器
     */
    private ViewFlipper mFlipper;

    // 步骤条的位置，从0开始
    private int captionPosition = 0;

    /**
     * Read from the SDK account in onCreateView and attached under "custom" to every tracking
     * event sent from this screen.
     */
    private int accountId;

    private SimpleActionBar mActionBar;

    public static RebindPhoneFragment newInstance() {
        return new RebindPhoneFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BindPhonePresenter(this);
        delegate = new CustomerAccountSelectPresenter(this, presenter, CustomerFlowMode.REBIND, getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final int layoutId = LayoutRes2.epassport_fragment_rebind_phone;
        View view = inflater.inflate(layoutId, container, false);
        // initViews runs before accountId is set, which is fine because accountId is only read
        // later, in onStart and in click handlers.
        initViews(view);
        accountId = EPassportSdkManager.getAccount().getBizAcctId();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down with the fragment itself, not with its view.
        presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page-view tracking; the account id is nested as {"custom": {"accountId": id}}.
        Map<String, Object> lab = new HashMap<>();
        Map<String, Object> custom = new HashMap<>();
        custom.put("accountId", accountId);
        lab.put("custom", custom);
        StatUtil.trackPageStart("42229329", "c_merchant_hdslfe9k", lab);
    }

    private void initViews(View view) {
        // 老手机号
        oldPhoneEt = (EPassportFormEditText) view.findViewById(R.id.oldPhoneEt);
        // The old number comes from the intent and is only shown, so its field cannot take focus.
        oldPhoneEt.getEditText().setFocusable(false);
        oldPhoneEt.setLabelViewText(I18n.getString("ep_sdk_phone_number", "手机号"));
        // 老短信验证码
        oldSmsCodeEt = (EPassportFormEditText) view.findViewById(R.id.oldSmsCodeEt);
        oldSmsCodeEt.setLabelViewText(I18n.getString("ep_sdk_verification_code", "验证码"));
        oldSmsCodeEt.setContentViewHint(I18n.getString("ep_sdk_input_sms_verification_code", "输入短信验证码"));

        mActionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        mActionBar.setTitle(I18n.getString("ep_sdk_bind_phone_number", ResourceUtils4.getString(StringRes5.epassport_bind_phone)));

        // 新手机号
        phoneEt = (EPassportFormEditText) view.findViewById(R.id.phoneEt);
        phoneEt.setLabelViewText(I18n.getString("ep_sdk_phone_number", "手机号"));
        phoneEt.setContentViewHint(I18n.getString("ep_sdk_input_phone_number", "输入手机号"));
        // 新短信验证码
        smsCodeEt = (EPassportFormEditText) view.findViewById(R.id.smsCodeEt);
        smsCodeEt.setLabelViewText(I18n.getString("ep_sdk_verification_code", "验证码"));
        smsCodeEt.setContentViewHint(I18n.getString("ep_sdk_input_sms_verification_code", "输入短信验证码"));
        // 底部button
        bindBut = (Button) view.findViewById(R.id.bindBut);
        bindBut.setText(I18n.getString("ep_sdk_next_step", ResourceUtils4.getString(StringRes5.epassport_next_step)));
        bindBut.setBackgroundResource(EngineHolder2.instance.getButtonBackground());

        step_header = (StepView) view.findViewById(R.id.step_header);
        step_header.setAdapter(new StepView.StepAdapter() {
            // 步骤详情的标题
            String[] captionTitles = {
                    I18n.getString("ep_sdk_verify_original_phone_number", ResourceUtils4.getString(StringRes5.epassport_check_previous_phone)),
                    I18n.getString("ep_sdk_bind_new_phone_number", ResourceUtils4.getString(StringRes5.epassport_bind_new_phone))};

            @Override
            public int getCount() {
                // Two steps, matching the two pages of mFlipper; getTitle returns null for any
                // position past the two captions.
                return 2;
            }

            @Override
            public String getTitle(int position) {
                if (position < captionTitles.length) {
                    return captionTitles[position];
                }
                return null;
            }
        });
        // Starts at step 0, the old-phone verification.
        step_header.setStepPosition(captionPosition);

        mFlipper = (ViewFlipper) view.findViewById(R.id.mFlipper);

        final int interCode = getInterCode();
        final String phoneNum = getPhoneNum();
        // For inter_code 86 and phone_num "12345" the field shows "+86 12345".
        String text = "+" + interCode + " " + phoneNum;
        oldPhoneEt.setText(text);

        // The SMS buttons must be created before bindInputObservables, whose text listener enables
        // newPhoneGetVerificationButton; the drop-down step also sets internationalCode to 86.
        setupOldSmsButton();
        setupNewSmsButton();
        setupInterCodeDropDown();
        bindInputObservables();

        TextView tv = (TextView) view.findViewById(R.id.btn_phone_inactive);
        // Shown only when the engine's phone-inactive flag is on.
        tv.setVisibility(EngineHolder2.instance.isPhoneInactiveEnabled() ? View.VISIBLE : View.GONE);
        tv.setText(I18n.getString("ep_sdk_phone_number_disabled_v2", ResourceUtils4.getString(StringRes5.whether_phone_out_of_service)));
        tv.setOnClickListener(this::onInactivePhoneClick);
    }

    /**
     * Called only from onVerifySuccess, so captionPosition goes from 0 to 1, which switches
     * isFormValid and onBindButtonClick to the new-phone fields. The button is disabled here
     * because combineLatest only re-evaluates on a text change, so it stays off until one of the
     * fields is edited.
     */
    private void goToNextStep() {
        ++captionPosition;
        step_header.setStepPosition(captionPosition);
        mFlipper.showNext();
        bindBut.setText(I18n.getString("ep_sdk_complete", ResourceUtils4.getString(StringRes5.epassport_complete)));
        bindBut.setEnabled(false);
    }

    // ---------- android view binding ----------

    private void setupOldSmsButton() {
        // Does nothing when the layout lacks the old code field, leaving oldGetVerificationButton
        // null; the null checks in resetOldSmsButton and startOldSmsCountdown cover this.
        if (oldSmsCodeEt == null) {
            return;
        }
        oldGetVerificationButton = new CountdownButton(getContext());
        // Fixed width of 110dp, vertically centred beside the input.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 110.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.CENTER_VERTICAL;
        oldGetVerificationButton.setLayoutParams(lp1);
        oldGetVerificationButton.setTextColor(EngineHolder2.instance.getThemeTextColor());
        oldGetVerificationButton.setTextSize(14);
        oldGetVerificationButton.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.epassport_color_transparent));
        oldGetVerificationButton.setText(I18n.getString("ep_sdk_get_verification_code", ResourceUtils4.getString(StringRes5.epassport_retrieve_code)));
        oldGetVerificationButton.setNeedThemeColor(true);
        // throttleFirst keeps the first tap and drops any further taps within the next second, so
        // a double tap sends one request.
        presenter.getSubscriptions().add(
                ViewClicks.clicks(oldGetVerificationButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(this::requestOldSmsCode)
        );
        // When the countdown runs out, the button becomes clickable again.
        oldGetVerificationButton.setCompletionListener(this::onOldCountdownComplete);
        oldSmsCodeEt.addRightView(oldGetVerificationButton);
    }

    /**
     * 设置修改手机号--短信按钮controller
     */
    private void setupNewSmsButton() {
        // Same guard as the old-phone button; newPhoneGetVerificationButton stays null without
        // smsCodeEt.
        if (smsCodeEt == null) {
            return;
        }
        newPhoneGetVerificationButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 110.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.CENTER_VERTICAL;
        newPhoneGetVerificationButton.setLayoutParams(lp1);
        newPhoneGetVerificationButton.setTextColor(EngineHolder2.instance.getThemeTextColor());
        newPhoneGetVerificationButton.setTextSize(14);
        newPhoneGetVerificationButton.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.epassport_color_transparent));
        newPhoneGetVerificationButton.setText(I18n.getString("ep_sdk_get_verification_code", ResourceUtils4.getString(StringRes5.epassport_retrieve_code)));
        newPhoneGetVerificationButton.setNeedThemeColor(true);
        presenter.getSubscriptions().add(
                ViewClicks.clicks(newPhoneGetVerificationButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(this::requestNewSmsCode)
        );
        // Re-enables the button once its countdown finishes.
        newPhoneGetVerificationButton.setCompletionListener(this::onNewCountdownComplete);
        smsCodeEt.addRightView(newPhoneGetVerificationButton);
    }

    /**
     * Assumes phoneEt, oldPhoneEt, oldSmsCodeEt, smsCodeEt and newPhoneGetVerificationButton are
     * all non-null, since nothing here checks them.
     */
    private void bindInputObservables() {
        mActionBar.setupBackButton();
        // RxTextView.textChanges emits the current text on subscribe, so the new-phone SMS button
        // starts disabled while the field is empty.
        presenter.getSubscriptions().add(
                RxTextView.textChanges(phoneEt.getEditText())
                        .subscribe(this::updateNewSmsButton)
        );
        presenter.getSubscriptions().add(
                ViewClicks.clicks(bindBut)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onBindButtonClick)
        );
        /* 组合所有的输入 */
        presenter.getSubscriptions().add(
                Observable.combineLatest(
                        RxTextView.textChanges(oldPhoneEt.getEditText()),
                        RxTextView.textChanges(oldSmsCodeEt.getEditText()),
                        RxTextView.textChanges(phoneEt.getEditText()),
                        RxTextView.textChanges(smsCodeEt.getEditText()),
                        this::isFormValid)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateBindButton)
        );
    }

    /**
     * internationalCode keeps its default of 86 even when createDropDown returns null and no
     * selector is shown.
     */
    private void setupInterCodeDropDown() {
        if (phoneEt == null) {
            return;
        }
        // 初始值
        internationalCode = 86;
        // 选择框
        internationalCodeSpinner = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(StringRes5.epassport_phone_inter_code_default),
                this::onInterCodeChanged);
        if (internationalCodeSpinner != null) {
            phoneEt.addLeftView(internationalCodeSpinner);
        }
    }

    // ---------- android view event handler ----------

    private void requestOldSmsCode(Void param) {
        // The old-phone code goes to the number and country code from the intent, not to the text
        // shown in oldPhoneEt.
        presenter.sendOldPhoneCode(getInterCode(), getPhoneNum());
    }

    private void onOldCountdownComplete() {
        oldGetVerificationButton.setButtonEnabled();
    }

    private void requestNewSmsCode(Void param) {
        // Uses the country code chosen in the drop-down and the trimmed new phone text.
        presenter.sendNewPhoneCode(internationalCode, getNewPhone());
    }

    private void onNewCountdownComplete() {
        newPhoneGetVerificationButton.setButtonEnabled();
    }

    private void updateNewSmsButton(CharSequence charSequence) {
        // Enabled only while the typed text passes PhoneUtils.isValidMobile.
        newPhoneGetVerificationButton.setEnabled(PhoneUtils.isValidMobile(charSequence.toString()));
    }

    private void updateBindButton(Boolean enabled) {
        bindBut.setEnabled(enabled);
    }

    /**
     * Only SimpleDropDownItem selections count: its name becomes the selector label and its id
     * becomes internationalCode; other objects are ignored.
     */
    private void onInterCodeChanged(Object object) {
        if (object instanceof SimpleDropDownItem) {
            SimpleDropDownItem intercode = (SimpleDropDownItem) object;
            internationalCodeSpinner.setText(intercode.getName());
            internationalCode = intercode.getId();
        }
    }

    private void onInactivePhoneClick(View view) {
        // Hands the inactive-phone case to the presenter with a null argument, then records the
        // click.
        presenter.handlePhoneInactive(null);
        Map<String, Object> lab = new HashMap<>();
        Map<String, Object> custom = new HashMap<>();
        custom.put("accountId", accountId);
        lab.put("custom", custom);
        StatUtil.trackClick("42229329", "c_merchant_hdslfe9k", "b_merchant_ldjrloo2_mc", lab);
    }

    /**
     * At step 0 it submits the old phone with its code; at step 1 it submits the new phone with
     * its code. No other value of captionPosition is reached, since goToNextStep runs once per
     * verification.
     */
    private void onBindButtonClick(Void param) {
        if (captionPosition == 0) {
            presenter.verifyOldPhone(getInterCode(), getPhoneNum(), getOldSmsCode());
            Map<String, Object> lab = new HashMap<>();
            Map<String, Object> custom = new HashMap<>();
            custom.put("accountId", accountId);
            lab.put("custom", custom);
            StatUtil.trackClick("42229329", "c_merchant_hdslfe9k", "b_merchant_b8uf4ep3_mc", lab);
        } else if (captionPosition == 1) {
            presenter.rebindPhone(internationalCode, getNewPhone(), getNewSmsCode(), 0);
            Map<String, Object> lab = new HashMap<>();
            Map<String, Object> custom = new HashMap<>();
            custom.put("accountId", accountId);
            lab.put("custom", custom);
            StatUtil.trackClick("42229329", "c_merchant_hdslfe9k", "b_merchant_wzgjb6dk_mc", lab);
        }
    }

    // ---------- presenter event handler ----------

    @Override
    public void showError(Throwable e) {
        delegate.showError(e);
    }

    @Override
    public void onAccountLoaded(CustomerAccountInfo customerAccountInfo) {
        delegate.onAccountLoaded(customerAccountInfo);
    }

    @Override
    public void showMessage(String message) {
        delegate.showMessage(message);
    }

    @Override // BindPhoneView
    public void onVerifySuccess() {
        // A successful old-phone check shows a toast and moves the flipper to the new-phone page.
        ToastUtil2.showSafely(getHostActivity(), I18n.getString("ep_sdk_phone_number_verification_successful", ResourceUtils4.getString(StringRes5.epassport_mobile_verify_success)));
        goToNextStep();
    }

    @Override
    public void onRebindSuccess(String message, String code) {
        // Skips all work when the activity can no longer be used.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A true result means an external handler took over, so no toast is shown and the activity
        // is not finished here.
        if (ServiceLocator3.getSixthInstance().onBindPhoneSuccess(getHostActivity(), message, code)) {
            return;
        }
        ToastUtil2.showSafely(getHostActivity(), I18n.getString("ep_sdk_bind_success", ResourceUtils4.getString(StringRes5.epassport_bind_success)));
        getHostActivity().finish();
    }

    @Override
    public void onBindError(Throwable throwable) {
        // Every bind failure shows the same dialog with a fixed submitted-request message whatever
        // the throwable; confirming it ends the host activity.
        TipsDialog.create(getHostActivity())
                .setTitleText(I18n.getString("ep_sdk_bind_failed", ResourceUtils4.getString(StringRes5.epassport_phone_bind_fail)))
                .setTipsText(I18n.getString("ep_sdk_change_request_submitted", "您的变更申请已提交，我们已将相关信息发送至商家法人、签约人预留手机进行认证，待其完成确认后即可完成变更流程，请耐心等候！"))
                .setButtonLabel(I18n.getString("ep_sdk_i_know", ResourceUtils4.getString(StringRes5.epassport_i_know)), this::onBindFailConfirmed)
                .show();
    }

    @Override
    public void onOldPhoneError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // The external handler gets the error first; if it declines, only a ServerException
        // produces a toast and any other error is dropped silently.
        if (!ServiceLocator3.getSixthInstance().handleOldPhoneError(getHostActivity(), throwable)) {
            if (throwable instanceof ServerException) {
                showToast(((ServerException) throwable).getErrorMessage());
            }
        }
    }

    @Override
    public void onNewPhoneError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Same order as onOldPhoneError: external handler first, then a toast only for a
        // ServerException.
        if (!ServiceLocator3.getSixthInstance().handleNewPhoneError(getHostActivity(), throwable)) {
            if (throwable instanceof ServerException) {
                showToast(((ServerException) throwable).getErrorMessage());
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        delegate.onError(throwable);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading2() {
        setLoadingVisible(false);
    }

    @Override
    public void showToast2(String text) {
        delegate.showToast2(text);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        delegate.hideLoading();
    }

    @Override
    public void onCaptchaError(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Same pattern for captcha errors.
        if (!ServiceLocator3.getSixthInstance().handleCaptchaError(getHostActivity(), e)) {
            if (e instanceof ServerException) {
                showToast(((ServerException) e).getErrorMessage());
            }
        }
    }

    @Override
    public void onGeneralError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // If the external handler declines, the throwable's message is shown when present, and a
        // ServerException also shows its own error message.
        if (ServiceLocator3.getSixthInstance().handleGeneralError(getHostActivity(), throwable)) {
            return;
        }
        if (throwable.getMessage() != null) {
            showToast(throwable.getMessage());
        }
        if (throwable instanceof ServerException) {
            showToast(((ServerException) throwable).getErrorMessage());
        }
    }

    /**
     * 弹框让用户重新点击。
     * 点击重试 再次调用modify提交
     */
    @Override
    public void onForceBindRequired(final Map<String, String> params, String dialogContent) {
        // Passes dialogContent to the dialog under the "content" argument.
        SamePhoneDialogFragment dialog = new SamePhoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", dialogContent);
        dialog.setArguments(bundle);
        dialog.setListener(new SamePhoneDialogFragment.DialogListener() {
            @Override
            public void onConfirm() {
                // 修改参数， 当前修改
                params.put("forcebind", String.valueOf(1));
                // Confirming adds forcebind = "1" to the caller's params map in place and submits
                // it again; cancelling does nothing.
                presenter.submitRebind(params);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void resetNewSmsButton() {
        // Null checks are needed because each button exists only if its input field was found in
        // the layout.
        if (newPhoneGetVerificationButton != null) {
            newPhoneGetVerificationButton.cancelCountdown();
        }
    }

    @Override
    public void resetOldSmsButton() {
        if (oldGetVerificationButton != null) {
            oldGetVerificationButton.cancelCountdown();
        }
    }

    @Override
    public void startOldSmsCountdown() {
        if (oldGetVerificationButton != null) {
            oldGetVerificationButton.startCountdown();
        }
    }

    @Override
    public void startNewSmsCountdown() {
        if (newPhoneGetVerificationButton != null) {
            newPhoneGetVerificationButton.startCountdown();
        }
    }

    private void onBindFailConfirmed(TipsDialog tipsDialog) {
        tipsDialog.dismiss();
        // Dismisses the dialog, then finishes the host activity, ending the flow after a failed
        // bind.
        getActivity().finish();
    }

    // ---------- implementations ----------

    private int getInterCode() {
        // Reads the intent on each call, so the old number's country code always follows the host
        // activity's extras.
        final Intent intent = getHostActivity().getIntent();
        // If the intent has no inter_code, 86 is used.
        return intent.getIntExtra("inter_code", 86);
    }

    private String getPhoneNum() {
        final Intent intent = getHostActivity().getIntent();
        // Returns null when the intent carries no "phone_num" extra.
        return intent.getStringExtra("phone_num");
    }

    private String getOldSmsCode() {
        // Trimmed so that surrounding spaces are not sent with the code.
        return oldSmsCodeEt.getText().trim();
    }

    private String getNewPhone() {
        return phoneEt.getText().trim();
    }

    private String getNewSmsCode() {
        return smsCodeEt.getText().trim();
    }

    /**
     * Reads captionPosition when each value is emitted. At step 0 only the old phone and old code
     * are checked, and the old phone text is always filled from the intent, so the result hinges
     * on the old code field; at step 1 only the new phone and new code count.
     */
    private Boolean isFormValid(final CharSequence oldPhone, final CharSequence oldSmsCode, final CharSequence newPhone, final CharSequence newSmsCode) {
        if (captionPosition == 0) {
            return StringUtil.allNotEmpty(oldPhone, oldSmsCode);
        } else {
            return StringUtil.allNotEmpty(newPhone, newSmsCode);
        }
    }
}
