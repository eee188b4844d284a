/*
 * Abstract unchecked exception that keeps an integer code and also folds that code with the
 * message into its detail text.
 */
package unnamed;

import android.support.annotation.NonNull;

public abstract class ErrorCodeException4 extends IllegalStateException {
    private final int code;
    public ErrorCodeException4(int code, @NonNull String msg) {
        super("code = " + code + "msg" + msg);

        this.code = code;
    }

}
