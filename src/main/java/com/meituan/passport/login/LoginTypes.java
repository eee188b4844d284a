package com.meituan.passport.login;

/**
 * The log-in types that the one-key monitor reports: the carrier one-key log-in that a log-in
 * page plans to show, in the normal and the elder (large-text) pages. The type names are the
 * compass switch names of LoginDynamicConfigUtil (this build's choice: the tree states no other).
 */
public final class LoginTypes {

    private LoginTypes() {
    }

    /**
     * The one-key log-in type of the normal log-in page.
     */
    public enum OneKeyLoginType {
        CHINA_MOBILE("china_mobile_onekey_login");

        private final String loginType;

        OneKeyLoginType(String loginType) {
            this.loginType = loginType;
        }

        public String getLoginType() {
            return loginType;
        }
    }

    /**
     * The one-key log-in type of the elder log-in page.
     */
    public enum ElderLoginType {
        ELDER_CHINA_MOBILE("china_mobile_onekey_login");

        private final String loginType;

        ElderLoginType(String loginType) {
            this.loginType = loginType;
        }

        public String getLoginType() {
            return loginType;
        }
    }
}
