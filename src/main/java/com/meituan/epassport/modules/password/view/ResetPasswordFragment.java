/*
 * Collects a new password and submits it as the reset step of the find-password flow. The host
 * injects a shared parameter map. The commit button adds the typed password under "newpassword"
 * and passes the whole map to the presenter, which reports back through onResetFinished or
 * showError. On success an analytics event is sent for launch types 1 and 2, and the host
 * listener's onFinish ends the flow. Page create, view and disappear events are tracked under page
 * index 2 of the launch type.
 */
package com.meituan.epassport.modules.password.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.ui.PrettyPasswordInputText;
import com.meituan.epassport.modules.password.contract.FindPasswordStepListener;
import com.meituan.epassport.modules.password.contract.ResetPasswordContract;
import com.meituan.epassport.modules.password.presenter.ResetPasswordPresenter;
import com.meituan.epassport.modules.password.PasswordTracking;
import unnamed.EngineHolder2;
import com.meituan.epassport.track.AnalyticsTracker;
import com.meituan.epassport.utils.ToastUtils;

import java.util.Map;

/**
 * 这个页面负责：
 * 找回密码模块中输入新密码的页面
 */
public class ResetPasswordFragment extends BaseFragment implements ResetPasswordContract.ResetPasswordView {

    private PrettyPasswordInputText passwordInput;
    private ResetPasswordPresenter presenter;
    private FindPasswordStepListener listener;
    private Map<String, String> params;
    /**
     * Defaults to 1 when no arguments exist; onCreate reads the stored value.
     */
    private int launchType = 1;

    public static ResetPasswordFragment newInstance(int launchType) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle args = new Bundle();
        args.putInt("launch_type", launchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 1);
        }
        // Unlike the account list, this presenter is built without the launch type.
        presenter = new ResetPasswordPresenter(this);
        AnalyticsTracker.trackPageCreate(PasswordTracking.getPageCid(launchType, 2));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.epassport_v2_fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordInput = view.findViewById(R.id.new_password_ict);
        View commitButton = view.findViewById(R.id.commit_btn);
        // The button background comes from EngineHolder2 at runtime, not from the layout.
        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        commitButton.setOnClickListener(this::onCommitClicked);
    }

    private void onCommitClicked(View view) {
        // Without params from the host, the click does nothing. An empty password shows a toast
        // and returns before the map is touched.
        if (params != null) {
            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(getContext(), getString(R.string.epassport_sign_up_password));
                return;
            }
            // The password joins values written into the same map by earlier steps, so the
            // presenter receives all of them in one call.
            params.put("newpassword", password);
            presenter.resetPassword(params);
        }
    }

    @Override
    public void onResetFinished() {
        // When no listener was set, neither the event nor onFinish happens.
        if (listener != null) {
            // Only launch types 1 and 2 send a click event, each with its own event id; any other
            // type goes straight to onFinish.
            if (launchType == 1 || launchType == 2) {
                AnalyticsTracker.trackEvent(
                        PasswordTracking.getPageCid(launchType, 2),
                        PasswordTracking.getPageKey(launchType, 2),
                        launchType == 1 ? "b_0kxsp3ib" : "b_pjocosgo");
            }
            listener.onFinish();
        }
    }

    @Override
    public void showError(Throwable error) {
        handleError(error);
    }

    @Override
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    public void setListener(FindPasswordStepListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackPageView(PasswordTracking.getPageCid(launchType, 2),
                PasswordTracking.getPageKey(launchType, 2));
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsTracker.trackPageDisappear(PasswordTracking.getPageCid(launchType, 2),
                PasswordTracking.getPageKey(launchType, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
