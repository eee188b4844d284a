/*
 * Runs the account-entry step of a multi-step flow, in which the user types a merchant account
 * name and the presenter checks it. onAttach captures the host's step listener, and onCreate reads
 * the launch type, builds the presenter and reports page creation. onViewCreated then binds the
 * views. Submitting stores the name on the host activity and asks AccountPresenter to verify it.
 * The presenter reports back through the AccountVerifyView methods, and goToNextStep hands control
 * to the host. Page start and stop are reported with step index 0.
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
import com.meituan.epassport.base.ui.InputClearText;
import com.meituan.epassport.manage.R;

import unnamed.AccountPresenter;
import unnamed.AccountVerifyView;
import unnamed.AnalyticsReporter;
import unnamed.ButtonEnabler;
import unnamed.LocalizedStrings;
import unnamed.PageKeys;
import unnamed.ResourceHelper;
import com.meituan.epassport.manage.customerv2.StepNavigationListener;
import unnamed.EngineHolder2;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class EPassportVerifyAccountFragment extends BaseFragment implements AccountVerifyView {

    /**
     * Built in onCreate with this fragment as its view and released in onDestroy, so it exists for
     * the whole fragment lifetime.
     */
    private AccountPresenter presenter;
    /**
     * Stays null when the host activity does not implement StepNavigationListener, and then
     * goToNextStep does nothing.
     */
    private StepNavigationListener callback;

    private InputClearText accountInput;
    private Button commitButton;

    /**
     * Defaults to 1, both here and when the argument is missing; it is passed to PageKeys together
     * with step index 0.
     */
    private int launchType = 1;

    public static EPassportVerifyAccountFragment newInstance(int launchType) {
        EPassportVerifyAccountFragment fragment = new EPassportVerifyAccountFragment();
        Bundle bundle = new Bundle();
        // The launch type goes into the arguments bundle rather than a field, so onCreate can read
        // it back after the framework recreates the fragment.
        bundle.putInt("launch_type", launchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_verfiy_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_user_name)).setText(LocalizedStrings.get("ep_sdk_merchant_account", ResourceHelper.getString(R.string.epassport_pretty_user_name)));
        accountInput = view.findViewById(R.id.account_ict);
        accountInput.setHint(LocalizedStrings.get("ep_sdk_please_enter_merchant_account", ResourceHelper.getString(R.string.epassport_please_input_bus_acc)));
        commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setText(LocalizedStrings.get("ep_sdk_next_step", ResourceHelper.getString(R.string.epassport_next_step)));
        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackgroundRes());

        commitButton.setOnClickListener(this::submitAccount);
        // ButtonEnabler links the commit button to the account input; submitAccount still checks
        // for empty text on its own.
        ButtonEnabler.create().addInput(accountInput).bind(commitButton);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded, so a host without the listener just leaves callback null instead of
        // throwing.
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
        presenter = new AccountPresenter(this);
        // Reported once per fragment creation, separately from the start and end events in onStart
        // and onStop.
        AnalyticsReporter.reportPageCreate(PageKeys.pageId(launchType, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens without the presenter ever having been
        // built.
        if (presenter != null) {
            presenter.destroy();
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

    @Override
    public void showError(Throwable error) {
        handleError(error);
    }

    @Override
    public void goToNextStep() {
        // Moving on is left to the host; a missing listener makes a successful verification end
        // here.
        if (callback != null) {
            callback.onNext();
        }
    }

    /**
     * 提交商家账户
     */
    private void submitAccount(View view) {
        String username = accountInput.getText().toString();
        // Blank input shows a toast and returns before anything is stored or sent to the
        // presenter.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(getContext(), LocalizedStrings.get("ep_sdk_please_enter_merchant_account", getString(R.string.epassport_please_input_bus_acc)));
            return;
        }

        // The name is saved on the host activity before verification, because the next step reads
        // it back through getLogin.
        EPassportFindPasswordActivity.setLogin(getActivity(), username);
        presenter.verifyAccount(username);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the endPage call in onStop, using the same id and category for step 0.
        AnalyticsReporter.startPage(PageKeys.pageId(launchType, 0), PageKeys.pageCategory(launchType, 0));
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsReporter.endPage(PageKeys.pageId(launchType, 0), PageKeys.pageCategory(launchType, 0));
    }
}
