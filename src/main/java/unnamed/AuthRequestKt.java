package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Each helper routes EnterpriseLoginApi presenters to the merchant variant with merchantNo. Other
 * presenters get the plain call, and merchantNo is dropped.
 */
public final class AuthRequestKt {
    /**
     * flag is passed through unchanged to either password call.
     */
    public static final void loginWithPassword(@NotNull AccountLoginPresenter2 accountLoginPresenter2, @NotNull String account, @NotNull String password, boolean flag, @NotNull String merchantNo) {
        fj6.f(accountLoginPresenter2, "<this>");
        fj6.f(account, "account");
        fj6.f(password, "password");
        fj6.f(merchantNo, "merchantNo");
        if (accountLoginPresenter2 instanceof EnterpriseLoginApi) {
            ((EnterpriseLoginApi) accountLoginPresenter2).loginWithMerchantPassword(account, password, flag, merchantNo);
        } else {
            accountLoginPresenter2.loginWithPassword(account, password, flag);
        }
    }

    public static final void loginWithVerifyCode(@NotNull AccountLoginPresenter2 accountLoginPresenter2, int type, @NotNull String mobile, @NotNull String verifyCode, @NotNull String merchantNo) {
        fj6.f(accountLoginPresenter2, "<this>");
        fj6.f(mobile, "mobile");
        fj6.f(verifyCode, "verifyCode");
        fj6.f(merchantNo, "merchantNo");
        // The merchant call takes merchantNo first and mobile before type, unlike the plain call.
        if (accountLoginPresenter2 instanceof EnterpriseLoginApi) {
            ((EnterpriseLoginApi) accountLoginPresenter2).loginWithMerchantVerifyCode(merchantNo, mobile, type, verifyCode);
        } else {
            accountLoginPresenter2.loginWithVerifyCode(type, mobile, verifyCode);
        }
    }

    public static final void sendVerifyCode(@NotNull AccountLoginPresenter2 accountLoginPresenter2, int type, @NotNull String phone, @NotNull String merchantNo) {
        fj6.f(accountLoginPresenter2, "<this>");
        fj6.f(phone, "phone");
        fj6.f(merchantNo, "merchantNo");
        if (accountLoginPresenter2 instanceof EnterpriseLoginApi) {
            ((EnterpriseLoginApi) accountLoginPresenter2).sendMerchantVerifyCode(type, phone, merchantNo);
        } else {
            accountLoginPresenter2.sendVerifyCode(type, phone);
        }
    }
}
