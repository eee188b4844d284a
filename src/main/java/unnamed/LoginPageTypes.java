/*
 * Maps a login type string and the current display, SMS and recommendation state to Chinese
 * page-type names, with "-999" where nothing matches.
 */
package unnamed;

import android.text.TextUtils;

public class LoginPageTypes {
    /**
     * 根据登录方式返回登录页类型名称，都不匹配时返回空字符串
     */
    public static String getLoginTypeName(String type) {
        if (TextUtils.equals("wx_bridge", type) || TextUtils.equals("qq_bridge", type)) {
            return "三方登录桥";
        } else if (TextUtils.equals("exchange_login", type)) {
            return "换登桥";
        } else if (DisplayTypeResolver.getDisplayType() == 3) {
            return "弹窗";
        } else if (SmsFragment.getSmsFlag() && TextUtils.equals("dynamic", type)) {
            return "快捷短信登录";
        } else {
            return "";
        }
    }

    /**
     * 根据账号推荐情况返回名称，都不是时返回空字符串
     */
    public static String getRecommendAccountName() {
        if (RecommendHelper.getInstance().shouldShowRecommendDialog()) {
            return "多账号推荐";
        } else if (RecommendHelper.getInstance().isRecommendMode()) {
            return "单账号推荐";
        } else {
            return "";
        }
    }

    public static String convertLoginPageType(String type) {
        try {
            //优先按登录方式判断，其次按账号推荐，最后按展示类型
            String ret = getLoginTypeName(type);
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
            ret = getRecommendAccountName();
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
            // Only display types 0, 2 and 1 have names here; type 3 was already caught in
            // getLoginTypeName, and any other value falls through to "-999".
            int displayType = DisplayTypeResolver.getDisplayType();
            if (displayType == 0) {
                return "普通";
            } else if (displayType == 2) {
                return "外投";
            } else if (displayType == 1) {
                return "适老";
            }
        } catch (Exception e) {
            PassportLogger.warn("convertLoginPageType", e.getMessage(), "");
        }
        return "-999";
    }

    public static String getLoginPageTitle(String type) {
        String ret = getLoginTypeName(type);
        if (!TextUtils.isEmpty(ret)) {
            return ret;
        }
        // Unlike convertLoginPageType, the title ignores account recommendation and display types
        // 0 to 2; only the literal "login.type.not.sure" gets "登录页面".
        if (TextUtils.equals("login.type.not.sure", type)) {
            ret = "登录页面";
        } else {
            ret = "-999";
        }

        return ret;
    }
}
