package unnamed;

import java.text.DecimalFormat;

/**
 * Subclasses share the static decimalFormat. Its "#.##" pattern drops trailing zeros: 3.50 gives
 * "3.5" and 3.0 gives "3".
 */
public abstract class AbstractPriceFormatter extends MetricRecord {

    /**
     * @return default formatter's name.
     */
    public String getDefaultName() {
        return "default";
    }

    /**
     * Only keep 2 valid number after the comma.
     */
    protected static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
}
