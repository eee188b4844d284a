package unnamed;

import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginErrorCode;

/**
 * Looks up the fixed text registered for a log-in or merchant error code.
 */
public final class UnknownErrorCodeRegistry {

    private UnknownErrorCodeRegistry() {
    }

    /**
     * Returns the text of the LoginErrorCode with this code, or null when no entry has it.
     */
    public static String nameOf(int code) {
        for (LoginErrorCode errorCode : LoginErrorCode.values()) {
            if (errorCode.getCode() == code) {
                return errorCode.getMessage();
            }
        }
        return null;
    }
}
