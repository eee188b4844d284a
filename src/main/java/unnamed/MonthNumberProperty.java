/*
 * Singleton accessor for the monthNumber property of IntRangeConfig: get casts the receiver and
 * reads it, and h casts and stores an Integer.
 */
package unnamed;

final class MonthNumberProperty extends bj8 {
    public static final MonthNumberProperty instance = new MonthNumberProperty();

    MonthNumberProperty() {
        super(IntRangeConfig.class, "monthNumber", "getMonthNumber()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((IntRangeConfig) receiver).getMonthNumber();
    }

    @Override
    public void h(Object receiver, Object value) {
        ((IntRangeConfig) receiver).setMonthNumber((Integer) value);
    }
}
