package unnamed;

public class FloatChecks {
    /**
     * True only for NaN; Float.compare treats every NaN bit pattern as equal.
     */
    public static boolean isNaN(final float f) {
        // NaN never equals itself with ==, so Float.compare is used
        return Float.compare(f, Float.NaN) == 0;
    }

}
