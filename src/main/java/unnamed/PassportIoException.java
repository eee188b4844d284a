/*
 * IOException whose one-argument constructor takes its message from a passport string resource.
 */
package unnamed;

import com.meituan.passport.utils.Utils;

import java.io.IOException;

public class PassportIoException extends IOException {
    public PassportIoException(Throwable cause) {
        this(Utils.getString(AppContextHolder2.getContext(), StringRes7.passport_tips_io_error), cause);
    }

    public PassportIoException(String message, Throwable cause) {
        super(message, cause);
    }
}
