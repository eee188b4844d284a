/*
 * Routes login and verify-code requests to merchant-aware calls when the presenter also implements
 * EnterpriseLoginApi, and otherwise to the presenter's plain methods, which take no merchantNo.
 * Each helper first checks every non-null argument through Intrinsics, so a null throws before any
 * request is made.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AuthRequestKt {
    public static final void loginWithPassword(@NotNull AccountLoginPresenter2 accountLoginPresenter2, @NotNull String account, @NotNull String password, boolean flag, @NotNull String merchantNo) {
        Intrinsics.checkNotNullParameter(accountLoginPresenter2, "<this>");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
        // The runtime type alone decides whether merchantNo is used; on the plain path it is
        // checked for null but then dropped.
        if (accountLoginPresenter2 instanceof EnterpriseLoginApi) {
            ((EnterpriseLoginApi) accountLoginPresenter2).loginWithMerchantPassword(account, password, flag, merchantNo);
        } else {
            accountLoginPresenter2.loginWithPassword(account, password, flag);
        }
    }

    public static final void loginWithVerifyCode(@NotNull AccountLoginPresenter2 accountLoginPresenter2, int type, @NotNull String mobile, @NotNull String verifyCode, @NotNull String merchantNo) {
        Intrinsics.checkNotNullParameter(accountLoginPresenter2, "<this>");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
        Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
        // Argument order differs on the merchant path: merchantNo comes first and type moves to
        // third, so keep this mapping in step when either signature changes.
        if (accountLoginPresenter2 instanceof EnterpriseLoginApi) {
            ((EnterpriseLoginApi) accountLoginPresenter2).loginWithMerchantVerifyCode(merchantNo, mobile, type, verifyCode);
        } else {
            accountLoginPresenter2.loginWithVerifyCode(type, mobile, verifyCode);
        }
    }

    public static final void sendVerifyCode(@NotNull AccountLoginPresenter2 accountLoginPresenter2, int type, @NotNull String phone, @NotNull String merchantNo) {
        Intrinsics.checkNotNullParameter(accountLoginPresenter2, "<this>");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
        // Here type stays first and merchantNo goes last, unlike the verify-code login above.
        if (accountLoginPresenter2 instanceof EnterpriseLoginApi) {
            ((EnterpriseLoginApi) accountLoginPresenter2).sendMerchantVerifyCode(type, phone, merchantNo);
        } else {
            accountLoginPresenter2.sendVerifyCode(type, phone);
        }
    }
}
