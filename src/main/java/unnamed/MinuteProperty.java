/*
 * Property reference for the minute value of a DimensionSource; setValue casts to Integer, so a
 * null value passes through but other types throw ClassCastException.
 */
package unnamed;

final class MinuteProperty extends MutablePropertyRef {
    public static final MinuteProperty INSTANCE = new MinuteProperty();

    @Override
    public Object get(Object receiver) {
        return ((DimensionSource)receiver).getMinute();
    }

    @Override
    public void setValue(Object receiver, Object value) {
        ((DimensionSource)receiver).setMinute((Integer)value);
    }

    MinuteProperty() {
        super(DimensionSource.class, "minute", "getMinute()Ljava/lang/Integer;", 0);
    }
}
