package unnamed;

import com.sankuai.ng.business.epassport.common.AccountType;
import com.sankuai.ngboss.login.forget.VerifyPresenter;

/**
 * Sends and checks the find-password code of an E-passport account through the app's
 * find-password requests; each outcome reaches the view.
 */
public final class JvmVerifySmsPresenter implements SmsCodeSender {

    private final VerifyPresenter presenter;

    public JvmVerifySmsPresenter(IJvmVerifySmsView view) {
        this.presenter = new VerifyPresenter(view);
    }

    @Override
    public void verifySmsCode(String interCode, String mobile, String smsCode, String merchantNo) {
        presenter.verifyAccount(interCode, mobile, smsCode, 0, merchantNo, AccountType.EPASSPORT_ENVIRONMENT);
    }

    @Override
    public void verifySmsCode(String interCode, String mobile, String smsCode) {
        verifySmsCode(interCode, mobile, smsCode, null);
    }

    @Override
    public void sendSmsCode(String interCode, String mobile, String merchantNo) {
        presenter.sendSmsCode(interCode, mobile, 0, merchantNo, AccountType.EPASSPORT_ENVIRONMENT);
    }

    @Override
    public void sendSmsCode(String interCode, String mobile) {
        sendSmsCode(interCode, mobile, null);
    }
}
