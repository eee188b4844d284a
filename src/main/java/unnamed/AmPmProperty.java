/*
 * Property reference for the am/pm value of a DimensionSource; get reads it through the getter,
 * and setValue casts the value to AmPmMarker, so any other type throws ClassCastException.
 */
package unnamed;

final class AmPmProperty extends MutablePropertyRef {
    public static final AmPmProperty INSTANCE = new AmPmProperty();

    @Override
    public Object get(Object receiver) {
        return ((DimensionSource)receiver).getAmPm();
    }

    @Override
    public void setValue(Object receiver, Object value) {
        ((DimensionSource)receiver).setAmPm((AmPmMarker)value);
    }

    AmPmProperty() {
        super(DimensionSource.class, "amPm", "getAmPm()Lkotlinx/datetime/format/AmPmMarker;", 0);
    }
}
