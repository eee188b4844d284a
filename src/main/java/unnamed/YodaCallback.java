package unnamed;

import java.util.Map;

/**
 * Answer of a risk-control (Yoda) check started for an enterprise log-in: the verified data, a
 * cancel, or a failure with its code and message.
 */
public interface YodaCallback {
    /**
     * The check passed; {@code data} holds request_code and response_code for the retried call.
     */
    void onVerified(Map<String, String> data);

    /**
     * The user closed the check.
     */
    void onCancel();

    /**
     * The check failed with this code and message.
     */
    void onFail(int code, String message);
}
