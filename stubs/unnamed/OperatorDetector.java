package unnamed;

import android.content.Context;

/**
 * Stand-in for the carrier one-click log-in SDK's operator detector (OperatorDetector: reads the
 * SIM's carrier; vendor SDK, not served here). No carrier is detected here.
 */
public final class OperatorDetector {

    private static final OperatorDetector INSTANCE = new OperatorDetector();

    private OperatorDetector() {
    }

    public static OperatorDetector getInstance() {
        return INSTANCE;
    }

    /**
     * The carrier code ("1" China Mobile, "2" China Unicom, "3" China Telecom); "-1" here, which
     * no carrier matches.
     */
    public String getOperatorType(Context context) {
        return "-1";
    }
}
