/*
 * Keeps process-wide state for the recommended-login flow: the recommend bean, a cached show type,
 * and the recommend-mode and skipped flags. shouldShowRecommendLogin runs the eligibility checks
 * and switches recommend mode on. While the mode is on, getRecommendShowType, getTicket and
 * setRecommendSkipped act on the stored state; while it is off, they give -999, "" or do nothing.
 * The jump methods leave the flow by posting to the UI thread and turning the mode off once a
 * LoginActivity switches login type or navigates. computeRecommendShowType turns a bean into the
 * numeric type that isApiTypeEnabled and getLoginType read.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.utils.LoginDynamicConfigUtil;
import com.meituan.passport.utils.Utils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public class RecommendHelper {

    private RecommendBean recommendBean;
    /**
     * -999 marks an unknown or not-yet-computed show type; getRecommendShowType recomputes while
     * the field holds this value.
     */
    private int recommendShowType = -999;
    private volatile boolean recommendMode = false;
    private volatile boolean recommendSkipped = false;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile RecommendHelper instance = null;

    public static RecommendHelper getInstance() {
        if (instance == null) {
            synchronized (RecommendHelper.class) {
                if (instance == null) {
                    instance = new RecommendHelper();
                }
            }
        }
        return instance;
    }

    private RecommendHelper() {
    }

    /**
     * Ignored outside recommend mode, so a skip set before the mode is switched on is lost.
     */
    public void setRecommendSkipped(boolean value) {
        if (recommendMode) {
            recommendSkipped = value;
        }
    }

    /**
     * True when recommend mode is off or the user skipped it. A skip stays in effect until it is
     * overwritten while the mode is on.
     */
    public boolean isNotRecommendMode() {
        if (!recommendMode) {
            return true;
        }
        return recommendSkipped;
    }

    /**
     * Fills the cached type lazily on first use. A null bean computes to -999 again, so calls keep
     * recomputing until a bean is set. Outside recommend mode it returns -999 without touching the
     * cache.
     */
    public int getRecommendShowType() {
        if (recommendMode) {
            if (recommendShowType == -999) {
                recommendShowType = computeRecommendShowType(recommendBean);
            }
            PassportLogger.warn("RecommendHelperSingleTon.getRecommendShowType", "recommendShowType = " + recommendShowType, "");
            return recommendShowType;
        }
        PassportLogger.warn("RecommendHelperSingleTon.getRecommendShowType", "recommendShowType = API_TYPE_UNKNOWN", "");
        return -999;
    }

    /**
     * Requires, all at once, the multi-account recommend switch, recommend mode, and more than one
     * recommended user.
     */
    public boolean shouldShowRecommendDialog() {
        return !PassportConfig.isMultiRecommendDisabled()
                && recommendMode && RecommendUserManager.getInstance().hasMultipleUsers();
    }

    public boolean isRecommendMode() {
        PassportLogger.warn("RecommendHelperSingleTon.isRecommendMode", "isRecommendMode = " + recommendMode, "");
        return recommendMode;
    }

    // Phone numbers match when lengths agree and the first 3 and last 4 digits are equal
    private boolean isPhoneEqual(String phoneNum1, String phoneNum2) {
        if (!TextUtils.isEmpty(phoneNum1) && !TextUtils.isEmpty(phoneNum2)) {
            int len1 = phoneNum1.length();
            int len2 = phoneNum2.length();
            if (len1 >= 7 && len2 >= 7 && len1 == len2) {
                if (TextUtils.equals(phoneNum1.substring(0, 3), phoneNum2.substring(0, 3))) {
                    if (TextUtils.equals(phoneNum1.substring(len1 - 4, len1), phoneNum2.substring(len2 - 4, len2))) {
                        PassportLogger.warn("RecommendHelperSingleTon.isPhoneEqual", "true", "");
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public RecommendBean getRecommendBean() {
        return recommendBean;
    }

    /**
     * Recomputes the show type immediately, so a type cached for an earlier bean is never reused.
     * A null bean resets it to -999.
     */
    public void setRecommendBean(RecommendBean recommendBean) {
        this.recommendBean = recommendBean;
        this.recommendShowType = computeRecommendShowType(recommendBean);
    }

    /**
     * Never returns null: it returns "" when recommend mode is off, no bean is set, or the bean's
     * ticket is empty.
     */
    public String getTicket() {
        if (!recommendMode) {
            return "";
        }

        if (recommendBean == null) {
            return "";
        }

        String ticket = recommendBean.ticket;
        if (!TextUtils.isEmpty(ticket)) {
            return ticket;
        }

        return "";
    }

    public void setRecommendMode(boolean recommendMode) {
        this.recommendMode = recommendMode;
        PassportLogger.warn("RecommendHelperSingleTon.setRecommendMode", "setRecommendMode = " + this.recommendMode, "");
    }

    /**
     * Returns "1" only when the running app's package name equals the fixed package string,
     * otherwise "0".
     */
    public String getPackageFlag() {
        String currentPackageName = AppContextHolder.getContext().getPackageName();
        return TextUtils.equals(currentPackageName, "com.sankuai.meituan") ? "1" : "0";
    }

    /**
     * True if either the single-account or the multi-account path is allowed.
     */
    public boolean isRecommendEnabled() {
        return shouldOpenRecommendLogin(false) || shouldOpenRecommendLogin(true);
    }

    /**
     * Both the A/B flag and the remote switch must allow it. The multi-account path reads the
     * multi-recommend switch instead of the general recommend-login switch.
     */
    public boolean shouldOpenRecommendLogin(boolean isMultiAccount) {
        final boolean recommendLoginAB = ConfigManager.getInstance().getAbTestConfig().isRecommendLoginEnabled();
        final boolean recommendLoginHorn;
        if (PassportConfig.isRecommendLoginDisabled()) {
            recommendLoginHorn = false;
        } else {
            recommendLoginHorn = true;
        }

        final boolean resultRecommendLoginHorn;
        if (isMultiAccount) {
            resultRecommendLoginHorn = !PassportConfig.isMultiRecommendDisabled();
        } else {
            resultRecommendLoginHorn = recommendLoginHorn;
        }

        PassportLogger.warn("shouldOpenRecommendLogin", "AB=" + recommendLoginAB + ",Horn=" + resultRecommendLoginHorn, ",isMulti=" + isMultiAccount);
        return recommendLoginAB && resultRecommendLoginHorn;
    }


    /**
     * The checks run in order, and the first failure is logged and returns false. They require a
     * logged-out user, no cached "to other" dialog action, display type 0, no privacy mode,
     * switches that allow it, a non-empty recommended user list and an enabled api type. Only when
     * all pass is recommend mode switched on, so a successful call changes state.
     */
    public boolean shouldShowRecommendLogin(RecommendBean bean, boolean isMulti) {
        if (UserCenter.getInstance(AppContextHolder.getContext()).isLogin()) {
            PassportLogger.warn("RecommendHelperSingleTon.shouldShowRecommendLogin", "isLogin", "");
            return false;
        }

        String logAction = CachedStringHolder.getInstance().getValue();
        if (TextUtils.equals(logAction, "operator_login_dialog_to_other")) {
            PassportLogger.warn("RecommendHelperSingleTon.shouldShowRecommendLogin", "operator dialog other", "");
            return false;
        }

        if (DisplayTypeResolver.getDisplayType() != 0) {
            PassportLogger.warn("RecommendHelperSingleTon.shouldShowRecommendLogin", "not normal", "");
            return false;
        }

        PrivacyHandler handler = ConfigManager.getInstance().getPrivacyHandler();
        if (handler != null && handler.isPrivacyMode(AppContextHolder.getContext())) {
            PassportLogger.warn("RecommendHelperSingleTon.shouldShowRecommendLogin", "privacy", "");
            return false;
        }

        if (!shouldOpenRecommendLogin(isMulti)) {
            PassportLogger.warn("RecommendHelperSingleTon.shouldShowRecommendLogin", "ab or horn not allow", "");
            return false;
        }

        if (CollectionUtils.isEmpty(RecommendUserManager.getInstance().getRecommendUserList())) {
            PassportLogger.warn("RecommendHelperSingleTon.shouldShowRecommendLogin", "recommendBeanList empty", "");
            return false;
        }

        if (!isApiTypeEnabled(bean)) {
            PassportLogger.warn("RecommendHelperSingleTon.shouldShowRecommendLogin", "not allow", "");
            return false;
        }

        setRecommendMode(true);

        return true;
    }

    /**
     * Returns -999 for a null bean. When the bean's phone matches the masked operator phone, the
     * app secret picks the type: "0" gives 400, "1" gives 300, "2" gives 500, and anything else or
     * missing credentials gives 200. Otherwise, createUserApiType 100 is kept, 600 or 700 is kept
     * only when the matching app is installed, and every other case falls back to 200.
     */
    public int computeRecommendShowType(RecommendBean bean) {
        if (bean == null) {
            return -999;
        }

        if (isPhoneEqual(bean.phoneNum, OperatorInfo.getMaskedPhone())) {
            AppCredentials params = ConfigManager.getInstance().getCredentials();
            if (params == null) {
                return 200;
            }

            if (TextUtils.equals(params.getAppSecret(), "0")) {
                return 400;
            } else if (TextUtils.equals(params.getAppSecret(), "1")) {
                return 300;
            } else if (TextUtils.equals(params.getAppSecret(), "2")) {
                return 500;
            }

            return 200;
        }

        int type = bean.createUserApiType;
        if (type == 100) {
            return 100;
        }

        if (type == 600) {
            if (Utils.isWechatInstalled()) {
                return 600;
            }
            return 200;
        }

        if (type == 700) {
            if (Utils.isQQInstalled()) {
                return 700;
            }
            return 200;
        }

        return 200;
    }

    /**
     * Every type needs sms_login to be available. Each known type also needs its own login type
     * key, and unknown types pass. The bean must be non-null, because its field is read for the
     * switch.
     */
    public boolean isApiTypeEnabled(final RecommendBean bean) {
        if (!LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("sms_login")) {
            return false;
        }

        switch (bean.createUserApiType) {
            case 100:
                return LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("pwd_login");

            case 300:
                return LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_mobile_onekey_login");

            case 400:
                return LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_telecom_onekey_login");

            case 500:
                return LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_unicom_onekey_login");

            case 600:
                return LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("wechat_login");

            case 700:
                return LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("qq_login");

            default:
                break;
        }

        return true;
    }

    /**
     * The toast and the jump both run on the UI thread, toast first.
     */
    public void showErrorAndJump(final FragmentActivity activity, final String desc) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PassportToast.make(activity, desc).show();
                jumpToNormalLogin(activity);
            }
        });
    }

    public void jumpToOtherLogin(FragmentActivity activity) {
        String errorDesc = Utils.getString(AppContextHolder.getContext(), PassportStringRes.passport_recommend_login_other_login_methods_while_server_error);
        showErrorAndJump(activity, errorDesc);
    }

    /**
     * The login type is computed before the runnable clears recommend mode, so it still sees the
     * recommend show type; computed afterwards it would always see -999. For an activity that is
     * not a LoginActivity, only the fallback report happens.
     */
    public void jumpToNormalLogin(final FragmentActivity activity) {
        RecommendLoginTrack.reportFallbackToStartPage();

        final AccountInfoProvider.LoginMode loginType = getLoginType();
        PassportLogger.warn("RecommendHelperSingleTon.jumpToNormalLogin", "loginType = " + loginType, "");

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof LoginActivity) {
                    setRecommendMode(false);
                    ((LoginActivity) activity).switchLoginType(loginType);
                }
            }
        });
    }

    /**
     * Recommend mode is cleared only after navigation succeeds. A failed navigate is logged and
     * leaves the mode on.
     */
    public void jumpToTargetByNavigation(Activity activity, @IdRes final int id, final Bundle bundle) {
        if (activity instanceof LoginActivity) {
            try {
                NavigationHelper.findNavController(activity, ContainerIds.fragment_container).navigate(id, bundle);
                setRecommendMode(false);
            } catch (Exception e) {
                PassportLogger.warn("jumpToTargetByNavigation failed", "e =" + e.getMessage(), "");
            }
        } else {
            PassportLogger.warn("jumpToTargetByNavigation failed for not LoginActivity", "", "");
        }
    }

    /**
     * Example: with China Mobile login available, type 100 gives CHINA_MOBILE, while 300, 400 or
     * 500 give DYNAMIC. Without it, the result is always DYNAMIC.
     */
    private AccountInfoProvider.LoginMode getLoginType() {
        int type = getRecommendShowType();
        if (OperatorInfo.isChinaMobileLoginAvailable() && type != 400
                && type != 300
                && type != 500) {
            return AccountInfoProvider.LoginMode.CHINA_MOBILE;
        } else {
            return AccountInfoProvider.LoginMode.DYNAMIC;
        }
    }
}
