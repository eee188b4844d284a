/*
 * Singleton that turns a login error code into a message. Codes 1006, 1007 and 1013 map to fixed
 * messages. Any other code uses the given message when it is non-empty; otherwise it uses one of
 * two fallbacks chosen by isSendSms.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginErrorMessages {
    @NotNull
    public static final LoginErrorMessages INSTANCE = new LoginErrorMessages();

    private LoginErrorMessages() {
    }

    @NotNull
    public final String getErrorMessage(int code, @Nullable String message, boolean isSendSms) {
        String string;
        if (code != 1006) {
            if (code != 1007 && code != 1013) {
                String string2 = message;
                // An empty message counts as missing. For example, code 500 with "" and isSendSms
                // true yields the first fallback.
                if (string2 == null || (string2 = message = ((CharSequence)string2).length() > 0 ? string2 : null) == null) {
                    string2 = isSendSms ? "\u53d1\u9001\u77ed\u4fe1\u5931\u8d25" : "\u767b\u5f55\u670d\u52a1\u5668\u5f02\u5e38";
                }
                string = string2;
            } else {
                string = "\u5e10\u53f7\u672a\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u521b\u5efa\u5e10\u53f7";
            }
        } else {
            string = "\u5bc6\u7801\u8fc7\u4e8e\u7b80\u5355\uff0c\u5df2\u5c06\u60a8\u7684\u5e10\u53f7\u9501\u5b9a\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u89e3\u51b3";
        }
        return string;
    }
}
