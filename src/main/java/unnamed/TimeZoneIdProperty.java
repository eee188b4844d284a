/*
 * Property reference to the zone id of a ZonedDateTimeValue, read through getZoneId and written
 * through setZoneId, with a shared INSTANCE.
 */
package unnamed;

final class TimeZoneIdProperty extends PropertyReferenceBase {
    public static final TimeZoneIdProperty INSTANCE = new TimeZoneIdProperty();

    TimeZoneIdProperty() {
        super(ZonedDateTimeValue.class, "timeZoneId", "getTimeZoneId()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object target) {
        // Throws ClassCastException unless target is a ZonedDateTimeValue.
        return ((ZonedDateTimeValue) target).getZoneId();
    }

    @Override
    public void set(Object target, Object value) {
        ((ZonedDateTimeValue) target).setZoneId((String) value);
    }
}
