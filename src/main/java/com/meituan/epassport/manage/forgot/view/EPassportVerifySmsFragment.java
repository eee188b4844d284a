/*
 * Runs a phone-verification step where the user picks an area code, enters a phone number,
 * requests an SMS code and submits it. Area-code selection updates both the dropdown label and the
 * areaCode field. Send and submit validate the inputs, store the phone or code on the host
 * activity and call PhoneSmsPresenter with the area code as a string. A successful check delivers
 * AccInfo, which is saved on the host activity before the host is asked to move on. Error and
 * result callbacks are dropped when the activity is no longer usable. Analytics use step index 0.
 */
package com.meituan.epassport.manage.forgot.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.forgot.model.AccInfo;

import unnamed.AnalyticsReporter;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import unnamed.ButtonEnabler;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.PageKeys;
import unnamed.PasswordRuleChecker;
import unnamed.PhoneSmsPresenter;
import unnamed.ResourceHelper;
import unnamed.ServiceHotlineDialog;
import unnamed.SmsView;
import unnamed.ActivityUtils2;
import unnamed.LocalizedStrings;
import com.meituan.epassport.manage.customerv2.StepNavigationListener;
import unnamed.EngineHolder2;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class EPassportVerifySmsFragment extends BaseFragment implements SmsView {

    /**
     * The dropdown's label and the areaCode field are set separately and kept in step only by
     * bindListeners and onAreaCodeSelected.
     */
    private EPassportDropDown areaCodeDropDown;
    private InputClearText phoneInput;
    private CountdownButton sendCodeButton;
    private InputClearText smsCodeInput;
    private TextView inactivePhoneView;
    private Button commitButton;

    /**
     * Created in onCreate and released in onDestroy; it reports back through the SmsView methods.
     */
    private PhoneSmsPresenter presenter;
    private StepNavigationListener callback;

    /**
     * 手机号区号
     */
    private int areaCode;

    /**
     * Defaults to 1 and is paired with step index 0 for analytics.
     */
    private int launchType = 1;

    public static EPassportVerifySmsFragment newInstance(int launchType) {
        EPassportVerifySmsFragment fragment = new EPassportVerifySmsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", launchType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_verfiy_sms, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because bindListeners uses the views it looks up and would
        // fail on null fields otherwise.
        bindViews(view);
        bindListeners();
    }

    /**
     * 分别绑定 Views
     */
    private void bindViews(View view) {
        TextView tv_mobile_area_code = view.findViewById(R.id.mobile_area_code);
        tv_mobile_area_code.setText(LocalizedStrings.get("ep_sdk_area_code", ResourceHelper.getString(R.string.epassport_pw_mark_text)));
        TextView tv_mobile = view.findViewById(R.id.tv_mobile);
        tv_mobile.setText(LocalizedStrings.get("ep_sdk_phone_number", ResourceHelper.getString(R.string.epassport_phone_bind_phone)));
        TextView tv_mobile_verfiy_code = view.findViewById(R.id.tv_mobile_verfiy_code);
        tv_mobile_verfiy_code.setText(LocalizedStrings.get("ep_sdk_verification_code", ResourceHelper.getString(R.string.epassport_captcha_number)));
        phoneInput = view.findViewById(R.id.phone_number_ict);
        phoneInput.setHint(LocalizedStrings.get("ep_sdk_input_phone_number_v2", ResourceHelper.getString(R.string.epassport_phone_number)));
        sendCodeButton = view.findViewById(R.id.send_verify_code_btn);
        sendCodeButton.setText(LocalizedStrings.get("ep_sdk_get_verification_code", ResourceHelper.getString(R.string.epassport_retrieve_code)));
        smsCodeInput = view.findViewById(R.id.sms_code_ict);
        smsCodeInput.setHint(LocalizedStrings.get("ep_sdk_please_enter_verification_code", ResourceHelper.getString(R.string.epassport_sms_captcha)));
        inactivePhoneView = view.findViewById(R.id.btn_phone_inactive_first);
        inactivePhoneView.setText(LocalizedStrings.get("ep_sdk_phone_number_disabled_v2",ResourceHelper.getString(R.string.whether_phone_out_of_service)));
        commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setText(LocalizedStrings.get("ep_sdk_next_step", ResourceHelper.getString(R.string.epassport_next_step)));
        areaCodeDropDown = view.findViewById(R.id.inter_code_tv);

        // Unlike the account-based SMS step, no countdown starts here; it begins only when the
        // presenter calls resetCountdown.
        sendCodeButton.setCompletionListener(this::onCountdownFinished);

        inactivePhoneView.setVisibility(
                EngineHolder2.instance.isPhoneInactiveVisible() ? View.VISIBLE : View.GONE);
        commitButton.setBackgroundResource(
                EngineHolder2.instance.getButtonBackgroundRes());

        // The commit button is linked to both the phone and code inputs, and onCommitClick repeats
        // its own checks.
        ButtonEnabler.create().addInput(phoneInput).addInput(smsCodeInput).bind(commitButton);
    }

    /**
     * 绑定控件的点击事件
     */
    private void bindListeners() {
        areaCodeDropDown.setData(CountryCodes.countryCodes);
        // The label comes from a default resource string while areaCode is set to 86 on the next
        // line, so the two must describe the same code.
        areaCodeDropDown.setText(getString(R.string.epassport_phone_inter_code_default));
        areaCode = 86;

        areaCodeDropDown.setOnClickListener(this::onAreaCodeClick);
        areaCodeDropDown.setOnItemClickListener(this::onAreaCodeSelected);
        sendCodeButton.setOnClickListener(this::onSendCodeClick);
        inactivePhoneView.setOnClickListener(this::onInactivePhoneClick);
        commitButton.setOnClickListener(this::onCommitClick);
    }

    /**
     * 点击选择使用地
     */
    private void onAreaCodeClick(View view) {
        // A click on a dropdown that is already selected only clears the selection; otherwise the
        // list opens.
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            areaCodeDropDown.showDropDown();
        }
    }

    /**
     * 区号列表选中
     */
    private void onAreaCodeSelected(Object o) {
        // Items of any other type are ignored, leaving both the label and areaCode unchanged.
        if (o instanceof SimpleDropDownItem) {
            SimpleDropDownItem item = (SimpleDropDownItem) o;
            areaCodeDropDown.setText(item.getName());
            areaCode = item.getId();
        }
    }

    /**
     * 获取短信验证码点击事件
     */
    private void onSendCodeClick(View v) {
        String mPhone = phoneInput.getText().toString();
        // Checks run in order, empty then invalid format, and each failure shows a toast and
        // returns before the phone is stored or any code is requested.
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.show(getContext(), LocalizedStrings.get("ep_sdk_input_phone_number_v2", getString(R.string.epassport_login_phone_hint)));
            return;
        }

        if (!PasswordRuleChecker.isValidPhone(mPhone)) {
            ToastUtils.show(getContext(),
                    LocalizedStrings.get("ep_sdk_input_correct_phone_number", ResourceHelper.getString(R.string.epassport_validate_phone_input_effective)));
            return;
        }

        // The phone is saved on the host activity before sending, so it is kept even if the send
        // request fails.
        EPassportFindPasswordActivity.setMobile(getActivity(), mPhone);
        presenter.sendSms(String.valueOf(areaCode), mPhone);
    }

    /**
     * 点击手机号失效事件
     */
    private void onInactivePhoneClick(View v) {
        // Opens the service hotline dialog and reports the click with fixed analytics ids; nothing
        // is sent to the presenter.
        ServiceHotlineDialog.show(getFragmentActivity());
        AnalyticsReporter.reportClick("40629587", "c_zcfttpbk", "b_eco_9tffu3pf_mc");
    }

    /**
     * 下一步点击事件
     */
    private void onCommitClick(View v) {
        // The code is read first but checked last, so a blank phone is reported before a blank
        // code.
        String mPhoneVerifyCode = smsCodeInput.getText().toString();
        String mPhone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.show(getContext(), LocalizedStrings.get("ep_sdk_input_phone_number_v2", getString(R.string.epassport_login_phone_hint)));
            return;
        }

        if (!PasswordRuleChecker.isValidPhone(mPhone)) {
            ToastUtils.show(getContext(),
                    LocalizedStrings.get("ep_sdk_input_correct_phone_number", ResourceHelper.getString(R.string.epassport_validate_phone_input_effective)));
            return;
        }

        if (TextUtils.isEmpty(mPhoneVerifyCode)) {
            ToastUtils.show(getContext(), LocalizedStrings.get("ep_sdk_please_enter_verification_code", getString(R.string.epassport_dialog_captcha_is_null)));
            return;
        }

        // The code is stored on the host activity before verification, and the request carries the
        // area code, phone and code.
        EPassportFindPasswordActivity.setSmsCode(getActivity(), mPhoneVerifyCode);
        presenter.verifyPhone(String.valueOf(areaCode), mPhone, mPhoneVerifyCode);
    }

    @Override
    public void onSendCodeError(Throwable error) {
        //页面已销毁时不再处理
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        handleError(error);
    }

    @Override
    public void onAccInfoLoaded(AccInfo accInfo) {
        //页面已销毁时不再处理
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        // A null AccInfo, a null list or an empty list returns silently, with no error shown and
        // no move to the next step.
        if (accInfo == null || accInfo.getList() == null || accInfo.getList().size() == 0) {
            return;
        }
        // The account info must be saved before onNext, because the host moves on immediately
        // afterwards.
        EPassportFindPasswordActivity.setAccInfo(getActivity(), accInfo);
        if (callback != null) {
            callback.onNext();
        }
    }

    @Override
    public void showError(Throwable error) {
        //页面已销毁时不再处理
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        handleError(error);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void resetCountdown() {
        // sendCodeButton is null until bindViews runs, so a reset that arrives before the view
        // exists is ignored.
        if(sendCodeButton != null){
            sendCodeButton.startCountdown();
        } 
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StepNavigationListener) {
            callback = (StepNavigationListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 1);
        }
        presenter = new PhoneSmsPresenter(this);

        // Uses step index 0, the same as the account-entry step, so both pages report under the
        // same id for a given launch type.
        AnalyticsReporter.reportPageCreate(PageKeys.pageId(launchType, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * 倒计时结束回调
     */
    private void onCountdownFinished() {
        // Re-enables the send button once its countdown has run out.
        sendCodeButton.setButtonEnabled();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts page tracking, and is matched by the endPage call in onStop with the same id and
        // category.
        AnalyticsReporter.startPage(PageKeys.pageId(launchType, 0), PageKeys.pageCategory(launchType, 0));

    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsReporter.endPage(PageKeys.pageId(launchType, 0), PageKeys.pageCategory(launchType, 0));

    }
}
