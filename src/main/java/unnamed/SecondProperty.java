/*
 * Property reference for the second value of a DimensionSource; setValue casts to Integer, so a
 * null value passes through but other types throw ClassCastException.
 */
package unnamed;

final class SecondProperty extends MutablePropertyRef {
    public static final SecondProperty INSTANCE = new SecondProperty();

    @Override
    public Object get(Object receiver) {
        return ((DimensionSource)receiver).getSecond();
    }

    @Override
    public void setValue(Object receiver, Object value) {
        ((DimensionSource)receiver).setSecond((Integer)value);
    }

    SecondProperty() {
        super(DimensionSource.class, "second", "getSecond()Ljava/lang/Integer;", 0);
    }
}
