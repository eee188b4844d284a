package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The answer the bizLogout bridge sends back once the native log-out has been started: a message
 * and a code. The defaults ("success", 0) are this build's choice; the tree states none.
 */
public final class BizLogoutResult {

    private final String message;

    private final int code;

    public BizLogoutResult(String message, int code) {
        this.message = message;
        this.code = code;
    }

    /**
     * Default-arguments constructor: bit 1 of mask takes the default message, bit 2 the default
     * code.
     */
    public BizLogoutResult(String message, int code, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "success" : message, (mask & 2) != 0 ? 0 : code);
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
