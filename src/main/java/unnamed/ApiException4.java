package unnamed;

import com.meituan.msi.api.IError;

/**
 * Failure of an MSI API call that carries an error type (1 invalid parameter, 2 internal,
 * 3 unsupported) and a code, so ApiError.wrap keeps both.
 */
public class ApiException4 extends Exception implements IError {
    private final int type;
    private final int code;

    public ApiException4(String message, int type, int code) {
        super(message);
        this.type = type;
        this.code = code;
    }

    /**
     * An internal failure with code 500.
     */
    public ApiException4(String message) {
        this(message, 2, 500);
    }

    /**
     * An internal failure with the given code.
     */
    public ApiException4(int code, String message) {
        this(message, 2, code);
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public int getType() {
        return type;
    }
}
