package unnamed;

/**
 * The kinds of passport request that RequestFactory can build; each names one presenter.
 */
public enum LoginRequestType {
    TYPE_ACCOUNT_LOGIN,
    TYPE_DYNAMIC_LOGIN,
    TYPE_REQUESTCODE,
    TYPE_SEND_SMS_CODE,
    TYPE_BP_SEND_SMS_CODE,
    TYPE_BIND_PHONE,
    TYPE_IDENTIFY_VERIFICATION_SERVICE,
    TYPE_VERIFY_LOGIN,
    TYPE_IDENTIFY_VERIFICATION,
    TYPE_BIND_MOBILE_LOGIN
}
