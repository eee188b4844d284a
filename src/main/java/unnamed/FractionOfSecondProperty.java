/*
 * Property reference for the fraction-of-second value of a DimensionSource. setValue casts the
 * value to DecimalFraction, so any other type throws ClassCastException.
 */
package unnamed;

final class FractionOfSecondProperty extends MutablePropertyRef {
    public static final FractionOfSecondProperty INSTANCE = new FractionOfSecondProperty();

    @Override
    public Object get(Object receiver) {
        return ((DimensionSource)receiver).getFractionOfSecond();
    }

    @Override
    public void setValue(Object receiver, Object value) {
        ((DimensionSource)receiver).setFractionOfSecond((DecimalFraction)value);
    }

    /**
     * Passes the owner class, property name and getter signature to the base class.
     */
    FractionOfSecondProperty() {
        super(DimensionSource.class, "fractionOfSecond", "getFractionOfSecond()Lkotlinx/datetime/internal/DecimalFraction;", 0);
    }
}
