package unnamed;

import java.util.regex.Pattern;

/**
 * Helpers of the receipt-code voice.
 */
public final class ReceiptCodeTtsUtils {

    /** A yuan amount: digits, with up to two decimals. */
    private static final Pattern AMOUNT = Pattern.compile("\\d+(\\.\\d{1,2})?");

    private ReceiptCodeTtsUtils() {
    }

    /**
     * Whether the voice item is an amount (spoken digit by digit) rather than a word.
     */
    public static boolean isAmount(String item) {
        return item != null && AMOUNT.matcher(item).matches();
    }
}
