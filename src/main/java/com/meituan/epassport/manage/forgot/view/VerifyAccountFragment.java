/*
 * Collects a merchant account, saves it on EPassportFindPasswordActivity and asks
 * VerifyAccountPresenter to verify it. The VerifyAccountContract.View methods here handle loading
 * and errors through the base fragment, and initProgressDialog moves the host VerifyListener on to
 * the next step. ButtonEnabler ties the next button's state to the account field. Tracking uses
 * StatKeys with the launch type and the constant 0, while AccountInfoFragment uses 1.
 */
package com.meituan.epassport.manage.forgot.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportBaseFragment;
import unnamed.VerifyListener;
import unnamed.ButtonEnabler;
import unnamed.EngineHolder2;
import com.meituan.epassport.base.track.TrackUtils;
import com.meituan.epassport.base.ui.InputClearText;
import com.meituan.epassport.base.utils.LocalizedStringUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.meituan.epassport.base.utils.ToastUtils;
import com.meituan.epassport.manage.R;
import unnamed.StatKeys;
import com.meituan.epassport.manage.forgot.contract.VerifyAccountContract;
import com.meituan.epassport.manage.forgot.presenter.VerifyAccountPresenter;

/**
 * <p>
 * 验证账号
 */
public class VerifyAccountFragment extends EPassportBaseFragment implements VerifyAccountContract.View {

    /** 总共是三步，这里是第一步 */
    public static VerifyAccountFragment newInstance(int launchType) {
        // Stores launchType in the arguments bundle; onCreate reads it back with a default of 1.
        VerifyAccountFragment fragment = new VerifyAccountFragment();
        Bundle args = new Bundle();
        args.putInt("launch_type", launchType);
        fragment.setArguments(args);
        return fragment;
    }

    private VerifyAccountPresenter presenter;

    /**
     * Assigned in onAttach only when the host context implements VerifyListener.
     */
    private VerifyListener activityListener;

    /** 启动类型 */
    private int launchType = 1;

    /** 商家账号输入框 */
    private InputClearText accountInput;

    private Button nextButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VerifyListener) {
            activityListener = (VerifyListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 1);
        }
        // Created in onCreate and detached in onDestroy, so it lives as long as the fragment.
        presenter = new VerifyAccountPresenter(this);
        // Automatic page tracking is turned off for this id, and start and end are sent by hand in
        // onStart and onStop instead.
        TrackUtils.disableAutoPageTracking(StatKeys.getTrackingId(launchType, 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_verfiy_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        // The localized string comes first, and the app string resource is passed as its default.
        tvUserName.setText(LocalizedStringUtils.getString("ep_sdk_merchant_account",ResourceUtils.getString(R.string.epassport_pretty_user_name)));

        accountInput = (InputClearText) view.findViewById(R.id.account_ict);
        accountInput.setHint(LocalizedStringUtils.getString("ep_sdk_please_enter_merchant_account",ResourceUtils.getString(R.string.epassport_please_input_bus_acc)));

        nextButton = (Button) view.findViewById(R.id.commit_btn);
        nextButton.setText(LocalizedStringUtils.getString("ep_sdk_next_step",ResourceUtils.getString(R.string.epassport_next_step)));
        nextButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        // The click only submits; ButtonEnabler, set up below, manages the button's state from the
        // account field.
        nextButton.setOnClickListener(v -> onNextClick(v));

        // 将按钮状态与输入框绑定
        ButtonEnabler.create().addInput(accountInput).bind(nextButton);

    }


    /**
     * 点击下一步
     */
    private void onNextClick(View v) {
        // An empty account shows a toast and returns before anything is saved or sent.
        String account = accountInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(getContext(), LocalizedStringUtils.getString("ep_sdk_please_enter_merchant_account",getString(R.string.epassport_please_input_bus_acc)));
            return;
        }
        // 保存帐号
        EPassportFindPasswordActivity.setAccount(getActivity(), account);
        // The account is saved before verification starts, so it stays on the activity even if
        // verification fails. ResetPasswordFragment later reads it for launchType 1.
        presenter.verifyAccount(account);
    }

    /**
     * Despite its name, this only moves the flow to the next step; it shows no dialog.
     */
    @Override
    public void initProgressDialog() {
        // 跳转到下一步骤
        if (activityListener != null) {
            // If the host does not implement VerifyListener, the flow stays on this step.
            activityListener.nextStep();
        }
    }

    /**
     * Forwards to the base fragment's showError.
     */
    @Override
    public void showError3(Throwable throwable) {
        super.showError(throwable);
    }

    /**
     * getActivity returns null while the fragment is not attached.
     */
    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the same id and key as onStop, so the start and end events pair up.
        TrackUtils.sendPageStart(StatKeys.getTrackingId(launchType, 0),StatKeys.getTrackingKey(launchType, 0));

    }

    @Override
    public void onStop() {
        super.onStop();
        TrackUtils.sendPageEnd(StatKeys.getTrackingId(launchType, 0),StatKeys.getTrackingKey(launchType, 0));
    }

    /**
     * Detaches the presenter created in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

}
