package com.meituan.passport.login;

/**
 * The log-in pages that the log-in page's container moves to (from the other-log-in list and the
 * recommended-account pages), by their destination id in the log-in page's navigation graph, and
 * the fragment that shows each. The graphs are not in the tree; the ids are this build's choice.
 * A page without a fragment here (the carrier page) cannot be opened.
 */
public enum LoginNavigateType {
    DynamicAccount(1, "com.meituan.passport.login.fragment.DynamicAccountLoginFragment"),
    AccountPassword(2, "com.meituan.passport.login.fragment.ElderAccountLoginFragment"),
    ChinaMobile(3, null),
    /** The code entry of a dynamic log-in whose code was already asked for. */
    DynamicVerify(4, "com.meituan.passport.login.fragment.DynamicAccountLoginFragment"),
    /** One recommended account (the arguments' "key.bundle.bean"). */
    RecommendLogin(5, "com.meituan.passport.login.fragment.RecommendLoginFragment"),
    /** The list of the recommended accounts. */
    MultipleRecommend(6, "com.meituan.passport.login.fragment.MultipleRecommendFragment"),
    /** The other log-in ways of a page (the arguments' "arg_fragment_type" names the page's mode). */
    OtherLogin(7, "com.meituan.passport.login.OAuthFragment");

    private final int navigationId;

    private final String fragmentClassName;

    LoginNavigateType(int navigationId, String fragmentClassName) {
        this.navigationId = navigationId;
        this.fragmentClassName = fragmentClassName;
    }

    public int navigationId() {
        return navigationId;
    }

    /**
     * The class name of the fragment that shows the page, or null when no page of the tree does.
     */
    public String getFragmentClassName() {
        return fragmentClassName;
    }

    /**
     * The page of a destination id, or null for an unknown id.
     */
    public static LoginNavigateType fromNavigationId(int navigationId) {
        for (LoginNavigateType type : values()) {
            if (type.navigationId == navigationId) {
                return type;
            }
        }
        return null;
    }
}
