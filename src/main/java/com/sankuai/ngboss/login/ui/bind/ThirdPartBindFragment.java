/*
 * Hosts the two bind forms in one container and switches between them. The third-party code
 * arrives in the fragment arguments under "code", and initView hands it, with the shared
 * presenters and view model, to both child fragments. As the BindListener, it receives switch
 * requests from either child, replaces the container's content, and relays SMS-sent events to the
 * mobile form. Each onStart shows the account form unless that form is already visible.
 */
package com.sankuai.ngboss.login.ui.bind;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.ui.base.BaseEPassportView;

import unnamed.BindListener;

public class ThirdPartBindFragment extends BaseEPassportView implements BindListener {

    private AccountBindFragment accountFragment;

    private MobileBindFragment mobileFragment;

    /**
     * Falls back to empty when there are no arguments or no "code" key, which makes both children
     * refuse to submit.
     */
    private String wxCode = "";

    /**
     * Runs from onInitContentView, so each content-view creation builds new child instances, and
     * later switches use those new instances.
     */
    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            wxCode = bundle.getString("code", "");
        }
        //普通登录
        accountFragment = AccountBindFragment.newInstance(getLoginPresenter(), getThirdBindPresenter(), getViewModel());
        accountFragment.setBindListener(this);
        accountFragment.setWxCode(wxCode);
        //验证码登录
        mobileFragment = MobileBindFragment.newInstance(getLoginPresenter(), getThirdBindPresenter(), getViewModel());
        mobileFragment.setBindListener(this);
        mobileFragment.setWxCode(wxCode);
    }

    @Override
    public void showAccountBind() {
        // Skips the replace when this form is already the one shown.
        if (accountFragment.isVisible()) {
            return;
        }
        accountFragment.replaceFragment(R.id.ng_bind_container, this);
    }

    @Override
    public void showMobileBind() {
        if (mobileFragment.isVisible()) {
            return;
        }
        mobileFragment.replaceFragment(R.id.ng_bind_container, this);
    }

    /**
     * Returns "" whenever the mobile form is not visible, for example while the account form is
     * shown.
     */
    @Override
    public String getMobileNo() {
        if (mobileFragment.isVisible()) {
            return mobileFragment.getPhone();
        }
        return "";
    }

    @Override
    public void onSmsCodeSent() {
        // Forwarded without a visibility check; onSendCodeSuccess itself returns early only when
        // the activity is invalid.
        mobileFragment.onSendCodeSuccess();
    }

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        initView();
        return inflater.inflate(R.layout.ng_fragment_bind, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen switches back to the account form even
        // if the mobile form was showing.
        showAccountBind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the title, hides the right-hand action and keeps the title bar visible.
        setTitle("");
        setRightVisibility(false);
        setTitleBarVisibility(true);
    }

}
