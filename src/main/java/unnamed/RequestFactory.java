/*
 * Single shared factory that hands out login presenters by request type and looks up code info by
 * number.
 */
package unnamed;

public class RequestFactory implements RequestSource {
    private static final RequestFactory INSTANCE = new RequestFactory();

    public static RequestFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public <N extends PassportLoginView> N createRequest(LoginRequestType type) {
        // A cached instance for the type is returned before any new one is built.
        N requestCache = (N) DataSourceCache.getInstance().getValue(type);
        if (requestCache != null) {
            return requestCache;
        }

        // A new presenter is not put into the cache here, so later calls build another unless the
        // cache is filled elsewhere.
        N request = null;
        // Each listed type maps to one class; an unlisted type leaves request null, which is
        // returned. The unchecked casts mean a wrong N only fails where the caller uses the
        // result.
        switch (type) {
            case TYPE_ACCOUNT_LOGIN:
                request = (N) new LoginPresenter();
                break;
            case TYPE_DYNAMIC_LOGIN:
                request = (N) new SmsLoginPresenter();
                break;
            case TYPE_REQUESTCODE:
                request = (N) new RequestCodePresenter();
                break;
            case TYPE_SEND_SMS_CODE:
                request = (N) new SendSmsCodePresenter();
                break;
            case TYPE_BP_SEND_SMS_CODE:
                request = (N) new BpSendSmsCodePresenter();
                break;
            case TYPE_BIND_PHONE:
                request = (N) new SmsVerifyPresenter();
                break;
            case TYPE_IDENTIFY_VERIFICATION_SERVICE:
                request = (N) new IdentifyVerificationServicePresenter();
                break;
            case TYPE_VERIFY_LOGIN:
                request = (N) new VerifyLoginPresenter();
                break;
            case TYPE_IDENTIFY_VERIFICATION:
                request = (N) new TicketLoginAction();
                break;
            case TYPE_BIND_MOBILE_LOGIN:
                request = (N) new BindMobileLoginPresenter();
                break;
            default:
        }
        return request;
    }

    @Override
    public InputFormatter getCodeInfo(int type) {
        // Delegates to CodeInfoRegistry.find with the numeric type unchanged.
        return CodeInfoRegistry.find(type);
    }
}
