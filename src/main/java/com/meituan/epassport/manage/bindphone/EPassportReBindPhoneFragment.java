/*
 * Runs a two-step flow that moves the account's bound phone to a new number: first the current
 * phone is verified by SMS code, then a new phone is bound with its own SMS code. The fragment is
 * the view for BindPhonePresenter, which sends the requests and calls back into methods such as
 * onOldPhoneVerified, onBindSuccess and the various error handlers. The shared field stepPosition
 * (0 or 1) decides what the Next button sends, which inputs count toward enabling it, and which
 * page the ViewFlipper shows. Generic view callbacks are forwarded to a ManagePresenterImpl built
 * in REBIND mode, and all Rx subscriptions are added to the bind presenter's subscription
 * collection.
 */
package com.meituan.epassport.manage.bindphone;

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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.StepView;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.LocalizedStrings;
import unnamed.AnalyticsTracker;
import unnamed.AlertDialogBuilder;
import unnamed.ManagePresenter;
import unnamed.ResourceHelper;
import unnamed.EngineHolder2;
import unnamed.PasswordRuleChecker;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.ServerErrorHandler;
import unnamed.BindPhonePresenter;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.ActivityUtils2;
import unnamed.TextChangeObservable;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.meituan.epassport.manage.bindphone.BindPhoneView;
import unnamed.DropDownUtils;
import unnamed.ManagePresenterImpl;
import unnamed.DefaultValues;
import com.jakewharton.rxbinding.view.RxView;

/**
 * The old phone and its country code come from the hosting activity's intent extras, while the new
 * phone's country code is kept in the interCode field and changed only by the drop-down.
 */
public class EPassportReBindPhoneFragment extends BaseFragment implements BindPhoneView {

    /**
     * Receives the generic callbacks (failure, message, request start, code, account info,
     * presenter error) that this fragment forwards without handling them itself.
     */
    private ManagePresenter phonePresenter;

    private EPassportFormEditText oldPhoneEditText;
    private EPassportFormEditText oldSmsCodeEditText;
    private CountdownButton oldCountdownButton;

    private EPassportFormEditText phoneEditText;
    private EPassportFormEditText smsCodeEditText;
    private Button bindButton;
    private EPassportDropDown interCodeDropDown;
    private CountdownButton countdownButton;
    private BindPhonePresenter bindPhoneManager;

    private SimpleActionBar actionBar;
    private StepView stepView;
    private ViewFlipper flipper;
    /**
     * 0 while the old phone is being verified and 1 once it has passed; advanceStep is the only
     * place that raises it.
     */
    private int stepPosition = 0;

    /**
     * Read in onCreateView and sent as accountId with every analytics event on this screen.
     */
    private int bizAcctId;

