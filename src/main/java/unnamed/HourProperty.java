/*
 * Property reference for the hour value of a DimensionSource; setValue casts to Integer, so a null
 * value passes through but other types throw ClassCastException.
 */
package unnamed;

final class HourProperty extends MutablePropertyRef {
    public static final HourProperty INSTANCE = new HourProperty();

    @Override
    public Object get(Object receiver) {
        return ((DimensionSource)receiver).getHour();
    }

    @Override
    public void setValue(Object receiver, Object value) {
        ((DimensionSource)receiver).setHour((Integer)value);
    }

    HourProperty() {
        super(DimensionSource.class, "hour", "getHour()Ljava/lang/Integer;", 0);
    }
}
