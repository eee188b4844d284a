/*
 * Shows the alternative login options for the current login flow and routes taps on them. initData
 * reads the fragment type from the arguments and loads the OAuth items for it. initView then lays
 * those items into the container and reports one exposure per item. A tap is reported first, then
 * either navigates to another login page or starts an OAuth authorization activity, whose result
 * returns through onActivityResult to OneKeyUtils. initData must run before initView, and
 * setCallback must be called for third-party items to do anything.
 */
package com.meituan.passport.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.R;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.utils.LoadingToastHelper;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.OAuthLayoutHelper;
import com.meituan.passport.utils.OAuthReporter;
import com.meituan.passport.utils.OneKeyUtils;
import com.meituan.passport.utils.bundle.BundleBuilder;
import com.sankuai.meituan.navigation.Navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他登录方式Fragment。
 */

public class OtherLoginFragment extends BasePassportFragment {

    //记录当前是哪个类型的登录；
    private String fragmentType;

    /**
     * Set through setCallback; while it is null, taps on third-party items produce only the click
     * report.
     */
    private OAuthCenter.LoginCallback callback;

    /**
     * Never null after initData, so initView can iterate it without a check.
     */
    private List<OAuthItem> oauthItems;


    private OAuthLayoutHelper oauthAdapter;
    /**
     * Also serves as the anchor view for Navigation.findNavController, so navigation works only
     * after initView has run.
     */
    private LinearLayout otherContainer;

    public void setCallback(OAuthCenter.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no arguments fragmentType stays null and is passed as null to fromFragmentType and
        // to the reporters.
        Bundle args = getArguments();
        if (args != null) {
            fragmentType = args.getString("arg_fragment_type");
        }
        //拿到OAuth登录的数据源。
        oauthItems = OAuthCenter.INSTANCE.getOAuthItems(LoginRecord.OneKeyLoginType.fromFragmentType(fragmentType));
        if (oauthItems == null) {
            oauthItems = new ArrayList<>();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.passport_fragment_login_other;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        otherContainer = rootView.findViewById(R.id.passport_other_container);

        // itemClickListener is a field initializer, so it already exists when initView runs.
        oauthAdapter = new OAuthLayoutHelper(oauthItems, otherContainer)
                .setOnItemClickListener(itemClickListener).build();

        //三方登录的展现需要统计，记录需要展现的类型。
        for (OAuthItem item : oauthItems) {
            OAuthReporter.getInstance().reportExposure(getActivity(), fragmentType, item.type);
        }
    }

    /**
     * 跳到登录界面；
     */
    private void jumpToLoginPage() {
        // The stored account and password prefill the target login page.
        String account = LoginRecord.getInstance(getActivity()).getAccount();
        String password = LoginRecord.getInstance(getActivity()).getPassword();
        Bundle argBundle = new BundleBuilder().setAccount(account).setPassword(password).build();
        LoginRecord.OneKeyLoginType type = LoginRecord.getInstance(getActivity()).getLoginType();
        // Any type other than ACCOUNT, including DYNAMIC, opens the dynamic code page.
        switch (type) {
            case DYNAMIC:
                Navigation.findNavController(otherContainer).navigate(LoginPage.DynamicAccount.getNavigationId(), argBundle);
                break;
            case ACCOUNT:
                Navigation.findNavController(otherContainer).navigate(LoginPage.AccountPassword.getNavigationId(), argBundle);
                break;
            default:
                Navigation.findNavController(otherContainer).navigate(LoginPage.DynamicAccount.getNavigationId(), argBundle);
                break;

        }
    }

    OAuthLayoutHelper.OnItemClickListener itemClickListener = new OAuthLayoutHelper.OnItemClickListener() {
        @Override
        public void onItemClick(OAuthItem item) {
            handleItemClick(item);
        }

    };

    private void handleItemClick(OAuthItem item) {
        if (item == null) {
            return;
        }
        String type = item.type;
        String text = item.name;

        //统计点击后再执行跳转；
        OAuthReporter.getInstance().reportClick(getActivity(), fragmentType, type);
        // For example, a "password_free" tap inside fragment type "china_mobile" goes back to the
        // ordinary login page rather than reopening the page already shown.
        if (TextUtils.equals(type, "password_free")) {
            //从中国移动免密页面进入时跳到登录页面，否则跳到中国移动免密页面。
            if (TextUtils.equals("china_mobile", fragmentType)) {
                jumpToLoginPage();
            } else {
                // replace swaps out the current page instead of stacking a new one.
                Navigation.findNavController(otherContainer)
                        .replace(LoginPage.ChinaMobile.getNavigationId());
            }
        } else if (TextUtils.equals(type, "password_free")) {
            Navigation.findNavController(otherContainer)
                    .replace(LoginPage.ChinaMobile.getNavigationId());
        } else if (TextUtils.equals(type, "verification_code/password")) {
            //验证码/密码登录跳到登录页面；
            jumpToLoginPage();
        } else {
            if (callback != null) {
                // When the callback refuses the type, a failed login is tracked under the item
                // name followed by "登录".
                if (callback.canLogin(type)) {
                    startOAuthLogin(item);
                } else {
                    LoginTracker.getInstance().trackLogin(getActivity(), false, text + "登录");
                }
            }
        }
    }

    /**
     * 发起OAuth授权登录。
     */
    public void startOAuthLogin(OAuthItem item) {

        if (item == null) {
            return;
        }
        String type = item.type;
        String text = item.name;

        // A null result means no authorization intent is available for this type.
        Intent intent = OneKeyUtils.getOAuthIntent(type);
        //拿不到授权Intent时提示错误。
        if (intent == null) {
            // The error message is formatted with the item's name.
            LoadingToastHelper.make(getView(), getResources().getString(R.string.passport_index_wechat_error, text))
                    .show();
        } else {
            //把多任务登录的标记透传给授权页面；
            //Activity为空指针的时候必不会走到此分支；
            if (getActivity() != null && getActivity().getIntent() != null
                    && !TextUtils.isEmpty(getActivity().getIntent().getStringExtra("mmpMultiTaskLogin"))) {
                // Copies the flag from the host activity's intent only when it is non-empty.
                intent.putExtra("mmpMultiTaskLogin",
                        getActivity().getIntent().getStringExtra("mmpMultiTaskLogin"));
            }
            // Request code 1; the outcome arrives in onActivityResult.
            startActivityForResult(intent, 1);
        }
        //记录点击事件。
        LoginTracker.getInstance().trackLogin(getActivity(), true, text + "登录");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理OAuth授权返回的结果。
        PrivacyAop.beforeActivityResult();
        // Runs between the PrivacyAop before and after hooks and passes fragmentType so the result
        // is handled for this login flow.
        OneKeyUtils.onActivityResult(this, fragmentType, requestCode, resultCode, data);
        PrivacyAop.afterActivityResult();
    }
}
