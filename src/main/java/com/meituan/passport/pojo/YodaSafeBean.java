package com.meituan.passport.pojo;

/**
 * The "account_safe_style_Android" config: whether the passport's verification theme is left off
 * for the first and the second verification.
 */
public class YodaSafeBean {
    public boolean disableFirstVerifyYodaTheme;
    public boolean disableSecondVerifyYodaTheme;

    @Override
    public String toString() {
        return "YodaSafeBean{disableFirstVerifyYodaTheme=" + disableFirstVerifyYodaTheme
                + ", disableSecondVerifyYodaTheme=" + disableSecondVerifyYodaTheme + "}";
    }
}
