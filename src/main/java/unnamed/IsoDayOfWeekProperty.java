/*
 * Singleton accessor for the isoDayOfWeek property of IntRangeConfig: get casts the receiver and
 * reads the value, and h casts and stores an Integer.
 */
package unnamed;

final class IsoDayOfWeekProperty extends bj8 {
    public static final IsoDayOfWeekProperty instance = new IsoDayOfWeekProperty();

    IsoDayOfWeekProperty() {
        super(IntRangeConfig.class, "isoDayOfWeek", "getIsoDayOfWeek()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((IntRangeConfig) receiver).getIsoDayOfWeek();
    }

    @Override
    public void h(Object receiver, Object value) {
        ((IntRangeConfig) receiver).setIsoDayOfWeek((Integer) value);
    }
}
