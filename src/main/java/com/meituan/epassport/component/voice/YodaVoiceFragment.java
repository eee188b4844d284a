/*
 * Dialog fragment for logging in with a phone number and verification code. showVoiceFragment
 * replaces any instance already added under the class-name tag; the new fragment then inflates its
 * layout, creates a VoiceLifecycleHelper and VoiceLoginExecutor, and binds its views. Tapping
 * submit builds a MobileLoginInfo from the inputs and passes it to the executor. Results come back
 * through onPostSuccess and onPostFailure and reach the owner callback only while the host
 * activity is alive and a callback is set; pause and destroy events are passed on to the lifecycle
 * helper.
 */
package com.meituan.epassport.component.voice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.core.basis.OwnerFragmentCallback;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.core.controller.extra.LoginMode;
import com.meituan.epassport.core.view.TickerInputText;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.network.model.BizApiResponse;
import unnamed.ResourceHelper;
import com.meituan.epassport.utils.ToastUtils;

public class YodaVoiceFragment extends SimpleDialogFragment {

    /**
     * Set only through setCallback, not stored in the arguments, so a fragment recreated by the
     * system has none; isActivityGone handles that case.
     */
    private OwnerFragmentCallback<BizApiResponse<User>> callback;

    protected TextView internationalCodeText;
    protected EditText phoneNumberInput;
    protected EditText smsCodeInput;
    protected Button submitButton;

    private TickerInputText phoneContainer;
    private VoiceLifecycleHelper lifecycleHelper;
    private VoiceLoginExecutor loginExecutor;
    private SimpleActionBar actionBar;

    @Override
    public void onPostSuccess(Object result) {
        // Unchecked cast: a result that is not a BizApiResponse throws ClassCastException here.
        handleSuccess((BizApiResponse<User>) result);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_v2_login_voice, container, false);
        init(view);
        ViewUtils.setupRootView((ViewGroup) view.findViewById(R.id.root));
        return view;
    }

    public void setCallback(OwnerFragmentCallback<BizApiResponse<User>> callback) {
        this.callback = callback;
    }

    public static boolean showVoiceFragment(
        OwnerFragmentCallback<BizApiResponse<User>> callback,
        Bundle arguments
    ) throws EpassportException {
        // Returns false without showing anything when there is no owner callback or its
        // FragmentManager is destroyed.
        if (callback == null) {
            return false;
        }
        FragmentManager fragmentManager = callback.getOwnerFragmentManager();
        if (fragmentManager.isDestroyed()) {
            return false;
        }
        try {
            // Flushes pending transactions so an instance added moments ago is found by the tag
            // lookup, leaving only one instance after this call.
            fragmentManager.executePendingTransactions();
            YodaVoiceFragment fragment = (YodaVoiceFragment) fragmentManager
                .findFragmentByTag(YodaVoiceFragment.class.getSimpleName());
            if (fragment != null) {
                fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            }
            // Arguments and callback are set before the add is committed, so they are in place
            // when the fragment's lifecycle starts.
            fragment = YodaVoiceFragment.class.newInstance();
            fragment.setArguments(arguments);
            fragment.setCallback(callback);
            // commitAllowingStateLoss lets the dialog open even after the host has saved its
            // state, though then the transaction is not kept if that state is restored.
            fragmentManager.beginTransaction()
                .add(fragment, YodaVoiceFragment.class.getSimpleName())
                .commitAllowingStateLoss();
            return true;
        } catch (Throwable throwable) {
            // Any failure, including a tag match that is not a YodaVoiceFragment, surfaces as an
            // EpassportException with this fixed message and no cause attached.
            throw new EpassportException("cannot show SMS verification fragment");
        }
    }


    private void init(View view) {
        // The lifecycle helper and login executor are created before bindViews, because the submit
        // handler calls the executor.
        lifecycleHelper = new VoiceLifecycleHelper(this, view);
        loginExecutor = new VoiceLoginExecutor(this);
        bindViews(view);
        initActionBar();
    }

    private void initActionBar() {
        actionBar.setLeftClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        // Back taps are ignored once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleHelper != null) {
            lifecycleHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleHelper != null) {
            lifecycleHelper.onDestroy();
        }
    }


    private void bindViews(View view) {
        submitButton = (Button) view.findViewById(R.id.mobile_controller_btn);
        internationalCodeText = (TextView) view.findViewById(R.id.international_code);
        smsCodeInput = (EditText) view.findViewById(R.id.sms_code);
        phoneNumberInput = (EditText) view.findViewById(R.id.phone_number);
        phoneContainer = (TickerInputText) view.findViewById(R.id.container_phone);
        phoneContainer.setCountDownButtonText(R.string.epassport_retrieve_voice_code);
        actionBar = (SimpleActionBar) view.findViewById(R.id.weak_action_bar);

        // The international code field is visible only in international mode, the same condition
        // buildLoginInfo uses to read it.
        int visibilityCountryFlags = LoginMode.isInternational(mode()) ? View.VISIBLE : View.GONE;
        internationalCodeText.setVisibility(visibilityCountryFlags);
        submitButton.setOnClickListener((v) -> onSubmitClick(v));
    }

    private void onSubmitClick(View v) {
        loginExecutor.execute(buildLoginInfo());
    }

    /**
     * Part type is 0 when the mode disables it, otherwise taken from the global config. The
     * country code is parsed from the displayed text in international mode and is CountryCodes'
     * default otherwise.
     */
    protected MobileLoginInfo buildLoginInfo() {
        MobileLoginInfo loginInfo = new MobileLoginInfo();
        int partType = LoginMode.isPartTypeDisabled(mode())
                ? 0
                : ConfigManager.INSTANCE.getConfig().getPartType();
        if (LoginMode.isInternational(mode())) {
            loginInfo.setInterCode(CountryCodes.parseCode(internationalCodeText.getText().toString()));
        } else {
            loginInfo.setInterCode(CountryCodes.getDefaultCode());
        }
        loginInfo.setSmsCode(smsCodeInput.getText().toString());
        loginInfo.setMobile(phoneNumberInput.getText().toString());
        loginInfo.setPartType(partType);
        return loginInfo;
    }

    public void handleSuccess(BizApiResponse<User> response) {
        if (isActivityGone()) {
            return;
        }
        // callback is non-null here because isActivityGone returns true whenever it is null.
        callback.onPostSuccess(response);
    }

    @Override
    public void onPostFailure(EpassportException e) {
        if (isActivityGone()) {
            return;
        }
        callback.onPostFailure(e);
    }

    @Override
    public int mode() {
        // Subclasses can override this to change which LoginMode checks pass, which controls the
        // country field and the part type.
        return LoginMode.getDefaultMode();
    }

    private boolean isActivityGone() {
        // callback 为空也视为 Activity 已销毁
        if (getActivity() == null || getActivity().isFinishing()) {
            ToastUtils.show(
                    EPassportSdkManager.getContext(),
                    ResourceHelper.getString(R.string.epassport_login_failed_retry)
            );
            return true;
        } else if (callback == null && !getActivity().isFinishing()) {
            dismissAllowingStateLoss();
            ToastUtils.show(
                    EPassportSdkManager.getContext(),
                    ResourceHelper.getString(R.string.epassport_login_failed_retry)
            );
            return true;
        }
        return false;
    }
}
