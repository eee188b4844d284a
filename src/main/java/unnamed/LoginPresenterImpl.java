package unnamed;

/**
 * Forwards login calls to LoginApi, whose results reach AccountCallbackImpl.
 */
public final class LoginPresenterImpl implements AccountLoginPresenter2 {
    final AndroidEpassportEnvironment environment;
    private LoginApi loginApi;
    final AccountUserView view;

    private final LoginView7 createCallback() {
        return new AccountCallbackImpl(this.view, this.environment);
    }

    @Override
    public void sendSms(int type, String phone) {
        this.loginApi.sendSms(type, phone);
    }

    @Override
    public void loginByPassword(String account, String password, boolean keepAlive) {
        this.loginApi.loginByPassword(account, password, keepAlive);
    }

    @Override
    public void verifySms(int type, String mobile, String key) {
        this.loginApi.verifySms(type, mobile, key);
    }

    LoginPresenterImpl(AccountUserView view, AndroidEpassportEnvironment environment) {
        this.view = view;
        this.environment = environment;
        // Must run after view and environment are set, since createCallback passes both fields on.
        this.loginApi = new LoginApi(createCallback());
    }
}
