package unnamed;

/**
 * Error codes of the operator one-key log-in: a code and a short detail each. The tree states no
 * numbers or texts for them, so both are this build's choice: client errors (C_) from 1001,
 * inner errors (INNER_) from 2001, detail = the constant's meaning.
 */
public enum ErrorCode4 {
    C_CONFIG_ERROR(1001, "config error"),
    C_INIT_UNEXPECTED_ERROR(1002, "init unexpected error"),
    C_Init_APPKEY_NULL(1003, "init appkey is empty"),
    C_Init_Server_Error(1004, "init server error"),
    C_MOB_PRIVACY_NOT_ACCEPTED_ERROR(1005, "privacy policy not accepted"),
    C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_CODE_ERR(1006, "obtain operator access code failed"),
    C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_TOKEN_ERR(1007, "obtain operator access token failed"),
    C_PREVERIFY_CATCH(1008, "preverify exception"),
    C_UNSUPPORTED_OPERATOR(1009, "unsupported operator"),
    C_VERIFY_CATCH(1010, "verify exception"),
    INNER_NO_INIT_RETRY(2001, "not initialized, retry"),
    INNER_OTHER_EXCEPTION_ERR(2002, "other exception"),
    INNER_SWITCH_EXCEPTION_ERR(2003, "switch to mobile network failed"),
    INNER_TIMEOUT_ERR(2004, "timeout"),
    INNER_UNKNOWN_OPERATOR(2005, "unknown operator");

    private final int code;
    private final String detail;

    ErrorCode4(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
