package unnamed;

import com.sankuai.rms.kmp.account.base.net.ApiException;
import com.sankuai.rms.kmp.account.base.net.NeedVerify;
import com.sankuai.rms.kmp.account.manager.net.VerifySmsResponse;

import org.jetbrains.annotations.NotNull;

/**
 * The outcomes of the enterprise find-password code step, as {@link VerifyPresenter2} reports
 * them: the code sent or not, the code checked or not.
 */
public interface VerifySmsListener extends LoadingView2 {

    void onSmsResent();

    void onErrorMessage(@NotNull ApiException exception);

    void onVerifySuccess(@NotNull VerifySmsResponse response);

    void onError(@NotNull ApiException exception);

    /** The server asks for a risk-control check; the callback takes its outcome. */
    void onNeedVerify(@NotNull NeedVerify needVerify, @NotNull YodaCallback callback);
}
