package unnamed;

/**
 * Shows a (masked) mainland phone number in its 3-4-4 groups.
 */
public final class PhoneFormatUtils {

    private PhoneFormatUtils() {
    }

    /**
     * "138****8000" becomes "138 **** 8000"; null gives "", any other length comes back as it is.
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