    /**
     * Country code for the new phone, set to 86 in initInterCodeDropDown and replaced by whichever
     * drop-down item the user picks.
     */
    private int interCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both presenters are built here, before onCreateView, because initViews adds
        // subscriptions to bindPhoneManager and would fail if it were still null.
        super.onCreate(savedInstanceState);
        bindPhoneManager = new BindPhonePresenter(this);
        phonePresenter = new ManagePresenterImpl(this, bindPhoneManager, CustomerFlowMode.REBIND, getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.epassport_fragment_rebind_phone, container, false);
        initViews(view);
        bizAcctId = EPassportSdkManager.getAccount().getBizAcctId();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown is handed to the bind presenter, which holds every click and text subscription
        // created in initViews.
        bindPhoneManager.onDestroy();
    }

    @Override
    public void onStart() {
        // Runs after onCreateView, so bizAcctId is already filled when the page view is logged as
        // {"custom": {"accountId": id}}.
        super.onStart();
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> val_cid = new HashMap<>();
        val_cid.put("accountId", bizAcctId);
        params.put("custom", val_cid);
        AnalyticsTracker.trackPageView("42229329", "c_merchant_hdslfe9k", params);
    }

    @Override
    public void onBindSuccess(String phone, String userName) {
        // Callbacks can arrive after the activity has gone away, so they return early rather than
        // touch a dead context.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // If the shared error handler reports that it handled the success itself, the default
        // toast-and-finish path is skipped.
        if (ServerErrorHandler.getInstance().handleBindSuccess(getFragmentActivity(), phone, userName)) {
            return;
        }
        ToastUtils.show(getFragmentActivity(), LocalizedStrings.
                get("ep_sdk_bind_success", ResourceHelper.getString(R.string.epassport_bind_success)));
        final FragmentActivity activity = getFragmentActivity();
        activity.finish();
    }

    @Override
    public void onBindPhoneError(final Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (ServerErrorHandler.getInstance().handleBindError(getFragmentActivity(), throwable)) {
            return;
        }
        // A non-server error shows its own message, but only when it has one; a server error shows
        // its server-side error text; a non-server error with a null message shows nothing.
        if (!(throwable instanceof ServerException) && throwable.getMessage() != null) {
            showToast(throwable.getMessage());
        }
        if (throwable instanceof ServerException) {
            showToast(((ServerException) throwable).getErrorMsg());
        }
    }

    @Override
    public void resetNewCountdown() {
        CountdownButton button = countdownButton;
        if (button != null) {
            button.reset();
        }
    }

    @Override
    public void resetOldCountdown() {
        CountdownButton button = oldCountdownButton;
        if (button != null) {
            button.reset();
        }
    }

    @Override
    public void onOldPhoneVerified() {
        ToastUtils.show(getFragmentActivity(),
                LocalizedStrings.get("ep_sdk_phone_number_verification_successful",
                        ResourceHelper.getString(R.string.epassport_mobile_verify_success)));
        // Passing the old phone is what moves the flow to step 1; no other path calls advanceStep.
        advanceStep();
    }

    @Override
    public void onGenericError(final Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (ServerErrorHandler.getInstance().handleGenericError(getFragmentActivity(), throwable)) {
            return;
        }
        if (throwable instanceof ServerException) {
            showToast(((ServerException) throwable).getErrorMsg());
        }
    }

    @Override
    public void showAlreadyBindDialog(final Map<String, String> params, final String content) {
        final EPassportAlreadyBindPhoneDialog dialog = new EPassportAlreadyBindPhoneDialog();
        final Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);

        // A conflict on the new number shows this dialog; confirming sends the same request
        // parameters again with forcebind set to "1", while cancelling leaves the flow on step 1
        // with nothing sent.
        dialog.setListener(new EPassportAlreadyBindPhoneDialog.BindPhoneConflictListener() {
            @Override
            public void onConfirm() {
                params.put("forcebind", String.valueOf(1));
                // The params map given to showAlreadyBindDialog is changed in place before it is
                // sent again.
                bindPhoneManager.bindPhoneWithParams(params);
            }

            @Override
            public void onCancel() {
                // empty method.
            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onRequestSmsError(final Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (ServerErrorHandler.getInstance().handleSmsError(getFragmentActivity(), throwable)) {
            return;
        }
        if (throwable instanceof ServerException) {
            showToast(((ServerException) throwable).getErrorMsg());
        }
    }

    @Override
    public void onCheckError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (ServerErrorHandler.getInstance().handleCheckError(getFragmentActivity(), throwable)) {
            return;
        }
        if (throwable instanceof ServerException) {
            showToast(((ServerException) throwable).getErrorMsg());
        }
    }

    public static EPassportReBindPhoneFragment newInstance() {
        return new EPassportReBindPhoneFragment();
    }

    /**
     * The order matters: the drop-down must set interCode before any SMS request for the new
     * phone, and bindInputListeners must run last because it subscribes to every edit text and
     * button created above it.
     */
    private void initViews(View view) {
        oldPhoneEditText = (EPassportFormEditText) view.findViewById(R.id.oldPhoneEt);
        // The old number comes from the intent and is shown read-only.
        oldPhoneEditText.getEditText().setFocusable(false);
        oldPhoneEditText.setLabelViewText(
                LocalizedStrings.get("ep_sdk_phone_number", "手机号"));

        oldSmsCodeEditText = (EPassportFormEditText) view.findViewById(R.id.oldSmsCodeEt);
        oldSmsCodeEditText.setLabelViewText(
                LocalizedStrings.get("ep_sdk_verification_code", "验证码"));
        oldSmsCodeEditText.setContentViewHint(
                LocalizedStrings.get("ep_sdk_input_sms_verification_code", "输入短信验证码"));

        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        actionBar.setTitle(LocalizedStrings.get("ep_sdk_bind_phone_number",
                ResourceHelper.getString(R.string.epassport_bind_phone)));
        phoneEditText = (EPassportFormEditText) view.findViewById(R.id.phoneEt);
        phoneEditText.setLabelViewText(LocalizedStrings.get("ep_sdk_phone_number", "手机号"));
        phoneEditText.setContentViewHint(LocalizedStrings.get("ep_sdk_input_phone_number", "输入手机号"));

        smsCodeEditText = (EPassportFormEditText) view.findViewById(R.id.smsCodeEt);
        smsCodeEditText.setLabelViewText(LocalizedStrings.get("ep_sdk_verification_code", "验证码"));
        smsCodeEditText.setContentViewHint(LocalizedStrings.get("ep_sdk_input_sms_verification_code", "输入短信验证码"));

        bindButton = (Button) view.findViewById(R.id.bindBut);
        bindButton.setText(LocalizedStrings.get("ep_sdk_next_step", ResourceHelper.getString(R.string.epassport_next_step)));
        bindButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());

        stepView = (StepView) view.findViewById(R.id.step_header);
        stepView.setAdapter(new StepView.Adapter() {
            String[] titles = {
                    LocalizedStrings.get("ep_sdk_verify_original_phone_number",
                            ResourceHelper.getString(R.string.epassport_check_previous_phone)),
                    LocalizedStrings.get("ep_sdk_bind_new_phone_number",
                            ResourceHelper.getString(R.string.epassport_bind_new_phone))};

            @Override
            public String getTitle(int position) {
                // Positions outside the two titles, for example 2, get a null title instead of an
                // index error.
                return position < titles.length ? titles[position] : null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        stepView.setStepPosition(stepPosition);

        flipper = (ViewFlipper) view.findViewById(R.id.mFlipper);
        // This local holds the old phone's code from the intent and is separate from the interCode
        // field used for the new phone; for code 852 and phone "12345678" the field shows "+852
        // 12345678".
        int interCode = getInterCode();
        String oldPhone = getOldPhone();
        oldPhoneEditText.setText("+" + interCode + " " + oldPhone);

        initOldSmsButton();
        initNewSmsButton();
        initInterCodeDropDown();
        bindInputListeners();
        final TextView phoneInactive = (TextView) view.findViewById(R.id.btn_phone_inactive);
        // The 'phone out of service' link is shown or hidden purely by the engine setting, in
        // either step.
        phoneInactive.setVisibility(EngineHolder2.instance.isPhoneInactiveVisible() ? View.VISIBLE : View.GONE);
        phoneInactive.setText(LocalizedStrings.get("ep_sdk_phone_number_disabled_v2", ResourceHelper.getString(R.string.whether_phone_out_of_service)));
        phoneInactive.setOnClickListener(this::onInactivePhoneClick);
    }

    private void requestOldSms(Void aVoid) {
        // The old-phone SMS is requested with the intent's country code and number, not with
        // anything the user typed.
        bindPhoneManager.requestOldSmsCode(getInterCode(), getOldPhone());
    }

    private void enableOldSmsButton() {
        oldCountdownButton.setButtonEnabled();
    }

    /**
     * Builds a 110dp-wide, transparent countdown button and places it at the right side of the old
     * SMS code field.
     */
    private void initOldSmsButton() {
        if (oldSmsCodeEditText == null) {
            return;
        }
        oldCountdownButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 110), ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
        oldCountdownButton.setLayoutParams(buttonParams);
        oldCountdownButton.setTextColor(EngineHolder2.instance.getThemeColor());
        oldCountdownButton.setTextSize(14);
        oldCountdownButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        oldCountdownButton.setText(
                LocalizedStrings.get("ep_sdk_get_verification_code", ResourceHelper.getString(R.string.epassport_retrieve_code)));
        oldCountdownButton.setNeedThemeColor(true);

        // throttleFirst passes the first tap and drops any further taps within the following
        // second, so a quick double tap sends one SMS request.
        bindPhoneManager.getSubscriptions().add(
                RxView.clicks(oldCountdownButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(this::requestOldSms));
        // When the countdown ends, the button is made clickable again for a resend.
        oldCountdownButton.setCompletionListener(this::enableOldSmsButton);

        oldSmsCodeEditText.addRightView(oldCountdownButton);
    }

    private void requestNewSms(final Void v) {
        // Uses the interCode field, so the code picked in the drop-down applies to the new phone.
        bindPhoneManager.requestNewSmsCode(interCode, getNewPhone());
    }

    private void enableNewSmsButton() {
        countdownButton.setButtonEnabled();
    }

    private void updateNewSmsButton(final CharSequence content) {
        // Fired on each change to the new phone field; the send-code button is enabled only while
        // the text passes isValidPhone.
        countdownButton.setEnabled(PasswordRuleChecker.isValidPhone(content.toString()));
    }

    /**
     * Same layout and throttling as the old-phone button, but tied to the new SMS code field and
     * to the new phone number.
     */
    private void initNewSmsButton() {
        if (smsCodeEditText == null) {
            return;
        }
        countdownButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 110), ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(buttonParams);
        countdownButton.setTextColor(EngineHolder2.instance.getThemeColor());
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        countdownButton.setText(
                LocalizedStrings.get("ep_sdk_get_verification_code", ResourceHelper.getString(R.string.epassport_retrieve_code)));
        countdownButton.setNeedThemeColor(true);

        bindPhoneManager.getSubscriptions().add(
                RxView.clicks(countdownButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(this::requestNewSms));
        countdownButton.setCompletionListener(this::enableNewSmsButton);

        smsCodeEditText.addRightView(countdownButton);
    }

    private void bindInputListeners() {

        // The back button is set up here as well, together with the input subscriptions.
        actionBar.initBackButton();

        bindPhoneManager.getSubscriptions().add(
                TextChangeObservable.textChanges(phoneEditText.getEditText())
                        .subscribe(this::updateNewSmsButton));

        bindPhoneManager.getSubscriptions().add(
                RxView.clicks(bindButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onNextClick));

        // combineLatest re-checks validity whenever any of the four fields changes, using
        // whichever fields belong to the current step.
        bindPhoneManager.getSubscriptions().add(
                Observable.combineLatest(TextChangeObservable.textChanges(oldPhoneEditText.getEditText()),
                        TextChangeObservable.textChanges(oldSmsCodeEditText.getEditText()),
                        TextChangeObservable.textChanges(phoneEditText.getEditText()),
                        TextChangeObservable.textChanges(smsCodeEditText.getEditText()),
                        this::isInputValid)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setNextEnabled));
    }

    private void setNextEnabled(final Boolean enabled) {
        bindButton.setEnabled(enabled);
    }

    /**
     * Step 0 sends old-phone verification and step 1 sends the bind with forcebind 0; each logs
     * its own click event with the same accountId payload.
     */
    private void onNextClick(final Void aVoid) {
        if (stepPosition == 0) {
            bindPhoneManager.verifyOldPhone(getInterCode(), getOldPhone(), getOldSmsCode());
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> val_cid = new HashMap<>();
            val_cid.put("accountId", bizAcctId);
            params.put("custom", val_cid);
            AnalyticsTracker.trackClick("42229329", "c_merchant_hdslfe9k", "b_merchant_b8uf4ep3_mc", params);
        } else if (stepPosition == 1) {
            // The trailing 0 is the initial force-bind flag; the dialog's confirm path later sends
            // the request again with forcebind "1".
            bindPhoneManager.bindPhone(interCode, getNewPhone(), getNewSmsCode(), 0);
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> val_cid = new HashMap<>();
            val_cid.put("accountId", bizAcctId);
            params.put("custom", val_cid);
            AnalyticsTracker.trackClick("42229329", "c_merchant_hdslfe9k", "b_merchant_wzgjb6dk_mc", params);
        }
    }

    /**
     * In step 0 only the old phone and its code must be non-empty; in step 1 only the new phone
     * and its code, so leftover text in the other step's fields never affects the button.
     */
    private Boolean isInputValid(final CharSequence oldPhone, final CharSequence oldSms, final CharSequence newPhone,
                                 final CharSequence newSms) {
        if (stepPosition == 0) {
            return ResourceHelper.isAllNotEmpty(oldPhone, oldSms);
        } else {
            return ResourceHelper.isAllNotEmpty(newPhone, newSms);
        }
    }

    private void initInterCodeDropDown() {
        if (phoneEditText == null) {
            return;
        }
        // Set before the drop-down is created, so interCode has a value even if creation returns
        // null and no drop-down is added.
        interCode = 86;
        interCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(R.string.epassport_phone_inter_code_default), this::onInterCodeSelected);
        if (interCodeDropDown != null) {
            phoneEditText.addLeftView(interCodeDropDown);
        }
    }

    private void onInterCodeSelected(final Object item) {
        // Anything that is not a SimpleDropDownItem is ignored, leaving both the label and interCode
        // unchanged.
        if (item instanceof SimpleDropDownItem) {
            SimpleDropDownItem areaCodeItem = (SimpleDropDownItem) item;
            // Updates the shown label and the code at the same time, so later requestNewSms and
            // bindPhone calls use the picked id.
            interCodeDropDown.setText(areaCodeItem.getName());
            this.interCode = areaCodeItem.getId();
        }
    }

    private String getOldPhone() {
        final FragmentActivity activity = getFragmentActivity();
        // Returns null when the intent carries no "phone_num" extra; the display in initViews
        // would then read "+code null".
        return activity.getIntent().getStringExtra("phone_num");
    }

    private String getOldSmsCode() {
        // Each reader trims surrounding spaces so that stray whitespace does not reach the server.
        return oldSmsCodeEditText.getText().trim();
    }

    private String getNewPhone() {
        return phoneEditText.getText().trim();
    }

    private String getNewSmsCode() {
        return smsCodeEditText.getText().trim();
    }

    private int getInterCode() {
        final FragmentActivity activity = getFragmentActivity();
        // Falls back to DefaultValues' default code when the intent has no "inter_code" extra.
        final int interCode = activity.getIntent().getIntExtra("inter_code", DefaultValues.getDefaultInterCode());
        return interCode;
    }

    /**
     * Moves the header, the flipper page and the button label forward by one step; it is called
     * only from onOldPhoneVerified, so stepPosition goes from 0 to 1.
     */
    private void advanceStep() {
        stepView.setStepPosition(++stepPosition);
        flipper.showNext();
        bindButton.setText(LocalizedStrings.get("ep_sdk_complete", ResourceHelper.getString(R.string.epassport_complete)));
        bindButton.setEnabled(false);
    }

    private void onInactivePhoneClick(final View view) {
        // The inactive-phone path is started with a null argument and the click is logged under
        // its own event id.
        bindPhoneManager.handlePhoneInactive(null);
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> val_cid = new HashMap<>();
        val_cid.put("accountId", bizAcctId);
        params.put("custom", val_cid);
        AnalyticsTracker.trackClick("42229329", "c_merchant_hdslfe9k", "b_merchant_ldjrloo2_mc", params);
    }

    @Override
    public void onBindFailed(final Throwable throwable) {
        // Shown when the bind cannot finish right away; the only button closes the dialog and ends
        // the activity.
        AlertDialogBuilder.with(getFragmentActivity())
                .setTitle(LocalizedStrings.get("ep_sdk_bind_failed",
                        ResourceHelper.getString(R.string.epassport_phone_bind_fail)))
                .setMessage(LocalizedStrings.get("ep_sdk_change_request_submitted",
                        "\u60a8\u7684\u53d8\u66f4\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u6211\u4eec\u5df2\u5c06\u76f8\u5173\u4fe1\u606f\u53d1\u9001\u81f3\u5546\u5bb6\u6cd5\u4eba\u3001\u7b7e\u7ea6\u4eba\u9884\u7559\u624b\u673a\u8fdb\u884c\u8ba4\u8bc1\uff0c\u5f85\u5176\u5b8c\u6210\u786e\u8ba4\u540e\u5373\u53ef\u5b8c\u6210\u53d8\u66f4\u6d41\u7a0b\uff0c\u8bf7\u8010\u5fc3\u7b49\u5019\uff01"))
                .setPositiveButton(LocalizedStrings.get("ep_sdk_i_know",
                        ResourceHelper.getString(R.string.epassport_i_know)), this::dismissAndFinish).show();
    }

    private void dismissAndFinish(AlertDialogBuilder builder) {
        builder.dismiss();
        // Unlike the callbacks above, this runs without the activity-usable check.
        getActivity().finish();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // These overrides add nothing of their own and only forward to the manage presenter.
        phonePresenter.onFailure(throwable);
    }

    @Override
    public void onMessage(String message) {
        phonePresenter.onMessage(message);
    }

    @Override
    public void onRequestStart() {
        phonePresenter.onRequestStart();
    }

    @Override
    public void onCode(String code) {
        phonePresenter.onCode(code);
    }

    @Override
    public void onAccountInfo(CustomerAccountInfo customerAccountInfo) {
        phonePresenter.onAccountInfo(customerAccountInfo);
    }

    @Override
    public void onPresenterError(Throwable throwable) {
        phonePresenter.onPresenterError(throwable);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // The fragment's own activity is what the presenters and the error handler receive as
        // their context.
        return getActivity();
    }

    @Override
    public void showLoading() {
        // Loading state is shown through BaseFragment's setLoading.
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

}
