package unnamed;

import com.sankuai.ngboss.login.forget.VerifyCallback;

/**
 * A find-password code step for E-passport accounts: the account view, which also takes the
 * outcomes of the code requests that {@link JvmVerifySmsPresenter} makes.
 */
public interface IJvmVerifySmsView extends AccountView2, VerifyCallback {
}
