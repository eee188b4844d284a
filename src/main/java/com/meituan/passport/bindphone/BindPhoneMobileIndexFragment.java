/*
 * Shows the phone-number entry page of SMS binding and passes the number on to the
 * code-verification page. initView wires the input view: the first non-empty text triggers one
 * input report, and the country-code chooser opens a web page and registers a local broadcast
 * receiver whose result comes back through onCountryInfoReceived. The get-code button opens
 * BindDynamicVerify with the ticket, number, country code, loginType and currentPage. onResume
 * sets BindPhoneActivity's static tag so isMobileBindPage matches this page, and onDestroy
 * unregisters the receiver.
 */
package com.meituan.passport.bindphone;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.pojo.CountryData;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportMobileInputViewV2;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager2;
import unnamed.Analytics;
import unnamed.BindPage;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.BundleBuilder;
import unnamed.ClickAction;
import unnamed.DisplayTypeResolver;
import unnamed.PassportIdRes;
import unnamed.PassportLayoutRes;
import com.meituan.passport.R;

/**
 * 绑定手机号/输入手机号
 */
public class BindPhoneMobileIndexFragment extends BindPhoneBaseFragment {

    /**
     * Assigned in initView after the button is wired; this works because the click action reads it
     * only when tapped.
     */
    private PassportMobileInputViewV2 mobileInput;
    /**
     * Created lazily on the first country-code chooser tap and unregistered in onDestroy; null
     * means none is registered.
     */
    private BasePassportFragment.CountryInfoBroadcastReceiver countryInfoReceiver;
    /**
     * Stays true until the first non-empty text is reported, then false, so the input report is
     * sent once per fragment instance.
     */
    private boolean hasReportedInput = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = getContext();
        // Unregisters only when a receiver exists and a context is still available; clearing the
        // field lets a later chooser tap register a new one.
        if (countryInfoReceiver != null && context != null) {
            LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(countryInfoReceiver);
            countryInfoReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        // The tag is set only when hosted by BindPhoneActivity, using the exact literal its
        // isMobileBindPage compares against.
        if (activity instanceof BindPhoneActivity) {
            BindPhoneActivity bindActivity = (BindPhoneActivity) activity;
            BindPhoneActivity.setLoginTypeTag("输入手机号绑定");
        }
        // A page view is reported on every resume, not only on the first show.
        AccountManager2.getInstance().reportPageView(BindPhoneBaseFragment.getLoginTypeLabel(loginType), "c_group_dgqohdu0");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden each time the page stops.
        Utils.hideKeyboard(BindPhoneMobileIndexFragment.this);
    }

    @Override
    protected int getLayoutId() {
        return PassportLayoutRes.passport_fragment_bindphone_dynamic;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        PassportButton btnGetDynamic = (PassportButton) rootView.findViewById(PassportIdRes.bind_phone_get_dynamic_btn);
        btnGetDynamic.setClickAction(new ClickAction() {
            @Override
            public void onClick(View view) {
                // Number and country code are read at tap time, so the bundle carries whatever the
                // input currently holds.
                Bundle bundle = new BundleBuilder()
                        .putTicket(ticket)
                        .putMobile(mobileInput.getParam().number)
                        .putCountryCode(mobileInput.getParam().countryCode)
                        .build();
                bundle.putString("loginType", loginType);
                bundle.putString("currentPage", currentPage);

                Utils.openPage(getActivity(),
                        BindPage.BindDynamicVerify.getPageName(),
                        bundle);
                // Entry and click are reported after the verify page is requested.
                AccountManager2.getInstance().reportEntry(getContext(), BindPhoneBaseFragment.getLoginTypeLabel(loginType));
                Analytics.recordClickEvent(loginType, "短信绑定输入手机号", "获取验证码");
            }
        });
        mobileInput = (PassportMobileInputViewV2) rootView.findViewById(PassportIdRes.bind_phone_input);

        displayType = DisplayTypeResolver.getDisplayType();
        // Display type 1 enlarges the hint, prefix and input text to size 22.
        if (displayType == 1) {
            mobileInput.setHintTextSize(22);
            mobileInput.setLeftTextSize(22.0F);
            mobileInput.setEditTextSize(22);
        }

        mobileInput.setLoginType(loginType, "手机号", "短信绑定输入手机号");
        mobileInput.setMobileInputTextWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (hasReportedInput && !TextUtils.isEmpty(s)) {
                    hasReportedInput = false;
                    Map<String, Object> map = new HashMap<>();
                    map.put("login_type", BindPhoneBaseFragment.getLoginTypeLabel(loginType));
                    AccountManager2.getInstance().reportInput(getActivity(), map);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        mobileInput.setContryCodeClickListener(this::onCountryCodeClick);
        mobileInput.setCountryCodeChooseListener(new PassportMobileInputViewV2.CountryCodeChooseListener() {
            @Override
            public void onCountryCodeChoose(View view) {
                // The receiver is registered on the first tap only; the null check prevents
                // duplicate registrations on repeated taps.
                if (countryInfoReceiver == null && getContext() != null) {
                    IntentFilter intentFilter = new IntentFilter("country_info");
                    countryInfoReceiver = new BasePassportFragment.CountryInfoBroadcastReceiver(BindPhoneMobileIndexFragment.this);
                    LocalBroadcastManager.getInstance(getContext())
                            .registerReceiver(countryInfoReceiver, intentFilter);
                }
                Map<String, String> params = new HashMap<>();
                // The class name tags the request; onCountryInfoReceived compares it with the
                // broadcast's from value to ignore results meant for other pages.
                params.put("from", (BindPhoneMobileIndexFragment.this.getClass().getName()));
                params.put("noTitleBar", "true");
                Utils.openUrl(getContext(), getString(R.string.passport_choose_country_code_url), params);
                // Step 0 marks opening the chooser; step 1 is recorded when a matching result
                // arrives.
                Analytics.recordStep(loginType, 0);
            }
        });
        mobileInput.initView();
        // Prefills the inherited countryCode and mobile after initView has built the input.
        mobileInput.setData(countryCode, mobile);
        btnGetDynamic.bindInput(mobileInput);
    }

    @Override
    protected void onCountryInfoReceived(CountryData countryData) {
        super.onCountryInfoReceived(countryData);
        // 展示国家码
        if (countryData == null) {
            return;
        }
        if (TextUtils.equals(countryData.getFrom(), getClass().getName())) {
            String code = countryData.getCode();
            countryData.getName();
            // Replaces only the country code and keeps the number already typed.
            mobileInput.setData(code, mobileInput.getPhoneNumber());
            Analytics.recordStep(loginType, 1);
        }
    }

    /**
     * Reports taps on the country-code area.
     */
    private void onCountryCodeClick(View view) {
        AccountManager2.getInstance().reportCountryCodeClick(this, "c_edycunb");
    }
}
