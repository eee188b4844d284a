/*
 * Shows the alternative login options for one login page and routes a tap on any of them. initData
 * reads the fragment type from the arguments and loads that mode's items from OAuthCenter.
 * initView relies on those items to build the adapter inside the container and send one show
 * report per item. A tap is reported first, then either navigates through the navigation
 * controller tied to the container's id or, through the listener, starts an external OAuth
 * activity whose result comes back through onActivityResult to OAuthHelper.
 */
package com.meituan.passport.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.R;
import com.meituan.passport.pojo.OAuthItem;

import java.util.ArrayList;
import java.util.List;

import com.meituan.passport.utils.LoginTracker;
import com.sankuai.meituan.android.ui.widget.TipToast;

import unnamed.AccountInfoProvider;
import unnamed.BundleBuilder;
import unnamed.LoadingIndicator;
import unnamed.NavigationHelper;
import unnamed.OAuthHelper;
import unnamed.OAuthItemsAdapter;
import unnamed.OAuthStatistics;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OAuthFragment extends BasePassportFragment {

    /**
     * Never null after initData, because a null list from OAuthCenter is replaced with an empty
     * one.
     */
    private List<OAuthItem> oAuthItems;

    /**
     * Its id selects the navigation controller for every in-page navigation, so clicks depend on
     * initView having set it.
     */
    private LinearLayout otherContainer;

    private OAuthItemsAdapter adapter;

    /**
     * Comes from the "arg_fragment_type" argument and stays null when there are no arguments; it
     * is also passed to statistics and to OAuthHelper.
     */
    private String fragmentType;

    /**
     * When no listener is set, third-party items produce only the click report.
     */
    private OAuthCenter.OAuthListener oAuthListener;

    OAuthItemsAdapter.OnItemClickListener itemClickListener = new OAuthItemsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(OAuthItem oAuthItem) {
            handleItemClick(oAuthItem);
        }
    };

    /**
     * Opens the login page of the last used login type, prefilled with the remembered account.
     */
    private void navigateByLoginType() {
        String countryCode = AccountInfoProvider.getInstance(getActivity()).getCountryCode();
        String phone = AccountInfoProvider.getInstance(getActivity()).getPhone();
        Bundle bundle = new BundleBuilder()
                .setCountryCode(countryCode)
                .setPhoneNumber(phone)
                .build();
        // The bundle built above carries the remembered country code and phone so the target page
        // opens with them filled in.
        AccountInfoProvider.LoginMode loginType = AccountInfoProvider.getInstance(getActivity()).getLoginMode();

        // Only DYNAMIC and ACCOUNT are named, and any other mode opens the dynamic-code page, the
        // same as DYNAMIC.
        switch (loginType) {
            case DYNAMIC:
                NavigationHelper.findNavController(getActivity(), otherContainer.getId()).navigate(LoginNavigateType.DynamicAccount.navigationId(), bundle);
                break;
            case ACCOUNT:
                NavigationHelper.findNavController(getActivity(), otherContainer.getId()).navigate(LoginNavigateType.AccountPassword.navigationId(), bundle);
                break;
            default:
                NavigationHelper.findNavController(getActivity(), otherContainer.getId()).navigate(LoginNavigateType.DynamicAccount.navigationId(), bundle);
                break;
        }
    }

    private void handleItemClick(OAuthItem oAuthItem) {
        if (oAuthItem == null) {
            return;
        }
        String name = oAuthItem.type;
        String displayName = oAuthItem.name;
        OAuthStatistics.getInstance().reportItemClick(getActivity(), fragmentType, name);
        // When this fragment is already the china_mobile one, a password_free tap falls back to
        // the remembered login page; otherwise it opens the ChinaMobile page with no arguments.
        if (TextUtils.equals(name, "password_free")) {
            if (TextUtils.equals("china_mobile", fragmentType)) {
                navigateByLoginType();
            } else {
                NavigationHelper.findNavController(getActivity(), otherContainer.getId()).navigate(LoginNavigateType.ChinaMobile.navigationId(), null);
            }
        } else if (TextUtils.equals(name, "password_free")) {
            NavigationHelper.findNavController(getActivity(), otherContainer.getId()).navigate(LoginNavigateType.ChinaMobile.navigationId(), null);
        } else if(TextUtils.equals(name, "verification_code/password")) {
            navigateByLoginType();
        } else {
            // Every other type is a third-party login: supported types start OAuth, and
            // unsupported ones are only tracked with success false and the display name plus "登录".
            if (null != oAuthListener) {
                if (oAuthListener.isSupported(name)) {
                    startOAuthLogin(oAuthItem);
                } else {
                    LoginTracker.getInstance().trackLogin(getActivity(), false, displayName + "登录");
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            fragmentType = bundle.getString("arg_fragment_type");
        }
        // LoginMode.from turns the fragment type string into the mode used to look up items.
        oAuthItems = OAuthCenter.INSTANCE.getoAuthItems(AccountInfoProvider.LoginMode.from(fragmentType));
        if (null == oAuthItems) {
            oAuthItems = new ArrayList<>();
        }
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        otherContainer = (LinearLayout) contentView.findViewById(R.id.passport_other_container);
        adapter = new OAuthItemsAdapter(oAuthItems, otherContainer).setOnItemClickListener(itemClickListener).build();

        for (OAuthItem oAuthItem : oAuthItems) {
            OAuthStatistics.getInstance().reportItemShow(getActivity(), fragmentType, oAuthItem.type);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.passport_fragment_login_other;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The indicator is shown and hidden around a call that completes before hide runs.
        LoadingIndicator.show();
        OAuthHelper.onActivityResult(this, fragmentType, requestCode, resultCode, data);
        LoadingIndicator.hide();
    }

    public void startOAuthLogin(OAuthItem oAuthItem) {
        if (oAuthItem == null) {
            return;
        }
        String name = oAuthItem.type;
        String displayName = oAuthItem.name;
        Intent intent = OAuthHelper.getOAuthIntent(name);

        // A null intent means no launchable login for this type, so a toast with the display name
        // is shown instead.
        if (intent == null) {
            String info = getResources().getString(R.string.passport_index_wechat_error, displayName);
            new TipToast(getView(), info, 0).show();
        } else {
            // The "mmpMultiTaskLogin" extra is copied from the host activity's intent only when it
            // is present and non-empty.
            if (getActivity() != null && getActivity().getIntent() != null && !TextUtils.isEmpty(getActivity().getIntent().getStringExtra("mmpMultiTaskLogin"))) {
                intent.putExtra("mmpMultiTaskLogin", getActivity().getIntent().getStringExtra("mmpMultiTaskLogin"));
            }
            // Request code 1, and the result arrives in onActivityResult above.
            startActivityForResult(intent, 1);
        }
        // Tracked with true in both branches, including after the error toast.
        LoginTracker.getInstance().trackLogin(getActivity(), true, displayName + "登录");
    }

    public void setOAuthListener(OAuthCenter.OAuthListener listener) {
        this.oAuthListener = listener;
    }
}
