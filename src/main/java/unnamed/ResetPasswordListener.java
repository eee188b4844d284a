/*
 * Reports a password-reset outcome as onSuccess or onError, and inherits loading and verification
 * callbacks.
 */
package unnamed;

import com.sankuai.rms.kmp.account.base.net.ApiException;

import org.jetbrains.annotations.NotNull;

public interface ResetPasswordListener extends LoadingView2, NeedVerifyListener {

    void onSuccess();

    void onError(@NotNull ApiException exception);

}
