/*
 * Sink that sums Double and Float values and reports the sum as its label string; clear resets it
 * to 0.0.
 */
package unnamed;

public class SumAccumulator<T> implements Sink2<T, Double> {
    private double sum = 0;

    @Override
    public void accept(T value) {

        Number n = (Number) value;

        // Only Double and Float add; other Numbers and null are skipped, while a non-Number throws
        // ClassCastException at the cast.
        if (n instanceof Double)
            sum += n.doubleValue();
        else if (n instanceof Float)
            sum += n.floatValue();
    }

    @Override
    public void clear() {
        sum = 0.0d;
    }

    @Override
    public String getLabel() {
        return String.valueOf(sum);
    }
}
