/*
 * Shows the alternative login buttons for the login mode named by the "arg_fragment_type"
 * argument. initData reads that mode and loads the OAuthItem list, and initView builds a button
 * per item and records show events, so initData must have run before initView. A click either
 * moves to another login screen through Navigator or starts an OAuth login when the listener
 * reports the type as available.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.pojo.OAuthItem;

import java.util.ArrayList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OtherLoginFragment extends BasePassportFragment {
    private LinearLayout container;
    private List<OAuthItem> oauthItems;
    private OAuthButtonsBuilder adapter;

    private String fragmentType;

    private OAuthConfigs.OAuthCallback oauthListener;

    /**
     * Static, so it is shared by every instance: once true, later initView calls skip the show
     * report until setFirstLoad resets it.
     */
    private static boolean sFirstLoad;


    /**
     * handleOAuthItem already ignores null, so the click report below is the only step that needs
     * the null check.
     */
    OAuthButtonsBuilder.OnOAuthItemClickListener itemClickListener = new OAuthButtonsBuilder.OnOAuthItemClickListener() {
        @Override
        public void onItemClick(final OAuthItem item) {
            handleOAuthItem(item);
            if (item != null) {
                Analytics4.reportLoginClick(item.type);
            }
        }
    };

    /**
     * Passes the saved account and password to the next screen. Only the ACCOUNT mode opens
     * password login; DYNAMIC and every other mode open the dynamic login screen.
     */
    private void navigateToLogin() {
        String account = AccountInfoProvider.from(getActivity()).getAccount();
        String password = AccountInfoProvider.from(getActivity()).getPassword();
        Bundle args = new BundleBuilder()
                .withAccount(account)
                .withPassword(password).build();
        switch (AccountInfoProvider.from(getActivity()).getLoginMode()) {
            case DYNAMIC:
                Navigator.from(container).navigate(AccountLoginType.DynamicAccount.getKey(), args);
                break;
            case ACCOUNT:
                Navigator.from(container).navigate(AccountLoginType.AccountPassword.getKey(), args);
                break;
            default:
                Navigator.from(container).navigate(AccountLoginType.DynamicAccount.getKey(), args);
                break;

        }
    }

    /**
     * A "password_free" click opens password or dynamic login when this fragment is already the
     * "china_mobile" one, and the ChinaMobile screen otherwise; "verification_code/password" opens
     * password or dynamic login. Every click is tracked first, even a type that ends up doing
     * nothing.
     */
    private void handleOAuthItem(OAuthItem item) {
        if (item == null) {
            return;
        }
        final String type = item.type;
        final String name = item.name;
        ErrorHandler2.getInstance().trackClick(getActivity(), fragmentType, type);
        if(TextUtils.equals(type,"password_free")){
            if(TextUtils.equals("china_mobile",fragmentType)){
                navigateToLogin();
            } else {
                Navigator.from(container).navigate(AccountLoginType.ChinaMobile.getKey());
            }
        }else if(TextUtils.equals(type,"password_free")){
            Navigator.from(container).navigate(AccountLoginType.ChinaMobile.getKey());
        }else if(TextUtils.equals(type,"verification_code/password")){
            navigateToLogin();
        }else if (oauthListener != null) {
            boolean available = oauthListener.isOAuthAvailable(type);
            Analytics4.reportClick(item.type, "点击");
            if (available) {
                OauthUtil.startOauthLogin(OtherLoginFragment.this, item.type, item.name);
            } else {
                AccountManager2.getInstance().showMessage(getActivity(), false, name + "登录");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The trace calls bracket the dispatch so the timing covers only result handling.
        ActivityResultTracker.traceStartFragmentV4();
        ActivityResultHelper.dispatch(this, fragmentType, requestCode, resultCode, data);
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    protected void initData(Bundle args) {
        // The parameter is replaced by getArguments(), so the Bundle passed in is not used;
        // without arguments fragmentType stays null.
        if ((args = getArguments()) != null) {
            fragmentType = args.getString("arg_fragment_type");
        }
        oauthItems = OAuthConfigs.INSTANCE.getOAuthItems(AccountInfoProvider.LoginMode.fromKey(fragmentType));
        // A null list becomes empty, so initView can build and iterate it.
        if (oauthItems == null) {
            oauthItems = new ArrayList<>();
        }
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        container = (LinearLayout) view.findViewById(PassportIds.passport_other_container);
        adapter = new OAuthButtonsBuilder(oauthItems, container)
                .setOnItemClickListener(itemClickListener)
                .build();

        // trackShow runs for every item on every view creation; reportShow runs only while
        // sFirstLoad is still false.
        for (OAuthItem item : oauthItems) {
            ErrorHandler2.getInstance().trackShow(getActivity(),fragmentType,item.type);
            if (!sFirstLoad) {
                Analytics4.reportShow(item.type);
            }
        }

        if (!sFirstLoad) {
            sFirstLoad = true;
        }
    }

    public static void setFirstLoad(boolean firstLoad){
        sFirstLoad = firstLoad;
    }

    public void setOAuthListener(OAuthConfigs.OAuthCallback listener) {
        this.oauthListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return PassportLayouts.passport_fragment_login_other;
    }
}
