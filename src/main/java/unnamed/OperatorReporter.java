package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports why the carrier log-in dialog that a page asked for did not show (event names are this
 * build's choice).
 */
public class OperatorReporter {

    /**
     * One failure of the dialog asked for by the page (cid) of the given type (e.g. "H5"), with the
     * code and message that the page is answered.
     */
    public static void reportError(String cid, String type, int code, String message) {
        Map<String, Object> context = new HashMap<>();
        context.put("cid", cid);
        context.put("type", type);
        context.put("code", code);
        SnifferReporter.reportError("biz_passport", "pop_operator_login_dialog", "pop_operator_login_dialog_failed",
                message, context);
    }
}
