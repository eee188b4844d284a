/*
 * Property reference for the hour-of-am/pm value of a DimensionSource; setValue casts the value to
 * Integer, so a null value passes through but other types throw ClassCastException.
 */
package unnamed;

final class HourOfAmPmProperty extends MutablePropertyRef {
    public static final HourOfAmPmProperty INSTANCE = new HourOfAmPmProperty();

    @Override
    public Object get(Object receiver) {
        return ((DimensionSource)receiver).getHourOfAmPm();
    }

    @Override
    public void setValue(Object receiver, Object value) {
        ((DimensionSource)receiver).setHourOfAmPm((Integer)value);
    }

    HourOfAmPmProperty() {
        super(DimensionSource.class, "hourOfAmPm", "getHourOfAmPm()Ljava/lang/Integer;", 0);
    }
}
