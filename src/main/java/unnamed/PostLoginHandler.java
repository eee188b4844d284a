/*
 * Runs after a login task succeeds. It sorts the returned user into a new sign-up, an existing
 * login or a missing result, and passes that result type to several reporters. It then stores the
 * login mode, runs the shared error handler, and sends a carrier success report chosen by the
 * source string given at construction. The fragment and activity callbacks run the same steps, and
 * each one returns early when its host is gone.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.pojo.User;

/**
 * 登录之后需要做的一些操作在这个Task进行
 */
public class PostLoginHandler extends AbstractUserTask<User> {

    /**
     * Source of the login. It is passed to every report and selects the carrier branch in
     * handleCarrier.
     */
    private String source;

    public PostLoginHandler(Fragment fragment, String source) {
        super(fragment);
        this.source = source;
    }

    @Override
    protected void onFragmentSuccess(User result, Fragment fragment) {
        // A fragment that is not added may have no activity, so nothing is reported unless it is
        // still attached.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }

        // "-999" marks a missing user result
        String resultType;
        // The type is chosen in order: a null result gives "-999", newreg equal to 1 gives
        // "signup", and any other newreg value, such as 0, gives "login".
        if (result == null) {
            resultType = "-999";
        } else if (result.newreg == 1) {
            resultType = "signup";
        } else {
            resultType = "login";
        }
        AccountManager2.getInstance().reportResult(fragment.getActivity(), 1, source, resultType);
        // The non-recommend report is sent only when recommend mode is off. The result report
        // above is sent in both modes.
        if (!RecommendHelper.getInstance().isRecommendMode()) {
            AccountManager2.getInstance().reportNonRecommendResult(fragment.getActivity(), source, resultType);
        }
        if (showLoading) {
            AccountManager2.getInstance().reportLoadingResult(fragment.getActivity(), source, resultType, 1);
        }
        // The error reporter gets a fixed 500 code and the API type that RecommendUserManager
        // links to this source.
        if (showEmpty) {
            LoginErrorReporter.report(result, fragment.getActivity(), 500, RecommendUserManager.getInstance().getCreateUserApiType(source), true);
        }
        AccountInfoProvider.getInstance(AppContextHolder.getContext()).setLoginMode(AccountInfoProvider.LoginMode.CHINA_MOBILE);
        ErrorHandler2.getInstance().handle(fragment.getActivity());
        // The carrier report runs last, after the error handler has seen the activity.
        handleCarrier(source);
    }

    private void handleCarrier(String source) {
        // Only three known source strings trigger a report. Any other value reaches default and
        // reports nothing.
        switch (source) {
            case "china_tele":
                CmccErrorReporter.reportSuccess(null);
                break;

            case "china_mobile":
                ChinaMobileLoginTracker.reportSuccess(null);
                break;

            case "china_unicom":
                NewChinaUnicomLoginReporter.reportSuccess(null);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivitySuccess(User result, FragmentActivity activity) {
        // A finishing activity is skipped, just as a detached fragment is in onFragmentSuccess.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // "-999" marks a missing user result
        String resultType;
        // This uses the same three-way classification as the fragment path, so both paths report
        // identical result types.
        if (result == null) {
            resultType = "-999";
        } else if (result.newreg == 1) {
            resultType = "signup";
        } else {
            resultType = "login";
        }
        AccountManager2.getInstance().reportResult(activity, 1, source, resultType);
        if (!RecommendHelper.getInstance().isRecommendMode()) {
            AccountManager2.getInstance().reportNonRecommendResult(activity, source, resultType);
        }
        if (showLoading) {
            AccountManager2.getInstance().reportLoadingResult(activity, source, resultType, 1);
        }
        if (showEmpty) {
            LoginErrorReporter.report(result, activity, 500, RecommendUserManager.getInstance().getCreateUserApiType(source), true);
        }
        AccountInfoProvider.getInstance(AppContextHolder.getContext()).setLoginMode(AccountInfoProvider.LoginMode.CHINA_MOBILE);
        ErrorHandler2.getInstance().handle(activity);
        handleCarrier(source);
    }

}
