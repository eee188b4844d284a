package unnamed;

import com.sankuai.rms.kmp.account.base.net.ApiException;
import com.sankuai.rms.kmp.account.base.net.NeedVerify;
import com.sankuai.rms.kmp.account.base.net.SendSmsResponse;
import com.sankuai.rms.kmp.account.base.net.TokenBaseModel;

import org.jetbrains.annotations.NotNull;

/**
 * The outcomes of an enterprise log-in (account or phone code) and of its code request, as
 * {@link EnterpriseLoginPresenter} reports them.
 */
public interface TokenCallback extends LoadingView2 {

    void onLoginSuccess(@NotNull TokenBaseModel tokenBaseModel);

    void onError(@NotNull ApiException exception);

    void onSmsSuccess(@NotNull SendSmsResponse response);

    void onSmsError(@NotNull ApiException exception);

    /** The server asks for a risk-control check; the callback takes its outcome. */
    void onNeedVerify(@NotNull NeedVerify needVerify, @NotNull YodaCallback callback);
}
