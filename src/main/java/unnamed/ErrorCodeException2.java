/*
 * Checked exception carrying an ErrorType and a numeric code, both formatted into the message;
 * code 500 gives "errorCode = 500, type = " followed by the type's string form.
 */
package unnamed;

import com.sankuai.ng.common.network.exception.ErrorType;

public class ErrorCodeException2 extends Exception {
    private int errorCode;
    private ErrorType type;

    public ErrorCodeException2(ErrorType type, int errorCode) {
        super(String.format("errorCode = %s, type = %s", errorCode, type));
        this.type = type;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
