/*
 * A login presenter that creates one LoginApi at construction, wired to an AccountCallbackImpl so
 * that results reach the view. Each public method forwards its arguments to a LoginApi method.
 */
package unnamed;

public final class LoginPresenterImpl implements AccountLoginPresenter2 {
    final AndroidEpassportEnvironment environment;
    private LoginApi loginApi;
    final AccountUserView view;

    private final LoginView7 createCallback() {
        return new AccountCallbackImpl(this.view, this.environment);
    }

    @Override
    public void sendSms(int type, String phone) {
        // type is the phone's international code; the code goes out by text message.
        this.loginApi.onError(type, phone);
    }

    @Override
    public void loginByPassword(String account, String password, boolean keepAlive) {
        // Passes keepAlive through and a fixed 86 as the last argument.
        this.loginApi.onSmsLogin(account, password, keepAlive, 86);
    }

    @Override
    public void verifySms(int type, String mobile, String key) {
        // Adds "SMS" as the fourth argument.
        this.loginApi.onThirdPartyLogin(type, mobile, key, "SMS");
    }

    LoginPresenterImpl(AccountUserView view, AndroidEpassportEnvironment environment) {
        this.view = view;
        this.environment = environment;
        // Must run after both fields are assigned, because createCallback reads view and
        // environment; run earlier, it would capture nulls.
        this.loginApi = new LoginApi(createCallback());
    }
}
