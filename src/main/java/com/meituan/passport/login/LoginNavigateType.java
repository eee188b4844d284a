package com.meituan.passport.login;

/**
 * The log-in pages that the other-log-in list moves to, by their destination id in the log-in
 * page's navigation graph. The graphs are not in the tree; the ids are this build's choice.
 */
public enum LoginNavigateType {
    DynamicAccount(1),
    AccountPassword(2),
    ChinaMobile(3);

    private final int navigationId;

    LoginNavigateType(int navigationId) {
        this.navigationId = navigationId;
    }

    public int navigationId() {
        return navigationId;
    }
}
