/*
 * Singleton accessor for the dayOfMonth property of IntRangeConfig: get casts the receiver and
 * reads it, and h casts and stores an Integer.
 */
package unnamed;

final class DayOfMonthProperty extends bj8 {
    public static final DayOfMonthProperty instance = new DayOfMonthProperty();

    DayOfMonthProperty() {
        super(IntRangeConfig.class, "dayOfMonth", "getDayOfMonth()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((IntRangeConfig) receiver).getDayOfMonth();
    }

    @Override
    public void h(Object receiver, Object value) {
        ((IntRangeConfig) receiver).setDayOfMonth((Integer) value);
    }
}
