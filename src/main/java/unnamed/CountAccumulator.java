/*
 * Sums numeric strings into a running double total and reports it rounded to two decimals.
 */
package unnamed;

import java.math.BigDecimal;

public class CountAccumulator implements Sink2<String, Double> {

    private double total = 0;


    @Override
    public String getLabel() {
        // new BigDecimal(double) keeps the exact binary value, then HALF_UP rounds it to two
        // places; a total of 1.5 prints as "1.50".
        BigDecimal accString = new BigDecimal(total);
        accString = accString.setScale(2, BigDecimal.ROUND_HALF_UP);
        return accString.toPlainString();
    }

    @Override
    public void add(String item) {
        if (TextUtil.isEmpty(item)) {
            return;
        }
        double increment = 0;
        try {
            // Text that fails to parse is logged and adds 0, so the total is unchanged.
            increment = Double.parseDouble(item);
        } catch (Exception e) {
            LogUtils4.logException("CountStringFormat", "字符串转换成数字出错", e);
        }
        total += increment;


    }

    @Override
    public void clear() {
        total = 0;
    }
}
