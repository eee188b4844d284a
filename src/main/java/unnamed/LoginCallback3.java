/*
 * Receives the outcomes of a login flow: account, phone, SMS and third-party sign-in, binding
 * success or failure, a request for extra verification, and errors. Each callback carries the
 * login type or reason with related credentials or data. It also carries Destroyable's contract.
 */
package unnamed;

public interface LoginCallback3 extends Destroyable {
    void onAccountLogin(
            String account,
            String password,
            boolean handle,
            int type,
            String source
    );

    void onPhoneLogin(
            String phone,
            String identifying,
            boolean handle,
            int type,
            String source
    );

    void onSmsLogin(
            String phone,
            String identifying,
            boolean handle,
            int type
    );

    void onThirdPartyLogin(
            int type,
            String openId,
            String token,
            String loginData
    );

    void onBindSuccess(
            int type,
            String openId,
            String token,
            String handle,
            String data
    );

    void onBindFailure(
            int type,
            String openId,
            String token,
            String handle,
            String data
    );

    /**
     * onNeedVerify and onError take the same pair of a reason code and loginData.
     */
    void onNeedVerify(
            int reason,
            String loginData
    );

    void onError(
            int reason,
            String loginData
    );
}
