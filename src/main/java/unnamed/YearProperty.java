/*
 * Singleton accessor for the year property of IntRangeConfig: get casts the receiver and reads it,
 * and h stores an Integer.
 */
package unnamed;

final class YearProperty extends bj8 {
    public static final YearProperty instance = new YearProperty();

    YearProperty() {
        super(IntRangeConfig.class, "year", "getYear()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((IntRangeConfig) receiver).getYear();
    }

    @Override
    public void h(Object receiver, Object value) {
        ((IntRangeConfig) receiver).setYear((Integer) value);
    }
}
