package unnamed;

/**
 * What the carrier pre-log-in found: the masked phone number and whether China Mobile one-tap
 * log-in is available. The carrier pre-log-in (OperatorLoginCenter and the carrier SDKs) is not in
 * this build, so there is no masked number and one-tap log-in is not available.
 */
public class OperatorInfo {

    private OperatorInfo() {
    }

    public static String getMaskedPhone() {
        return null;
    }

    public static boolean isChinaMobileLoginAvailable() {
        return false;
    }
}
